/*
 * Gives typed access to the views of the couple relation card, which shows two users side by side
 * with their avatars and names. inflate builds the tree from
 * R.layout.user_profile_view_relation_couple and hands it to bind. bind resolves thirteen required
 * children by id and fails fast, naming the first one that is missing. getRoot returns the
 * ConstraintLayout that bind was given. inflate, bind and getRoot each pair a MethodTracer entry
 * with an exit under one number per method.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zalnera.common.widget.CommonEffectWalrusView;

/**
 * 类cp对的 view_binding
 *
 * <p>
 * 包含
 * <p>
 * 1，cp名称
 * 2，cp时长
 * 3，到期时间
 */
public final class UserProfileViewRelationCoupleBinding implements ViewBinding {
    /**
     * Top view passed to bind, stored after a cast to ConstraintLayout and read back through
     * getRootLayout and getRoot.
     */
    private final ConstraintLayout root;

    public final CommonEffectWalrusView avatarBg;

    public final CommonEffectWalrusView cardBg;

    /**
     * Inner content container, found under the root by the clContent id; it is a separate view
     * from the root even though both are ConstraintLayouts.
     */
    public final ConstraintLayout content;

    public final AppCompatImageView dragIcon;

    /**
     * selfAvatar and targetAvatar share one type and are told apart only by their ids,
     * ivSelfUserAvatar and ivTargetUserAvatar; selfUserName and targetUserName pair with them the
     * same way.
     */
    public final ShapeableImageView selfAvatar;

    public final ShapeableImageView targetAvatar;

    public final AppCompatTextView expireTime;

    public final TextView relationLevel;

    public final TextView relationName;

    public final TextView relationStatus;

    public final TextView relationTime;

    public final TextView selfUserName;

    public final TextView targetUserName;

    /**
     * Private; bind is the only caller, and only after every lookup returned a view, so no public
     * field here is null.
     */
    private UserProfileViewRelationCoupleBinding(ConstraintLayout rootView,
            CommonEffectWalrusView avatarBg,
            CommonEffectWalrusView cardBg,
            ConstraintLayout content,
            AppCompatImageView dragIcon,
            ShapeableImageView selfAvatar,
            ShapeableImageView targetAvatar,
            AppCompatTextView expireTime,
            TextView relationLevel,
            TextView relationName,
            TextView relationStatus,
            TextView relationTime,
            TextView selfUserName,
            TextView targetUserName) {
        this.root = rootView;
        this.avatarBg = avatarBg;
        this.cardBg = cardBg;
        this.content = content;
        this.dragIcon = dragIcon;
        this.selfAvatar = selfAvatar;
        this.targetAvatar = targetAvatar;
        this.expireTime = expireTime;
        this.relationLevel = relationLevel;
        this.relationName = relationName;
        this.relationStatus = relationStatus;
        this.relationTime = relationTime;
        this.selfUserName = selfUserName;
        this.targetUserName = targetUserName;
    }

    /**
     * Inflates the couple layout, attaches it to parent only if asked, then delegates to bind. A
     * missing required id surfaces here as the NullPointerException thrown by bind.
     */
    public static UserProfileViewRelationCoupleBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        MethodTracer.i(34429);
        // The inflater gets parent so it can create matching layout params, but it does not attach
        // the view; addView does that only when attachToParent is true. In that case parent must
        // be non-null, or addView throws.
        View root = inflater.inflate(R.layout.user_profile_view_relation_couple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        UserProfileViewRelationCoupleBinding bind = UserProfileViewRelationCoupleBinding.bind(root);
        MethodTracer.o(34429);
        return bind;
    }

    /**
     * Resolves the thirteen required children of rootView one by one and stores rootView as the
     * root. On the first lookup that returns null it throws a NullPointerException naming that id.
     * A rootView that is not a ConstraintLayout raises ClassCastException at construction.
     */
    public static UserProfileViewRelationCoupleBinding bind(View rootView) {
        MethodTracer.i(34430);
        // Each lookup breaks out to the error below as soon as a required view is missing.
        int id;
        missingId:
        {
            // id is set before every lookup, so it always holds the id being checked when a break
            // happens. The order of the lookups decides which id is reported if several are
            // missing.
            id = R.id.cewAvatarBg;
            CommonEffectWalrusView avatarBg = ViewBindings.findChildViewById(rootView, id);
            if (avatarBg == null) {
                break missingId;
            }

            id = R.id.cewCardBg;
            CommonEffectWalrusView cardBg = ViewBindings.findChildViewById(rootView, id);
            if (cardBg == null) {
                break missingId;
            }

            id = R.id.clContent;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.ivDragIcon;
            AppCompatImageView dragIcon = ViewBindings.findChildViewById(rootView, id);
            if (dragIcon == null) {
                break missingId;
            }

            id = R.id.ivSelfUserAvatar;
            ShapeableImageView selfAvatar = ViewBindings.findChildViewById(rootView, id);
            if (selfAvatar == null) {
                break missingId;
            }

            id = R.id.ivTargetUserAvatar;
            ShapeableImageView targetAvatar = ViewBindings.findChildViewById(rootView, id);
            if (targetAvatar == null) {
                break missingId;
            }

            id = R.id.tvExpireTime;
            AppCompatTextView expireTime = ViewBindings.findChildViewById(rootView, id);
            if (expireTime == null) {
                break missingId;
            }

            id = R.id.tvRelationLevel;
            TextView relationLevel = ViewBindings.findChildViewById(rootView, id);
            if (relationLevel == null) {
                break missingId;
            }

            id = R.id.tvRelationName;
            TextView relationName = ViewBindings.findChildViewById(rootView, id);
            if (relationName == null) {
                break missingId;
            }

            id = R.id.tvRelationStatus;
            TextView relationStatus = ViewBindings.findChildViewById(rootView, id);
            if (relationStatus == null) {
                break missingId;
            }

            id = R.id.tvRelationTime;
            TextView relationTime = ViewBindings.findChildViewById(rootView, id);
            if (relationTime == null) {
                break missingId;
            }

            id = R.id.tvSelfUserName;
            TextView selfUserName = ViewBindings.findChildViewById(rootView, id);
            if (selfUserName == null) {
                break missingId;
            }

            id = R.id.tvTargetUserName;
            TextView targetUserName = ViewBindings.findChildViewById(rootView, id);
            if (targetUserName == null) {
                break missingId;
            }

            // Runs only after every lookup succeeded; rootView is cast to ConstraintLayout here.
            UserProfileViewRelationCoupleBinding viewBinding = new UserProfileViewRelationCoupleBinding(
                    (ConstraintLayout) rootView, avatarBg, cardBg, content, dragIcon, selfAvatar,
                    targetAvatar, expireTime, relationLevel, relationName, relationStatus, relationTime,
                    selfUserName, targetUserName);
            MethodTracer.o(34430);
            return viewBinding;
        }
        // Turns the failing numeric id into its resource name for the message. For example, with
        // every view present except ivTargetUserAvatar, the message is the fixed prefix followed
        // by that id's name in package:id/ivTargetUserAvatar form.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Closes the tracer entry from the top of bind before throwing, so the failure path is
        // also paired.
        MethodTracer.o(34430);
        throw exception;
    }

    /**
     * Typed access to the root without tracer calls; getRoot delegates here.
     */
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @Override
    public View getRoot() {
        // Returns the root from getRootLayout, widened to View for the ViewBinding interface.
        MethodTracer.i(34431);
        ConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(34431);
        return rootLayout;
    }
}
