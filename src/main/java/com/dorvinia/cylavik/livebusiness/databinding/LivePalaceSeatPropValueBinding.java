/*
 * Exposes three icon and value pairs for a seat prop display whose layout is inflated into a
 * caller's parent. inflate attaches the layout's views to parent and binds parent, so getRoot
 * returns that parent. bind can also be used on any view that already holds the six ids. It finds
 * the three icons, then the three value texts, and throws naming the first id it cannot find, so a
 * returned binding has all six fields set.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LivePalaceSeatPropValueBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView propIcon01Iv;

    @NonNull
    public final ImageView propIcon02Iv;

    @NonNull
    public final ImageView propIcon03Iv;

    @NonNull
    public final TextView propValue01Tv;

    @NonNull
    public final TextView propValue02Tv;

    @NonNull
    public final TextView propValue03Tv;

    private LivePalaceSeatPropValueBinding(
            @NonNull View rootView,
            @NonNull ImageView propIcon01Iv,
            @NonNull ImageView propIcon02Iv,
            @NonNull ImageView propIcon03Iv,
            @NonNull TextView propValue01Tv,
            @NonNull TextView propValue02Tv,
            @NonNull TextView propValue03Tv
    ) {
        this.rootView = rootView;
        this.propIcon01Iv = propIcon01Iv;
        this.propIcon02Iv = propIcon02Iv;
        this.propIcon03Iv = propIcon03Iv;
        this.propValue01Tv = propValue01Tv;
        this.propValue02Tv = propValue02Tv;
        this.propValue03Tv = propValue03Tv;
    }

    @NonNull
    public static LivePalaceSeatPropValueBinding bind(@NonNull View view) {
        MethodTracer.i(21994);
        int id;
        // A null lookup breaks with id at that lookup. For example, a missing propValue02Tv
        // produces a message naming R.id.propValue02Tv after all three icons and propValue01Tv
        // were found, and propValue03Tv is never searched.
        missingId:
        {
            id = R.id.propIcon01Iv;
            ImageView propIcon01Iv = ViewBindings.findChildViewById(view, id);
            if (propIcon01Iv == null) {
                break missingId;
            }

            id = R.id.propIcon02Iv;
            ImageView propIcon02Iv = ViewBindings.findChildViewById(view, id);
            if (propIcon02Iv == null) {
                break missingId;
            }

            id = R.id.propIcon03Iv;
            ImageView propIcon03Iv = ViewBindings.findChildViewById(view, id);
            if (propIcon03Iv == null) {
                break missingId;
            }

            id = R.id.propValue01Tv;
            TextView propValue01Tv = ViewBindings.findChildViewById(view, id);
            if (propValue01Tv == null) {
                break missingId;
            }

            id = R.id.propValue02Tv;
            TextView propValue02Tv = ViewBindings.findChildViewById(view, id);
            if (propValue02Tv == null) {
                break missingId;
            }

            id = R.id.propValue03Tv;
            TextView propValue03Tv = ViewBindings.findChildViewById(view, id);
            if (propValue03Tv == null) {
                break missingId;
            }

            // The root is stored as the given view without a cast.
            LivePalaceSeatPropValueBinding binding = new LivePalaceSeatPropValueBinding(view, propIcon01Iv, propIcon02Iv, propIcon03Iv,
                    propValue01Tv, propValue02Tv, propValue03Tv);
            MethodTracer.o(21994);
            return binding;
        }
        // Only reached via a break. The tracer exit call is made before throwing so it pairs with
        // the entry call, as on the success path.
        String missingId = view.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(21994);
        throw exception;
    }

    @NonNull
    public static LivePalaceSeatPropValueBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(21993);
        // A null parent fails fast with message "parent", before anything is inflated.
        if (parent == null) {
            NullPointerException exception = new NullPointerException("parent");
            MethodTracer.o(21993);
            throw exception;
        }
        // Attaches the inflated views to parent so that the bind call on parent below can find
        // them.
        inflater.inflate(R.layout.live_palace_seat_prop_value, parent);
        LivePalaceSeatPropValueBinding binding = bind(parent);
        MethodTracer.o(21993);
        return binding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
