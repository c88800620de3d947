/*
 * Gives typed access to the views of the normal relation card layout. inflate builds the view tree
 * from R.layout.user_profile_view_relatioin_normal and passes it to bind. bind looks up each
 * required child by id and either returns a filled binding or throws, naming the first id it could
 * not find. getRoot and getRootLayout both return the ConstraintLayout that bind received.
 * inflate, bind and getRoot each open and close a MethodTracer call, using one number per method.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.zalnera.common.widget.effect.CommonAnimEffectView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;

/**
 * 普通关系样式的 view_binding
 */
public final class UserProfileViewRelatioinNormalBinding implements ViewBinding {
    /**
     * Top view of the inflated layout; bind stores it after casting it to ConstraintLayout.
     */
    private final ConstraintLayout root;

    public final CommonAnimEffectView avatarBg;

    public final CommonAnimEffectView cardBg;

    public final CardView cardView;

    public final FrameLayout recoverView;

    public final ShapeableImageView avatarImage;

    public final AppCompatImageView dragIcon;

    public final AppCompatTextView expireTime;

    public final TextView level;

    public final AppCompatTextView nickname;

    public final ShapeTextView recoverTime;

    public final TextView relationTime;

    public final TextView visibleState;

    public final WalrusAnimView sweepEffect;

    /**
     * Private, so only bind constructs this, and bind calls it only after every lookup returned
     * non-null. Every public view field therefore holds a non-null view found under the root.
     */
    private UserProfileViewRelatioinNormalBinding(
            ConstraintLayout rootView,
            CommonAnimEffectView avatarBg,
            CommonAnimEffectView cardBg,
            CardView cardView,
            FrameLayout recoverView,
            ShapeableImageView avatarImage,
            AppCompatImageView dragIcon,
            AppCompatTextView expireTime,
            TextView level, AppCompatTextView nickname,
            ShapeTextView recoverTime,
            TextView relationTime,
            TextView visibleState,
            WalrusAnimView sweepEffect) {
        this.root = rootView;
        this.avatarBg = avatarBg;
        this.cardBg = cardBg;
        this.cardView = cardView;
        this.recoverView = recoverView;
        this.avatarImage = avatarImage;
        this.dragIcon = dragIcon;
        this.expireTime = expireTime;
        this.level = level;
        this.nickname = nickname;
        this.recoverTime = recoverTime;
        this.relationTime = relationTime;
        this.visibleState = visibleState;
        this.sweepEffect = sweepEffect;
    }

    /**
     * Inflates the layout, optionally adds it to parent, then returns whatever bind gives for the
     * new root. A layout missing any required id therefore fails here with the
     * NullPointerException from bind.
     */
    public static UserProfileViewRelatioinNormalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(34425);
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent without adding the view; addView below attaches it only when asked. parent must
        // be non-null whenever attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.user_profile_view_relatioin_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        UserProfileViewRelatioinNormalBinding bind = UserProfileViewRelatioinNormalBinding.bind(root);
        MethodTracer.o(34425);
        return bind;
    }

    /**
     * Binds an already inflated view: each of the thirteen child views is fetched by id under
     * rootView, and rootView itself becomes the root. Throws NullPointerException on the first
     * failed lookup, and ClassCastException if rootView is not a ConstraintLayout.
     */
    public static UserProfileViewRelatioinNormalBinding bind(View rootView) {
        MethodTracer.i(34426);
        // Each lookup breaks out to the error below as soon as a required view is missing.
        int id;
        missingId:
        {
            // id is set before every lookup, so after a break it still holds the id that failed.
            // The fixed order of the lookups decides which id is reported when several are
            // missing.
            id = R.id.caeAvatarBg;
            CommonAnimEffectView avatarBg = ViewBindings.findChildViewById(rootView, id);
            if (avatarBg == null) {
                break missingId;
            }

            id = R.id.caeCardBg;
            CommonAnimEffectView cardBg = ViewBindings.findChildViewById(rootView, id);
            if (cardBg == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.flRecoverView;
            FrameLayout recoverView = ViewBindings.findChildViewById(rootView, id);
            if (recoverView == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.ivDragIcon;
            AppCompatImageView dragIcon = ViewBindings.findChildViewById(rootView, id);
            if (dragIcon == null) {
                break missingId;
            }

            id = R.id.tvExpireTime;
            AppCompatTextView expireTime = ViewBindings.findChildViewById(rootView, id);
            if (expireTime == null) {
                break missingId;
            }

            id = R.id.tvLevel;
            TextView level = ViewBindings.findChildViewById(rootView, id);
            if (level == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            AppCompatTextView nickname = ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) {
                break missingId;
            }

            id = R.id.tvRecoverTime;
            ShapeTextView recoverTime = ViewBindings.findChildViewById(rootView, id);
            if (recoverTime == null) {
                break missingId;
            }

            id = R.id.tvRelationTime;
            TextView relationTime = ViewBindings.findChildViewById(rootView, id);
            if (relationTime == null) {
                break missingId;
            }

            id = R.id.tvVisibleState;
            TextView visibleState = ViewBindings.findChildViewById(rootView, id);
            if (visibleState == null) {
                break missingId;
            }

            id = R.id.wavSweepEffect;
            WalrusAnimView sweepEffect = ViewBindings.findChildViewById(rootView, id);
            if (sweepEffect == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; the cast requires rootView to be a
            // ConstraintLayout.
            UserProfileViewRelatioinNormalBinding viewBinding = new UserProfileViewRelatioinNormalBinding((ConstraintLayout) rootView, avatarBg, cardBg, cardView, recoverView, avatarImage, dragIcon, expireTime, level, nickname, recoverTime, relationTime, visibleState, sweepEffect);
            MethodTracer.o(34426);
            return viewBinding;
        }
        // Error path after a break: the numeric id is turned into its resource name. For example,
        // if caeAvatarBg is found but caeCardBg is not, id is R.id.caeCardBg and the message ends
        // with that id's name in package:id/caeCardBg form.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The tracer exit is recorded before the throw, so the entry made at the top of bind is
        // closed on this path as well.
        MethodTracer.o(34426);
        throw exception;
    }

    /**
     * Returns the root with its concrete ConstraintLayout type and no tracer calls; getRoot
     * delegates here.
     */
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @Override
    public View getRoot() {
        // Returns the same object as getRootLayout, widened to View for the ViewBinding interface.
        MethodTracer.i(34427);
        ConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(34427);
        return rootLayout;
    }
}
