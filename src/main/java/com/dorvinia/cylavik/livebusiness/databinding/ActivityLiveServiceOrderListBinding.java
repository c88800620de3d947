/*
 * Binds the activity_live_service_order_list layout: a LinearLayout root with a FrameLayout
 * container, a LinearLayout content area and a title text view. Both inflate methods end in bind,
 * which resolves the three children in order and stops at the first one absent, throwing a
 * NullPointerException with its name. A successfully built binding therefore holds three non-null
 * views and a root that never change.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ActivityLiveServiceOrderListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView liveServiceOrderTitle;

    private ActivityLiveServiceOrderListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
            @NonNull LinearLayout content, @NonNull TextView liveServiceOrderTitle) {
        this.rootView = rootView;
        this.container = container;
        this.content = content;
        this.liveServiceOrderTitle = liveServiceOrderTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Each method brackets its body with MethodTracer calls using one shared number, and the
        // exit call runs before every return or throw.
        MethodTracer.i(105178);
        LinearLayout root = rootView;
        MethodTracer.o(105178);
        return root;
    }

    @NonNull
    public static ActivityLiveServiceOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(105175);
        ActivityLiveServiceOrderListBinding result = inflate(inflater, null, false);
        MethodTracer.o(105175);
        return result;
    }

    @NonNull
    public static ActivityLiveServiceOrderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(105176);
        // Attachment stays off so the layout's own root comes back; attaching inside the inflater
        // would return the parent instead and break the cast in bind.
        View root = inflater.inflate(R.layout.activity_live_service_order_list, parent, false);
        // A non-null parent is required when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityLiveServiceOrderListBinding result = bind(root);
        MethodTracer.o(105176);
        return result;
    }

    @NonNull
    public static ActivityLiveServiceOrderListBinding bind(@NonNull View rootView) {
        MethodTracer.i(105177);
        String missingId;
        // missingId is reassigned before every lookup, so the break delivers the name of whichever
        // view was missing.
        missingId: {
            missingId = "contanier";
            FrameLayout container = rootView.findViewById(R.id.contanier);
            if (container == null) {
                break missingId;
            }

            missingId = "content";
            LinearLayout content = rootView.findViewById(R.id.content);
            if (content == null) {
                break missingId;
            }

            // The reported name is "tvLiveServiceOrderTitle", the resource ID, while the field is
            // liveServiceOrderTitle. Example: if only tv_live_service_order_title is absent, the
            // message reads "Missing required view with ID: tvLiveServiceOrderTitle".
            missingId = "tvLiveServiceOrderTitle";
            TextView liveServiceOrderTitle = rootView.findViewById(R.id.tv_live_service_order_title);
            if (liveServiceOrderTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise this cast throws a ClassCastException.
            ActivityLiveServiceOrderListBinding binding = new ActivityLiveServiceOrderListBinding(
                    (LinearLayout) rootView, container, content, liveServiceOrderTitle);
            MethodTracer.o(105177);
            return binding;
        }
        MethodTracer.o(105177);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
