/*
 * Binds view_live_home_holder, a FrameLayout root with one required child looked up by the id
 * iv_live_room_pic_bg. Both inflate overloads end in bind, which returns the holder or throws a
 * NullPointerException naming that child when it is absent.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveHomeHolderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as plain View, and bind performs no cast on it, so callers that need methods of a
     * specific view class must cast it themselves.
     */
    @NonNull
    public final View ivLiveRoomPicBg;

    private ViewLiveHomeHolderBinding(@NonNull FrameLayout rootView, @NonNull View ivLiveRoomPicBg) {
        this.rootView = rootView;
        this.ivLiveRoomPicBg = ivLiveRoomPicBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveHomeHolderBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(109256);
        // Produces a detached root: no parent supplies LayoutParams and nothing is attached.
        ViewLiveHomeHolderBinding binding = inflate(inflater, null, false);
        MethodTracer.o(109256);
        return binding;
    }

    @NonNull
    public static ViewLiveHomeHolderBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        MethodTracer.i(109257);
        // With attachToRoot false, inflate returns the FrameLayout root that bind expects; the
        // addView below attaches it only on request.
        View root = inflater.inflate(R.layout.view_live_home_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewLiveHomeHolderBinding binding = bind(root);
        MethodTracer.o(109257);
        return binding;
    }

    @NonNull
    public static ViewLiveHomeHolderBinding bind(@NonNull View rootView) {
        MethodTracer.i(109258);
        // Name of the first required view that was not found
        String missingId;
        // There is only one lookup, but it follows the same labeled-block pattern, so a failure
        // produces the same message format as the other bindings.
        missingId:
        {
            missingId = "ivLiveRoomPicBg";
            View ivLiveRoomPicBg = rootView.findViewById(R.id.iv_live_room_pic_bg);
            if (ivLiveRoomPicBg == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a FrameLayout.
            ViewLiveHomeHolderBinding viewLiveHomeHolderBinding = new ViewLiveHomeHolderBinding((FrameLayout) rootView, ivLiveRoomPicBg);
            MethodTracer.o(109258);
            return viewLiveHomeHolderBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(109258);
        throw nullPointerException;
    }
}
