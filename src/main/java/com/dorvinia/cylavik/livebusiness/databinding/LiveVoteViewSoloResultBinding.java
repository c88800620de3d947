/*
 * Binds the live_vote_view_solo_result layout, which is inflated straight into a caller-supplied
 * parent. inflate attaches the layout to parent and then binds parent itself, so the binding's
 * root is the caller's own group, not a new view. bind requires both ivLeftResult and
 * ivRightResult under the root and throws a NullPointerException naming the first missing id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveVoteViewSoloResultBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView ivLeftResult;

    @NonNull
    public final AppCompatImageView ivRightResult;

    private LiveVoteViewSoloResultBinding(@NonNull View rootView,
                                          @NonNull AppCompatImageView ivLeftResult,
                                          @NonNull AppCompatImageView ivRightResult) {
        this.rootView = rootView;
        this.ivLeftResult = ivLeftResult;
        this.ivRightResult = ivRightResult;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveVoteViewSoloResultBinding inflate(@NonNull LayoutInflater inflater,
                                                        @NonNull ViewGroup parent) {
        MethodTracer.i(22450);
        // Checked explicitly because the two-argument inflate only attaches when parent is
        // non-null, and bind(parent) needs the attached children to be present.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            MethodTracer.o(22450);
            throw e;
        }
        // Attaches the layout's contents to parent. Its return value is ignored because bind is
        // given parent directly.
        inflater.inflate(R.layout.live_vote_view_solo_result, parent);
        LiveVoteViewSoloResultBinding binding = bind(parent);
        MethodTracer.o(22450);
        return binding;
    }

    @NonNull
    public static LiveVoteViewSoloResultBinding bind(@NonNull View rootView) {
        MethodTracer.i(22451);
        // Look up each required child; on the first missing one, break out with its id.
        int id;
        missingId: {
            id = R.id.ivLeftResult;
            AppCompatImageView ivLeftResult = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftResult == null) {
                break missingId;
            }

            id = R.id.ivRightResult;
            AppCompatImageView ivRightResult = ViewBindings.findChildViewById(rootView, id);
            if (ivRightResult == null) {
                break missingId;
            }

            // rootView is stored uncast, so any View whose children include both ids is accepted
            // as the root.
            LiveVoteViewSoloResultBinding binding = new LiveVoteViewSoloResultBinding(rootView, ivLeftResult, ivRightResult);
            MethodTracer.o(22451);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(22451);
        throw npe;
    }
}
