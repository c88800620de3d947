/*
 * Binds the view_home_fans_item layout, a ConstraintLayout row holding a gender-age badge, an
 * avatar widget, a middle content block, a chat button, an online tag and four user text and image
 * views. inflate builds the tree and passes its root to bind, which looks up the nine children by
 * id in a fixed order and keeps each one in a public final field. The first missing child stops
 * the search and produces a NullPointerException naming its resource, so a returned binding always
 * has all nine fields set. getRootLayout and getRoot return the same root object.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zalnera.common.widget.AvatarWidgetView;
import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.GenderAndAgeLayout;

public final class ViewHomeFansItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GenderAndAgeLayout genderAgeLayout;

    @NonNull
    public final AvatarWidgetView avatarWidget;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final PPButton chatButton;

    @NonNull
    public final ShapeTvTextView onlineTextView;

    @NonNull
    public final TextView relationStatusView;

    @NonNull
    public final TextView userFmView;

    @NonNull
    public final RoundImageView userHeadView;

    @NonNull
    public final TextView userNameView;

    private ViewHomeFansItemBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull GenderAndAgeLayout genderAgeLayout,
                                    @NonNull AvatarWidgetView avatarWidget,
                                    @NonNull ConstraintLayout contentLayout,
                                    @NonNull PPButton chatButton,
                                    @NonNull ShapeTvTextView onlineTextView,
                                    @NonNull TextView relationStatusView,
                                    @NonNull TextView userFmView,
                                    @NonNull RoundImageView userHeadView,
                                    @NonNull TextView userNameView) {
        this.rootView = rootView;
        this.genderAgeLayout = genderAgeLayout;
        this.avatarWidget = avatarWidget;
        this.contentLayout = contentLayout;
        this.chatButton = chatButton;
        this.onlineTextView = onlineTextView;
        this.relationStatusView = relationStatusView;
        this.userFmView = userFmView;
        this.userHeadView = userHeadView;
        this.userNameView = userNameView;
    }

    @NonNull
    public static ViewHomeFansItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(35907);
        // Inflating against parent with attachToRoot false builds the root's layout params from
        // parent. addView attaches the row only when attachToParent is true.
        View root = inflater.inflate(R.layout.view_home_fans_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewHomeFansItemBinding bind = bind(root);
        MethodTracer.o(35907);
        return bind;
    }

    @NonNull
    public static ViewHomeFansItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(35908);
        // Each lookup records its id so a missing view can be reported after the block.
        int id;
        // Lookups run in field order, from agelayout to user_fans_user_name. With the first eight
        // found and user_fans_user_name absent, id still holds that id at the break, and the
        // message ends with its full resource name.
        missingId:
        {
            id = R.id.agelayout;
            GenderAndAgeLayout genderAgeLayout = ViewBindings.findChildViewById(rootView, id);
            if (genderAgeLayout == null) {
                break missingId;
            }

            id = R.id.avatarWidget;
            AvatarWidgetView avatarWidget = ViewBindings.findChildViewById(rootView, id);
            if (avatarWidget == null) {
                break missingId;
            }

            id = R.id.llMiddleContent;
            // contentLayout is a ConstraintLayout found below the root, so it is never the same
            // object as rootView even though they share a type.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.tv_chat;
            // Each local is typed by its field, so the generic findChildViewById is checked
            // against that type at this assignment. A view with the right id but another class
            // fails with ClassCastException rather than null.
            PPButton chatButton = ViewBindings.findChildViewById(rootView, id);
            if (chatButton == null) {
                break missingId;
            }

            id = R.id.tvOnline;
            ShapeTvTextView onlineTextView = ViewBindings.findChildViewById(rootView, id);
            if (onlineTextView == null) {
                break missingId;
            }

            // relationStatusView, userFmView and userNameView are all plain TextViews, told apart
            // only by their ids.
            id = R.id.user_fans_ralation_status;
            TextView relationStatusView = ViewBindings.findChildViewById(rootView, id);
            if (relationStatusView == null) {
                break missingId;
            }

            id = R.id.user_fans_user_fm;
            TextView userFmView = ViewBindings.findChildViewById(rootView, id);
            if (userFmView == null) {
                break missingId;
            }

            id = R.id.user_fans_user_head;
            RoundImageView userHeadView = ViewBindings.findChildViewById(rootView, id);
            if (userHeadView == null) {
                break missingId;
            }

            id = R.id.user_fans_user_name;
            TextView userNameView = ViewBindings.findChildViewById(rootView, id);
            if (userNameView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a root of another type throws
            // ClassCastException after all nine lookups have already succeeded.
            ViewHomeFansItemBinding bind = new ViewHomeFansItemBinding((ConstraintLayout) rootView, genderAgeLayout, avatarWidget, contentLayout,
                    chatButton, onlineTextView, relationStatusView, userFmView, userHeadView, userNameView);
            MethodTracer.o(35908);
            return bind;
        }
        // getResourceName turns the saved numeric id into its package-qualified name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit trace precedes the throw, so every entry marker for this method is matched.
        MethodTracer.o(35908);
        throw npe;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(35909);
        // getRoot widens the typed root to View for the ViewBinding interface, wrapped in its own
        // trace markers.
        ConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(35909);
        return rootLayout;
    }
}
