/*
 * Wraps the locked match card layout: bind takes an already inflated root, finds its eight
 * children by id, and exposes them as final fields. Lookups run in a fixed order, and the first
 * missing id aborts with a NullPointerException naming that id. The root must itself be a
 * ConstraintLayout, because bind casts it when constructing the binding. getRoot and getRootLayout
 * both return that same instance. No method here inflates the layout, so callers inflate it first
 * and pass the resulting root to bind.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;

/**
 * 用户页配对-未解锁
 * UserProfilePersonalMatchLockViewBinding 页面绑定类
 */
public final class UserProfilePersonalMatchLockViewBinding implements ViewBinding {
    /**
     * Set only from the cast root in bind. It is private and reachable through getRoot or
     * getRootLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * 中间参考线
     */
    @NonNull
    public final Guideline guidelineCenter;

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
    public final ImageView ivWavelock;

    /**
     * 用于展示匹配度数字
     */
    @NonNull
    public final com.zalnera.component.ui.widget.PPIconFontTextView tvMatchDegree;

    /**
     * 第一行文案
     */
    @NonNull
    public final TextView tvMatchDes01;

    /**
     * 第二行文案
     */
    @NonNull
    public final TextView tvMatchDes02;

    /**
     * Arguments arrive in the same order in which bind looks them up, and all are known to be
     * non-null by then.
     */
    private UserProfilePersonalMatchLockViewBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guidelineCenter, @NonNull ImageView ivLeftHead, @NonNull ImageView ivPersonalMathBg, @NonNull ImageView ivRightHead, @NonNull ImageView ivWavelock, @NonNull com.zalnera.component.ui.widget.PPIconFontTextView tvMatchDegree, @NonNull TextView tvMatchDes01, @NonNull TextView tvMatchDes02) {
        this.rootLayout = rootView;
        this.guidelineCenter = guidelineCenter;
        this.ivLeftHead = ivLeftHead;
        this.ivPersonalMathBg = ivPersonalMathBg;
        this.ivRightHead = ivRightHead;
        this.ivWavelock = ivWavelock;
        this.tvMatchDegree = tvMatchDegree;
        this.tvMatchDes01 = tvMatchDes01;
        this.tvMatchDes02 = tvMatchDes02;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Delegates to getRootLayout between a MethodTracer.i and MethodTracer.o pair numbered
        // 34367, returning the same ConstraintLayout typed as View.
        MethodTracer.i(34367);
        ConstraintLayout rootLayout2 = getRootLayout();
        MethodTracer.o(34367);
        return rootLayout2;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static UserProfilePersonalMatchLockViewBinding bind(@NonNull View rootView) {
        // i tracks the id of the current lookup so that the error below can name the first missing
        // child.
        MethodTracer.i(34366);
        int i = R.id.guidelineCenter;
        // Because of the explicit casts, a child of the wrong class fails here with a
        // ClassCastException instead of the missing-view error.
        Guideline guidelineCenter = (Guideline) ViewBindings.findChildViewById(rootView, i);
        if (guidelineCenter != null) {
            i = R.id.ivLeftHead;
            ImageView ivLeftHead = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (ivLeftHead != null) {
                i = R.id.ivPersonalMathBg;
                ImageView ivPersonalMathBg = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (ivPersonalMathBg != null) {
                    i = R.id.ivRightHead;
                    ImageView ivRightHead = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (ivRightHead != null) {
                        i = R.id.ivWavelock;
                        ImageView ivWavelock = (ImageView) ViewBindings.findChildViewById(rootView, i);
                        if (ivWavelock != null) {
                            i = R.id.tvMatchDegree;
                            // tvMatchDegree is a PPIconFontTextView from another package,
                            // referenced by its fully qualified name.
                            com.zalnera.component.ui.widget.PPIconFontTextView tvMatchDegree = (com.zalnera.component.ui.widget.PPIconFontTextView) ViewBindings.findChildViewById(rootView, i);
                            if (tvMatchDegree != null) {
                                i = R.id.tvMatchDes01;
                                TextView tvMatchDes01 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (tvMatchDes01 != null) {
                                    i = R.id.tvMatchDes02;
                                    TextView tvMatchDes02 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (tvMatchDes02 != null) {
                                        // The root is cast only after all eight children are
                                        // found. A root that is not a ConstraintLayout therefore
                                        // throws a ClassCastException at this point, not earlier.
                                        UserProfilePersonalMatchLockViewBinding userProfilePersonalMatchLockViewBinding = new UserProfilePersonalMatchLockViewBinding((ConstraintLayout) rootView, guidelineCenter, ivLeftHead, ivPersonalMathBg, ivRightHead, ivWavelock, tvMatchDegree, tvMatchDes01, tvMatchDes02);
                                        MethodTracer.o(34366);
                                        return userProfilePersonalMatchLockViewBinding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every id is present except R.id.tvMatchDes02, i equals that id and the
        // message ends with its full resource name.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        // Called before throwing, so the 34366 pair stays matched.
        MethodTracer.o(34366);
        throw nullPointerException;
    }
}
