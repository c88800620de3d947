/*
 * Wraps the unlocked match card layout: bind takes an already inflated root, finds five children
 * by id in a fixed order, and keeps them in final fields. The first missing child ends the search
 * with a NullPointerException naming its id. The root is cast to ConstraintLayout and served by
 * both getRoot and getRootLayout.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;

/**
 * 用户页配对-已解锁
 * UserProfilePersonalMatchUnlockViewBinding 页面绑定类
 */
public final class UserProfilePersonalMatchUnlockViewBinding implements ViewBinding {
    /**
     * The cast root from bind. It is the only root reference, returned by getRootLayout and,
     * through it, by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * 说明按钮
     */
    @NonNull
    public final com.zalnera.component.ui.widget.PPIFontButton iconBtnInfo;

    /**
     * 左边头像
     */
    @NonNull
    public final ImageView ivLeftHead;

    /**
     * 底色
     */
    @NonNull
    public final ImageView ivPersonalMathBg;

    /**
     * 右侧头像
     */
    @NonNull
    public final ImageView ivRightHead;

    /**
     * 匹配度水波效果
     */
    @NonNull
    public final ImageView ivWaveUnlock;

    /**
     * Called only from bind once all five children are non-null. The parameter order mirrors the
     * lookup order.
     */
    private UserProfilePersonalMatchUnlockViewBinding(@NonNull ConstraintLayout rootView, @NonNull com.zalnera.component.ui.widget.PPIFontButton iconBtnInfo, @NonNull ImageView ivLeftHead, @NonNull ImageView ivPersonalMathBg, @NonNull ImageView ivRightHead, @NonNull ImageView ivWaveUnlock) {
        this.rootLayout = rootView;
        this.iconBtnInfo = iconBtnInfo;
        this.ivLeftHead = ivLeftHead;
        this.ivPersonalMathBg = ivPersonalMathBg;
        this.ivRightHead = ivRightHead;
        this.ivWaveUnlock = ivWaveUnlock;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Brackets the delegation to getRootLayout with a MethodTracer pair numbered 34371.
        MethodTracer.i(34371);
        ConstraintLayout rootLayout2 = getRootLayout();
        MethodTracer.o(34371);
        return rootLayout2;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static UserProfilePersonalMatchUnlockViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(34370);
        // i always holds the id being looked up, so on failure it names the first absent child.
        // iconBtnInfo is checked first, and ivWaveUnlock last.
        int i = R.id.iconBtnInfo;
        com.zalnera.component.ui.widget.PPIFontButton iconBtnInfo = (com.zalnera.component.ui.widget.PPIFontButton) ViewBindings.findChildViewById(rootView, i);
        if (iconBtnInfo != null) {
            i = R.id.ivLeftHead;
            ImageView ivLeftHead = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (ivLeftHead != null) {
                i = R.id.ivPersonalMathBg;
                ImageView ivPersonalMathBg = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (ivPersonalMathBg != null) {
                    i = R.id.ivRightHead;
                    ImageView ivRightHead = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (ivRightHead != null) {
                        i = R.id.ivWaveUnlock;
                        ImageView ivWaveUnlock = (ImageView) ViewBindings.findChildViewById(rootView, i);
                        if (ivWaveUnlock != null) {
                            // A root that is not a ConstraintLayout throws a ClassCastException
                            // here, after all five lookups have succeeded.
                            UserProfilePersonalMatchUnlockViewBinding userProfilePersonalMatchUnlockViewBinding = new UserProfilePersonalMatchUnlockViewBinding((ConstraintLayout) rootView, iconBtnInfo, ivLeftHead, ivPersonalMathBg, ivRightHead, ivWaveUnlock);
                            MethodTracer.o(34370);
                            return userProfilePersonalMatchUnlockViewBinding;
                        }
                    }
                }
            }
        }
        // For example, if only R.id.ivWaveUnlock is missing, the message reads "Missing required
        // view with ID: " followed by that id's full resource name.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        MethodTracer.o(34370);
        throw nullPointerException;
    }
}
