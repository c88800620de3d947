/*
 * Binds the fragment_live_follow_user_list_bar layout: a LinearLayout root holding a
 * FadeRecyclerView and a title TextView. inflate builds the view tree and passes it to bind, while
 * bind alone can wrap an existing tree. Either way the two children are looked up in order, and a
 * NullPointerException naming the first missing one is thrown instead of returning a partial
 * binding. Each method's MethodTracer entry call is matched by an exit call with the same number
 * before it returns or throws.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.views.widget.FadeRecyclerView;
import com.dorvinia.cylavik.livebusiness.R;

public final class FragmentLiveFollowUserListBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final FadeRecyclerView recyclerView;

    @NonNull
    public final TextView followTitle;

    private FragmentLiveFollowUserListBarBinding(@NonNull LinearLayout root,
                                                 @NonNull FadeRecyclerView recyclerView,
                                                 @NonNull TextView followTitle) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.followTitle = followTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        MethodTracer.i(108364);
        LinearLayout lLayout = root;
        MethodTracer.o(108364);
        return lLayout;
    }

    @NonNull
    public static FragmentLiveFollowUserListBarBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(108361);
        FragmentLiveFollowUserListBarBinding binding = inflate(inflater, null, false);
        MethodTracer.o(108361);
        return binding;
    }

    @NonNull
    public static FragmentLiveFollowUserListBarBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(108362);
        // The parent, when present, only shapes the root's layout parameters at this step; adding
        // the root to it happens below and requires a non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_live_follow_user_list_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentLiveFollowUserListBarBinding binding = bind(root);
        MethodTracer.o(108362);
        return binding;
    }

    @NonNull
    public static FragmentLiveFollowUserListBarBinding bind(@NonNull View rootView) {
        MethodTracer.i(108363);
        // Each lookup records its name first so a missing view can be reported after the block.
        String missingId;
        // A null result breaks out with missingId naming that lookup; when both lookups succeed,
        // control returns from inside the block, so the throw after it runs only on failure.
        missingId:
        {
            missingId = "recyclerView";
            FadeRecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            // The reported name is tvFollowTitle while the field is followTitle, so a missing-view
            // message names this view differently from its field.
            missingId = "tvFollowTitle";
            TextView followTitle = rootView.findViewById(R.id.tv_follow_title);
            if (followTitle == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; a view of any other type throws
            // ClassCastException after both lookups have passed.
            FragmentLiveFollowUserListBarBinding tmp = new FragmentLiveFollowUserListBarBinding(
                    (LinearLayout) rootView, recyclerView, followTitle);
            MethodTracer.o(108363);
            return tmp;
        }
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(108363);
        throw exception;
    }
}
