/*
 * Binds the fragment's refresh-list layout, empty view, status image, status text and follow text
 * to its fields under the given root view, and sends clicks on the follow text to onViewClicked.
 * unbind nulls those fields, removes the listener and drops the target. It throws if it is called
 * a second time.
 */
package com.zalnera.social.biz.chat.views.fragments;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;

/**
 * 关注用户动态页面视图绑定。
 */
public class FollowUserDoingFragment_ViewBinding implements Unbinder {
    /**
     * Fragment receiving the views; set to null by unbind to mark the binding as cleared.
     */
    private FollowUserDoingFragment target;
    /**
     * Kept so unbind can detach the listener after the fragment's own field has been nulled.
     */
    private View followTextViewRef;

    @UiThread
    public FollowUserDoingFragment_ViewBinding(FollowUserDoingFragment target, View view) {
        this.target = target;

        target.followUserListRefreshLoadLayout = Utils.findRequiredViewAsType(view,
                R.id.follow_user_list_refresh_load_layout, "field 'followUserListRefreshLoadLayout'",
                RefreshLoadRecyclerLayout.class);

        target.noFollowUsersEmptyView = Utils.findRequiredViewAsType(view,
                R.id.no_follow_users_empty_view, "field 'noFollowUsersEmptyView'",
                FrameLayout.class);

        target.statusImageView = Utils.findRequiredViewAsType(view,
                R.id.status_image_view, "field 'statusImageView'",
                ImageView.class);

        target.statusView = Utils.findRequiredViewAsType(view,
                R.id.status_view, "field 'statusView'",
                TextView.class);

        // Fetched untyped first so the same view can be cast into the field and also given the
        // click listener.
        View followTextViewTemp = Utils.findRequiredView(view,
                R.id.follow_text_view, "field 'followTextView' and method 'onViewClicked'");

        target.followTextView = Utils
                .castView(followTextViewTemp, R.id.follow_text_view, "field 'followTextView'", TextView.class);

        followTextViewRef = followTextViewTemp;
        // Debounced, so rapid taps reach onViewClicked once. The listener captures the fragment
        // until unbind removes it.
        followTextViewTemp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                MethodTracer.i(111150);
                target.onViewClicked();
                MethodTracer.o(111150);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(113484);

        FollowUserDoingFragment targetTemp = target;
        // A second unbind finds a null target and throws; the tracer exit is recorded first to
        // match the entry above.
        if (targetTemp == null) {
            IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(113484);
            throw exception;
        }
        target = null;

        targetTemp.followUserListRefreshLoadLayout = null;
        targetTemp.noFollowUsersEmptyView = null;
        targetTemp.statusImageView = null;
        targetTemp.statusView = null;
        targetTemp.followTextView = null;

        // Detached last, since this reference stays set even after the fragment's field has been
        // cleared.
        followTextViewRef.setOnClickListener(null);
        followTextViewRef = null;

        MethodTracer.o(113484);
    }
}
