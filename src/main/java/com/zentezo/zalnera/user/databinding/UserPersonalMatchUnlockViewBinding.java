/*
 * Binds a layout rooted in a ConstraintLayout that must hold five children: a PPIFontButton with
 * ID iconBtnInfo and four ImageViews. Inflation, with or without a parent, ends in bind, which
 * resolves the children in field order. bind throws a NullPointerException naming the first
 * missing one, and otherwise builds the binding from the root and all five views.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.zalnera.component.ui.widget.PPIFontButton;

public final class UserPersonalMatchUnlockViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Cast to PPIFontButton during bind, so a view of another class under ID iconBtnInfo throws
     * ClassCastException before any image lookup runs.
     */
    @NonNull
    public final PPIFontButton iconBtnInfo;
    @NonNull
    public final ImageView ivLeftHead;
    @NonNull
    public final ImageView ivPersonalMathBg;
    @NonNull
    public final ImageView ivRightHead;
    @NonNull
    public final ImageView ivWaveUnlock;

    private UserPersonalMatchUnlockViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull PPIFontButton iconBtnInfo, @NonNull ImageView ivLeftHead,
            @NonNull ImageView ivPersonalMathBg, @NonNull ImageView ivRightHead,
            @NonNull ImageView ivWaveUnlock) {
        this.rootView = rootView;
        this.iconBtnInfo = iconBtnInfo;
        this.ivLeftHead = ivLeftHead;
        this.ivPersonalMathBg = ivPersonalMathBg;
        this.ivRightHead = ivRightHead;
        this.ivWaveUnlock = ivWaveUnlock;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(89832);
        ConstraintLayout constraintLayout = getRootView();
        MethodTracer.o(89832);
        return constraintLayout;
    }

    @NonNull
    public static UserPersonalMatchUnlockViewBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(89829);
        // With a null parent and no attaching, the root's layout_ attributes are not applied and
        // the returned root has no parent.
        UserPersonalMatchUnlockViewBinding userPersonalMatchUnlockViewBinding = inflate(inflater, null,
                false);
        MethodTracer.o(89829);
        return userPersonalMatchUnlockViewBinding;
    }

    @NonNull
    public static UserPersonalMatchUnlockViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(89830);
        // The inflater is always asked not to attach. Attaching happens through the addView below,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.user_personal_match_unlock_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        UserPersonalMatchUnlockViewBinding userPersonalMatchUnlockViewBinding = bind(root);
        MethodTracer.o(89830);
        return userPersonalMatchUnlockViewBinding;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static UserPersonalMatchUnlockViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(89831);
        // Holds the name of the view being looked up, reported if it is missing
        String idName;
        // A null result from any lookup breaks out of this block at once, so the constructor is
        // reached only with all five views.
        missingId: {
            idName = "iconBtnInfo";
            PPIFontButton iconBtnInfo = (PPIFontButton) rootView.findViewById(R.id.iconBtnInfo);
            if (iconBtnInfo == null) {
                break missingId;
            }

            idName = "ivLeftHead";
            ImageView ivLeftHead = (ImageView) rootView.findViewById(R.id.ivLeftHead);
            if (ivLeftHead == null) {
                break missingId;
            }

            idName = "ivPersonalMathBg";
            ImageView ivPersonalMathBg = (ImageView) rootView.findViewById(R.id.ivPersonalMathBg);
            if (ivPersonalMathBg == null) {
                break missingId;
            }

            idName = "ivRightHead";
            ImageView ivRightHead = (ImageView) rootView.findViewById(R.id.ivRightHead);
            if (ivRightHead == null) {
                break missingId;
            }

            // Example: with the first four views present and no ivWaveUnlock, idName is
            // "ivWaveUnlock" and bind throws "Missing required view with ID: ivWaveUnlock".
            idName = "ivWaveUnlock";
            ImageView ivWaveUnlock = (ImageView) rootView.findViewById(R.id.ivWaveUnlock);
            if (ivWaveUnlock == null) {
                break missingId;
            }

            // The root is cast last, so a root that is not a ConstraintLayout fails with
            // ClassCastException only after all five children were found.
            UserPersonalMatchUnlockViewBinding userPersonalMatchUnlockViewBinding = new UserPersonalMatchUnlockViewBinding(
                    (ConstraintLayout) rootView, iconBtnInfo, ivLeftHead, ivPersonalMathBg,
                    ivRightHead, ivWaveUnlock);
            MethodTracer.o(89831);
            return userPersonalMatchUnlockViewBinding;
        }
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(idName));
        MethodTracer.o(89831);
        throw nullPointerException;
    }
}
