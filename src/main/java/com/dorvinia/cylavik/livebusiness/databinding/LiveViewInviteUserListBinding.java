/*
 * Binds the invite user list, whose root is a SmartRefreshLayout wrapping a user RecyclerView.
 * inflate creates the layout unattached, optionally adds it to parent, and passes the root to
 * bind. bind looks up the single RecyclerView child and throws NullPointerException naming its id
 * if it is absent; otherwise it reuses the root as the refresh layout, so rootView and
 * refreshLayout refer to the same object.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 业务层直播控件 live_view_invite_user_list
 * <p>
 * androidx.viewbinding.ViewBinding
 */
@SuppressLint("ResourceType")
@SuppressWarnings("all")
public final class LiveViewInviteUserListBinding implements ViewBinding {

    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final RecyclerView userList;

    /**
     * Same instance as rootView, taken from the root in bind rather than found by id.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private LiveViewInviteUserListBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull RecyclerView userList, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.userList = userList;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public SmartRefreshLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(22329);
        SmartRefreshLayout layout = getRootLayout();
        MethodTracer.o(22329);
        return layout;
    }

    @NonNull
    public static LiveViewInviteUserListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(22327);
        // Inflated unattached so the returned view is the SmartRefreshLayout root that bind
        // expects; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.live_view_invite_user_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LiveViewInviteUserListBinding binding = bind(root);
        MethodTracer.o(22327);
        return binding;
    }

    @NonNull
    public static LiveViewInviteUserListBinding bind(@NonNull View rootView) {
        MethodTracer.i(22328);
        int id;
        missingId:
        {
            // Only one child lookup is made, so mIULRecyclerView is the only id this error path
            // can report.
            id = R.id.mIULRecyclerView;
            RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
            if (userList == null) {
                break missingId;
            }

            // The root view is also the refresh layout
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            // Both the refresh layout above and the root passed here come from casting rootView,
            // since findChildViewById skips the view it is called on; a root that is not a
            // SmartRefreshLayout throws ClassCastException.
            LiveViewInviteUserListBinding binding = new LiveViewInviteUserListBinding(
                    (SmartRefreshLayout) rootView,
                    userList,
                    refreshLayout);
            MethodTracer.o(22328);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: "
                .concat(missingId));
        MethodTracer.o(22328);
        throw exception;
    }

}
