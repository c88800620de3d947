/*
 * Wraps a filter-result layout whose root is a FrameLayout and keeps direct references to its two
 * child views, so callers do not repeat lookups. Both inflate overloads end in bind, which finds
 * each required child by id and either builds the binding or throws a NullPointerException naming
 * the first id it could not find. Each traced method wraps its work in a MethodTracer.i and
 * MethodTracer.o pair that shares one numeric id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewMakeFriendFilterResultBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final IconFontTextView filterCancelIcon;

    @NonNull
    public final TextView filterNameText;

    private ViewMakeFriendFilterResultBinding(@NonNull FrameLayout rootLayout,
            @NonNull IconFontTextView filterCancelIcon, @NonNull TextView filterNameText) {
        this.rootLayout = rootLayout;
        this.filterCancelIcon = filterCancelIcon;
        this.filterNameText = filterNameText;
    }

    @NonNull
    public static ViewMakeFriendFilterResultBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(108757);
        // Passes a null parent and no attach, so the returned root is not attached to any parent.
        ViewMakeFriendFilterResultBinding viewMakeFriendFilterResultBinding = inflate(inflater, null, false);
        MethodTracer.o(108757);
        return viewMakeFriendFilterResultBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(108760);
        // Returns the same object as getRootLayout, widened to the plain View that the ViewBinding
        // interface requires.
        FrameLayout root = getRootLayout();
        MethodTracer.o(108760);
        return root;
    }

    @NonNull
    public static ViewMakeFriendFilterResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        MethodTracer.i(108758);
        // Always inflates with attachToRoot false and attaches by addView below. When
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.view_make_friend_filter_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewMakeFriendFilterResultBinding bind = bind(root);
        MethodTracer.o(108758);
        return bind;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static ViewMakeFriendFilterResultBinding bind(@NonNull View rootView) {
        MethodTracer.i(108759);
        String missingId;
        // A failed lookup sets missingId and breaks out of this labeled block, which skips
        // construction and falls through to the shared throw. For example, a missing name text
        // gives "Missing required view with ID: iconfFilterName".
        missingId: {
            // Lookups run in a fixed order and stop at the first null, so if both views are absent
            // the message names only iconfFilterCancel.
            IconFontTextView filterCancelIcon = rootView.findViewById(R.id.iconf_filter_cancel);
            if (filterCancelIcon == null) {
                missingId = "iconfFilterCancel";
                break missingId;
            }

            TextView filterNameText = rootView.findViewById(R.id.iconf_filter_name);
            if (filterNameText == null) {
                missingId = "iconfFilterName";
                break missingId;
            }

            ViewMakeFriendFilterResultBinding viewMakeFriendFilterResultBinding = new ViewMakeFriendFilterResultBinding((FrameLayout) rootView, filterCancelIcon, filterNameText);
            MethodTracer.o(108759);
            return viewMakeFriendFilterResultBinding;
        }
        // MethodTracer.o is called before the throw so every start has a matching end even on
        // failure.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(108759);
        throw nullPointerException;
    }
}
