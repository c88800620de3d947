/*
 * Binds the item_user_plus_home_glory layout, whose LinearLayout root must contain a
 * UserGloryPanelView under id rv_glory_list_view. Both inflate overloads end in bind, which throws
 * a NullPointerException naming rvGloryListView if that view is absent, and otherwise wraps the
 * root and the panel in a new instance.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.ui.view.UserGloryPanelView;

public final class ItemUserPlusHomeGloryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final UserGloryPanelView rvGloryListView;

    private ItemUserPlusHomeGloryBinding(@NonNull LinearLayout rootView,
            @NonNull UserGloryPanelView rvGloryListView) {
        this.rootView = rootView;
        this.rvGloryListView = rvGloryListView;
    }

    @NonNull
    public static ItemUserPlusHomeGloryBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(91655);
        ItemUserPlusHomeGloryBinding result = inflate(inflater, null, false);
        MethodTracer.o(91655);
        return result;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        MethodTracer.i(91658);
        LinearLayout result = rootView;
        MethodTracer.o(91658);
        return result;
    }

    /**
     * parent is given to the inflater only for layout params. Attaching happens through addView
     * when attachToParent is true, so parent must then be non-null.
     */
    @NonNull
    public static ItemUserPlusHomeGloryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(91656);
        View view = inflater.inflate(R.layout.item_user_plus_home_glory, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        ItemUserPlusHomeGloryBinding result = bind(view);
        MethodTracer.o(91656);
        return result;
    }

    @NonNull
    public static ItemUserPlusHomeGloryBinding bind(@NonNull View rootView) {
        MethodTracer.i(91657);
        String missingId;
        // A failed lookup records its id and leaves the block to throw.
        missing: {
        // The recorded name is the variable rvGloryListView, not the id rv_glory_list_view, so the
        // error reads "Missing required view with ID: rvGloryListView".
        UserGloryPanelView rvGloryListView = rootView.findViewById(R.id.rv_glory_list_view);
        if (rvGloryListView == null) {
            missingId = "rvGloryListView";
            break missing;
        }
        // The cast throws ClassCastException if the root is not a LinearLayout, even when the
        // panel was found.
        ItemUserPlusHomeGloryBinding result = new ItemUserPlusHomeGloryBinding((LinearLayout) rootView, rvGloryListView);
        MethodTracer.o(91657);
        return result;
        }
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(91657);
        throw e;
    }
}
