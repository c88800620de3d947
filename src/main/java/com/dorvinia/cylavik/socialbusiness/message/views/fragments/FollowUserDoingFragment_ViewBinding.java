/*
 * Wires the fragment's views and its click handler from an inflated layout, and detaches them
 * again. The constructor looks up each view by id and casts it to its field's type. The follow
 * text view also gets a debouncing click listener that forwards to onViewClicked, with
 * instrumentation calls around it. unbind() may run only once. It sets the fields to null and
 * removes the listener, so the fragment keeps no views after unbinding.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.socialbusiness.R;

public class FollowUserDoingFragment_ViewBinding implements Unbinder {
    private FollowUserDoingFragment target;

    /**
     * Kept only so that unbind() can remove the click listener.
     */
    private View followTextViewClickTarget;

    @UiThread
    public FollowUserDoingFragment_ViewBinding(final FollowUserDoingFragment target, View source) {
        this.target = target;

        // ButterKnife's required lookups throw if the id is missing from the layout or the view
        // has the wrong type.
        target.followUserListRefreshLoadLayout = Utils.findRequiredViewAsType(source, R.id.follow_user_list_refresh_load_layout, "field 'followUserListRefreshLoadLayout'", RefreshLoadRecyclerLayout.class);
        target.noFollowUsersEmptyView = Utils.findRequiredViewAsType(source, R.id.no_follow_users_empty_view, "field 'noFollowUsersEmptyView'", FrameLayout.class);
        target.statusImageView = Utils.findRequiredViewAsType(source, R.id.status_image_view, "field 'statusImageView'", ImageView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", TextView.class);
        // The same view is both a field and a click target, so it is looked up once and then cast.
        View view = Utils.findRequiredView(source, R.id.follow_text_view, "field 'followTextView' and method 'onViewClicked'");
        target.followTextView = Utils.castView(view, R.id.follow_text_view, "field 'followTextView'", TextView.class);
        followTextViewClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onViewClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowUserDoingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a second call fails the null check above.
        this.target = null;

        target.followUserListRefreshLoadLayout = null;
        target.noFollowUsersEmptyView = null;
        target.statusImageView = null;
        target.statusView = null;
        target.followTextView = null;

        followTextViewClickTarget.setOnClickListener(null);
        followTextViewClickTarget = null;
    }
}
