/*
 * Binds the views of a conversation list item to typed fields so callers reach each child without
 * repeated lookups. The static bind method looks up seventeen children of the given root by
 * resource id, in a fixed order. It stops at the first one not found and throws a
 * NullPointerException naming that id; otherwise it passes the root and every child to the private
 * constructor. No instance exists unless every lookup succeeded, so all fields are set once built.
 * getRoot hands back the root ConstraintLayout through getRootLayout, between MethodTracer enter
 * and exit calls that share one number.
 */
package com.zalnera.social.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.common.widget.DynamicGradientTextView;
import com.zalnera.social.R;
import com.zalnera.social.biz.chat.views.widget.ConversationAvatarWidgetView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ItemviewConversationListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ConversationAvatarWidgetView avatarWidgetView;
    @NonNull
    public final CommonEffectWalrusView cewImageView;
    /**
     * A nested ConstraintLayout found by id below the root, not the same object as rootLayout.
     */
    @NonNull
    public final ConstraintLayout clContentContainer;
    @NonNull
    public final AppCompatTextView contentView;
    @NonNull
    public final ImageView ivChatMarkView;
    @NonNull
    public final AppCompatImageView ivSelectIcon;
    @NonNull
    public final AppCompatImageView ivSendFailed;
    @NonNull
    public final LinearLayout llytPlayingLabel;
    @NonNull
    public final AppCompatTextView portraitFromsourceView;
    @NonNull
    public final IconFontTextView portraitIconView;
    @NonNull
    public final AppCompatImageView portraitImageView;
    @NonNull
    public final IconFontTextView stateIconView;
    @NonNull
    public final AppCompatTextView timeView;
    @NonNull
    public final DynamicGradientTextView titleView;
    @NonNull
    public final TextView tvChatMarkDay;
    @NonNull
    public final AppCompatTextView unreadCountView;
    /**
     * Declared as plain View, so any view class under R.id.viewPadding satisfies the lookup.
     */
    @NonNull
    public final View viewPadding;

    /**
     * Only bind calls this, after all seventeen lookups returned non-null; the references are
     * stored as given, without further checks.
     */
    private ItemviewConversationListBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConversationAvatarWidgetView avatarWidgetView,
        @NonNull CommonEffectWalrusView cewImageView,
        @NonNull ConstraintLayout clContentContainer,
        @NonNull AppCompatTextView contentView,
        @NonNull ImageView ivChatMarkView,
        @NonNull AppCompatImageView ivSelectIcon,
        @NonNull AppCompatImageView ivSendFailed,
        @NonNull LinearLayout llytPlayingLabel,
        @NonNull AppCompatTextView portraitFromsourceView,
        @NonNull IconFontTextView portraitIconView,
        @NonNull AppCompatImageView portraitImageView,
        @NonNull IconFontTextView stateIconView,
        @NonNull AppCompatTextView timeView,
        @NonNull DynamicGradientTextView titleView,
        @NonNull TextView tvChatMarkDay,
        @NonNull AppCompatTextView unreadCountView,
        @NonNull View viewPadding
    ) {
        this.rootLayout = rootView;
        this.avatarWidgetView = avatarWidgetView;
        this.cewImageView = cewImageView;
        this.clContentContainer = clContentContainer;
        this.contentView = contentView;
        this.ivChatMarkView = ivChatMarkView;
        this.ivSelectIcon = ivSelectIcon;
        this.ivSendFailed = ivSendFailed;
        this.llytPlayingLabel = llytPlayingLabel;
        this.portraitFromsourceView = portraitFromsourceView;
        this.portraitIconView = portraitIconView;
        this.portraitImageView = portraitImageView;
        this.stateIconView = stateIconView;
        this.timeView = timeView;
        this.titleView = titleView;
        this.tvChatMarkDay = tvChatMarkDay;
        this.unreadCountView = unreadCountView;
        this.viewPadding = viewPadding;
    }

    /**
     * Satisfies ViewBinding by returning the same object as getRootLayout, widened to View.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(27354);

        ConstraintLayout constraintLayout = getRootLayout();

        MethodTracer.o(27354);
        return constraintLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * rootView must be a ConstraintLayout, because the constructor call casts it, and that cast
     * runs only after every lookup passes. If a view found under an id has a different class than
     * its local variable, the assignment fails with ClassCastException rather than the
     * missing-view exception.
     */
    @NonNull
    public static ItemviewConversationListBinding bind(@NonNull View rootView) {
        MethodTracer.i(27353);

        // A missing child view leaves the block with its id still set.
        int id;
        // Lookups run in this fixed order, so when several views are absent only the first one in
        // this order is reported.
        missingId: {
            id = R.id.avatar_widget_view;
            ConversationAvatarWidgetView avatarWidgetView = ViewBindings.findChildViewById(rootView, id);
            if (avatarWidgetView == null) {
                break missingId;
            }

            id = R.id.cewImageView;
            CommonEffectWalrusView cewImageView = ViewBindings.findChildViewById(rootView, id);
            if (cewImageView == null) {
                break missingId;
            }

            id = R.id.cl_content_container;
            ConstraintLayout clContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContentContainer == null) {
                break missingId;
            }

            id = R.id.content_view;
            AppCompatTextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.ivChatMarkView;
            ImageView ivChatMarkView = ViewBindings.findChildViewById(rootView, id);
            if (ivChatMarkView == null) {
                break missingId;
            }

            id = R.id.iv_select_icon;
            AppCompatImageView ivSelectIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectIcon == null) {
                break missingId;
            }

            id = R.id.iv_send_failed;
            AppCompatImageView ivSendFailed = ViewBindings.findChildViewById(rootView, id);
            if (ivSendFailed == null) {
                break missingId;
            }

            id = R.id.llyt_playing_label;
            LinearLayout llytPlayingLabel = ViewBindings.findChildViewById(rootView, id);
            if (llytPlayingLabel == null) {
                break missingId;
            }

            id = R.id.portrait_fromsource_view;
            AppCompatTextView portraitFromsourceView = ViewBindings.findChildViewById(rootView, id);
            if (portraitFromsourceView == null) {
                break missingId;
            }

            id = R.id.portrait_icon_view;
            IconFontTextView portraitIconView = ViewBindings.findChildViewById(rootView, id);
            if (portraitIconView == null) {
                break missingId;
            }

            id = R.id.portrait_image_view;
            AppCompatImageView portraitImageView = ViewBindings.findChildViewById(rootView, id);
            if (portraitImageView == null) {
                break missingId;
            }

            id = R.id.state_icon_view;
            IconFontTextView stateIconView = ViewBindings.findChildViewById(rootView, id);
            if (stateIconView == null) {
                break missingId;
            }

            id = R.id.time_view;
            AppCompatTextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            id = R.id.title_view;
            DynamicGradientTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tvChatMarkDay;
            TextView tvChatMarkDay = ViewBindings.findChildViewById(rootView, id);
            if (tvChatMarkDay == null) {
                break missingId;
            }

            id = R.id.unread_count_view;
            AppCompatTextView unreadCountView = ViewBindings.findChildViewById(rootView, id);
            if (unreadCountView == null) {
                break missingId;
            }

            id = R.id.viewPadding;
            View viewPadding = ViewBindings.findChildViewById(rootView, id);
            if (viewPadding == null) {
                break missingId;
            }

            // Reached only when no lookup broke out of the block; the argument order must match
            // the constructor's parameter order.
            ItemviewConversationListBinding result = new ItemviewConversationListBinding((ConstraintLayout) rootView,
                avatarWidgetView, cewImageView, clContentContainer, contentView, ivChatMarkView,
                ivSelectIcon, ivSendFailed, llytPlayingLabel, portraitFromsourceView,
                portraitIconView, portraitImageView, stateIconView, timeView, titleView, tvChatMarkDay,
                unreadCountView, viewPadding);
            // The exit trace runs before the return, keeping the MethodTracer.i call paired on the
            // success path.
            MethodTracer.o(27353);
            return result;
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message; an id unknown to these resources makes it throw Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The failure path also closes the trace before throwing, so each i call has its o on
        // every exit.
        MethodTracer.o(27353);
        throw e;
    }

}
