/*
 * Binds the location_list_item layout, a LinearLayout root, to its single TextView in the
 * locationListItem field. inflate creates the view and passes it to bind, which throws
 * NullPointerException if R.id.location_list_item is not found in the tree.
 */
package com.zentezo.zalnera.user.databinding;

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
import com.zentezo.zalnera.user.R;

public final class LocationListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView locationListItem;

    private LocationListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView locationListItem) {
        this.rootView = rootView;
        this.locationListItem = locationListItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        MethodTracer.i(84737);
        LinearLayout linearLayout = this.rootView;
        MethodTracer.o(84737);
        return linearLayout;
    }

    @NonNull
    public static LocationListItemBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(84734);
        LocationListItemBinding locationListItemBinding = inflate(inflater, null, false);
        MethodTracer.o(84734);
        return locationListItemBinding;
    }

    /**
     * Inflates without attaching so that bind receives the layout root, then adds it to parent
     * when asked; parent must be non-null in that case.
     */
    @NonNull
    public static LocationListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(84735);
        View root = inflater.inflate(R.layout.location_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LocationListItemBinding locationListItemBinding = bind(root);
        MethodTracer.o(84735);
        return locationListItemBinding;
    }

    @NonNull
    public static LocationListItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(84736);
        // With only one child, a single check replaces the nested chain; the tracer exit is called
        // before the throw so the pair still closes.
        TextView locationListItem = (TextView) rootView.findViewById(R.id.location_list_item);
        if (locationListItem == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("locationListItem"));
            MethodTracer.o(84736);
            throw nullPointerException;
        }
        // rootView must be a LinearLayout, or this cast throws ClassCastException even though the
        // TextView was found.
        LocationListItemBinding locationListItemBinding = new LocationListItemBinding((LinearLayout) rootView, locationListItem);
        MethodTracer.o(84736);
        return locationListItemBinding;
    }
}
