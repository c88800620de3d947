/*
 * Binds a layout rooted in a ConstraintLayout that must hold eight children: a Guideline, four
 * ImageViews, a PPIconFontTextView and two TextViews. Both inflate methods end in bind, which
 * resolves the children one by one in field order. bind stops at the first child not found and
 * throws a NullPointerException naming it, and otherwise passes all nine views to the private
 * constructor. After that the binding only hands out the stored references.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.zalnera.component.ui.widget.PPIconFontTextView;

public final class UserPersonalMatchLockViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Treated like every other child: bind requires it, so a layout without this Guideline fails
     * to bind just as a missing image would.
     */
    @NonNull
    public final Guideline guidelineCenter;
    @NonNull
    public final ImageView ivLeftHead;
    @NonNull
    public final ImageView ivPersonalMathBg;
    @NonNull
    public final ImageView ivRightHead;
    @NonNull
    public final ImageView ivWavelock;
    /**
     * Kept with its own widget type, so the lookup in bind casts to PPIconFontTextView and throws
     * ClassCastException if a view of another class carries this ID.
     */
    @NonNull
    public final PPIconFontTextView tvMatchDegree;
    @NonNull
    public final TextView tvMatchDes01;
    @NonNull
    public final TextView tvMatchDes02;

    /**
     * Private, so instances come only from bind, which calls it after all eight lookups returned
     * non-null.
     */
    private UserPersonalMatchLockViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guidelineCenter, @NonNull ImageView ivLeftHead,
            @NonNull ImageView ivPersonalMathBg, @NonNull ImageView ivRightHead,
            @NonNull ImageView ivWavelock, @NonNull PPIconFontTextView tvMatchDegree,
            @NonNull TextView tvMatchDes01, @NonNull TextView tvMatchDes02) {
        this.rootView = rootView;
        this.guidelineCenter = guidelineCenter;
        this.ivLeftHead = ivLeftHead;
        this.ivPersonalMathBg = ivPersonalMathBg;
        this.ivRightHead = ivRightHead;
        this.ivWavelock = ivWavelock;
        this.tvMatchDegree = tvMatchDegree;
        this.tvMatchDes01 = tvMatchDes01;
        this.tvMatchDes02 = tvMatchDes02;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(86520);
        ConstraintLayout constraintLayout = getRootView();
        MethodTracer.o(86520);
        return constraintLayout;
    }

    @NonNull
    public static UserPersonalMatchLockViewBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(86517);
        // Uses no parent and no attaching, so the root's layout_ attributes from the XML are
        // dropped and the root is returned detached.
        UserPersonalMatchLockViewBinding userPersonalMatchLockViewBinding = inflate(inflater, null,
                false);
        MethodTracer.o(86517);
        return userPersonalMatchLockViewBinding;
    }

    @NonNull
    public static UserPersonalMatchLockViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(86518);
        // The inflater never attaches, and parent only shapes the root's LayoutParams. When
        // attachToParent is true, addView attaches the root, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.user_personal_match_lock_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        UserPersonalMatchLockViewBinding userPersonalMatchLockViewBinding = bind(root);
        MethodTracer.o(86518);
        return userPersonalMatchLockViewBinding;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static UserPersonalMatchLockViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(86519);
        // Holds the name of the view being looked up, reported if it is missing
        String idName;
        // Each step records its ID name before looking the view up, so whichever lookup breaks out
        // leaves idName naming itself, and all later lookups are skipped.
        missingId: {
            idName = "guidelineCenter";
            Guideline guidelineCenter = (Guideline) rootView.findViewById(R.id.guidelineCenter);
            if (guidelineCenter == null) {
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

            // Example: if the first four lookups succeed and ivWavelock is missing, idName stays
            // "ivWavelock" and the message is "Missing required view with ID: ivWavelock".
            // tvMatchDegree, tvMatchDes01 and tvMatchDes02 are then never looked up.
            idName = "ivWavelock";
            ImageView ivWavelock = (ImageView) rootView.findViewById(R.id.ivWavelock);
            if (ivWavelock == null) {
                break missingId;
            }

            idName = "tvMatchDegree";
            PPIconFontTextView tvMatchDegree = (PPIconFontTextView) rootView.findViewById(R.id.tvMatchDegree);
            if (tvMatchDegree == null) {
                break missingId;
            }

            idName = "tvMatchDes01";
            TextView tvMatchDes01 = (TextView) rootView.findViewById(R.id.tvMatchDes01);
            if (tvMatchDes01 == null) {
                break missingId;
            }

            idName = "tvMatchDes02";
            TextView tvMatchDes02 = (TextView) rootView.findViewById(R.id.tvMatchDes02);
            if (tvMatchDes02 == null) {
                break missingId;
            }

            // The root is cast only once all children are found, so a root that is not a
            // ConstraintLayout throws ClassCastException here.
            UserPersonalMatchLockViewBinding userPersonalMatchLockViewBinding = new UserPersonalMatchLockViewBinding(
                    (ConstraintLayout) rootView, guidelineCenter, ivLeftHead, ivPersonalMathBg,
                    ivRightHead, ivWavelock, tvMatchDegree, tvMatchDes01, tvMatchDes02);
            MethodTracer.o(86519);
            return userPersonalMatchLockViewBinding;
        }
        // Both exits call MethodTracer.o(86519): this one just before throwing, and the return
        // above just before returning.
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(idName));
        MethodTracer.o(86519);
        throw nullPointerException;
    }
}
