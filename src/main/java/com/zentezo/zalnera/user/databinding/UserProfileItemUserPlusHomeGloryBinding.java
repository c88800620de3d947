/*
 * Binds the glory item layout, whose LinearLayout root holds one required UserGloryPanelView found
 * under rv_glory_list_view. inflate loads user_profile_item_user_plus_home_glory, optionally adds
 * it to a parent, and passes the root to bind. bind builds the binding or throws a
 * NullPointerException naming the missing ID.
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
import com.zentezo.zalnera.user.profile.ui.widget.UserGloryPanelView;

public final class UserProfileItemUserPlusHomeGloryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final UserGloryPanelView rvGloryListView;

    private UserProfileItemUserPlusHomeGloryBinding(@NonNull LinearLayout rootView, @NonNull UserGloryPanelView rvGloryListView) {
        this.rootView = rootView;
        this.rvGloryListView = rvGloryListView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(61470);
        LinearLayout root = getRootView();
        MethodTracer.o(61470);
        return root;
    }

    @NonNull
    public static UserProfileItemUserPlusHomeGloryBinding bind(@NonNull View rootView) {
        MethodTracer.i(61469);
        // Only one lookup is made, so id needs no updating. The cast throws ClassCastException if
        // the view under this ID has a different type.
        int id = R.id.rv_glory_list_view;
        UserGloryPanelView rvGloryListView = (UserGloryPanelView) rootView.findViewById(id);
        // For a missing view, the exit tracer call runs before the throw so entry and exit stay
        // paired.
        if (rvGloryListView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            MethodTracer.o(61469);
            throw nullPointerException;
        }
        // rootView must be a LinearLayout. Any other root type fails here with ClassCastException,
        // after the child lookup has already succeeded.
        UserProfileItemUserPlusHomeGloryBinding binding = new UserProfileItemUserPlusHomeGloryBinding((LinearLayout) rootView,
                rvGloryListView);
        MethodTracer.o(61469);
        return binding;
    }

    @NonNull
    public static UserProfileItemUserPlusHomeGloryBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(61467);
        UserProfileItemUserPlusHomeGloryBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(61467);
        return inflate;
    }

    @NonNull
    public static UserProfileItemUserPlusHomeGloryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        MethodTracer.i(61468);
        // attachToRoot is false, so the returned view is the layout root. Attachment, when
        // requested, happens on the next lines and requires a non-null parent.
        View root = inflater.inflate(R.layout.user_profile_item_user_plus_home_glory, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        UserProfileItemUserPlusHomeGloryBinding bind = bind(root);
        MethodTracer.o(61468);
        return bind;
    }
}
