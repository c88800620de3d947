/*
 * Gives typed access to the activity_edit_live_info_dialog layout, whose root is a LinearLayout
 * holding a FrameLayout and a LinearLayout. The inflate methods build the tree and delegate to
 * bind, which resolves the two children and either constructs the binding or throws naming the
 * missing one. All fields are final and non-null once construction succeeds.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ActivityEditLiveInfoDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout content;

    private ActivityEditLiveInfoDialogBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
                                              @NonNull LinearLayout content) {
        // The constructor stores its arguments unchecked; the non-null guarantee comes from bind,
        // the only place that calls it.
        this.rootView = rootView;
        this.container = container;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Every MethodTracer entry call in this class is matched by an exit call with the same
        // number on each path out.
        MethodTracer.i(109729);
        LinearLayout root = rootView;
        MethodTracer.o(109729);
        return root;
    }

    @NonNull
    public static ActivityEditLiveInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(109726);
        ActivityEditLiveInfoDialogBinding result = inflate(inflater, null, false);
        MethodTracer.o(109726);
        return result;
    }

    @NonNull
    public static ActivityEditLiveInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(109727);
        // Attachment is forced off so the returned view is the layout root, which bind then
        // searches; the parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_edit_live_info_dialog, parent, false);
        // Callers passing true must also pass a non-null parent, as addView is invoked on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityEditLiveInfoDialogBinding result = bind(root);
        MethodTracer.o(109727);
        return result;
    }

    @NonNull
    public static ActivityEditLiveInfoDialogBinding bind(@NonNull View rootView) {
        MethodTracer.i(109728);
        String missingId;
        // A failed lookup breaks out of this block to the throw, carrying whatever name missingId
        // held at that moment.
        missingId: {
            // The reported name is "contanier", matching the resource ID rather than the field
            // name container, so an error message will show that spelling.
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

            // Requires the root passed to bind to be a LinearLayout; otherwise the cast throws a
            // ClassCastException after both lookups succeed.
            ActivityEditLiveInfoDialogBinding binding = new ActivityEditLiveInfoDialogBinding((LinearLayout) rootView,
                    container, content);
            MethodTracer.o(109728);
            return binding;
        }
        MethodTracer.o(109728);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
