/*
 * Gives typed access to the name and people-count text views of the share-entrance layout. inflate
 * merges that layout's content into a caller-supplied parent and passes the parent itself to bind,
 * so the parent, not a separate inflated view, becomes the binding's root. bind then finds both
 * children by ID and throws a NullPointerException naming the first one that is absent.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;

public final class ViewShareEntranceBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView peopleCountView;

    private ViewShareEntranceBinding(@NonNull View rootView, @NonNull TextView nameView,
                                     @NonNull TextView peopleCountView) {
        this.rootView = rootView;
        this.nameView = nameView;
        this.peopleCountView = peopleCountView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewShareEntranceBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(113233);
        // @NonNull is not enforced at run time, so a null parent is rejected explicitly, with the
        // message "parent", before any inflation happens.
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(113233);
            throw nullPointerException;
        } else {
            // With a non-null root and no attach flag, LayoutInflater attaches the inflated
            // content to parent, which is why bind is given parent rather than this call's return
            // value.
            inflater.inflate(R.layout.view_share_entrance, parent);
            ViewShareEntranceBinding bind = bind(parent);
            MethodTracer.o(113233);
            return bind;
        }
    }

    @NonNull
    public static ViewShareEntranceBinding bind(@NonNull View rootView) {
        MethodTracer.i(113234);
        int id = R.id.name_view;
        TextView nameView =  rootView.findViewById(id);
        // nameView is looked up before peopleCountView, so if both are missing the message names
        // only "nameView".
        if (nameView == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("nameView"));
            MethodTracer.o(113234);
            throw nullPointerException;
        } else {
            id = R.id.people_count_view;
            TextView peopleCountView =  rootView.findViewById(id);
            if (peopleCountView == null) {
                NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("peopleCountView"));
                MethodTracer.o(113234);
                throw nullPointerException;
            } else {
                ViewShareEntranceBinding binding = new ViewShareEntranceBinding(rootView, nameView, peopleCountView);
                MethodTracer.o(113234);
                return binding;
            }
        }
    }
}
