/*
 * Binds a match item whose root is a ConstraintLayout and which has six required children,
 * including a nested ConstraintLayout and a MatchUserListView. The one-argument inflate delegates
 * to the three-argument one with no parent. That one inflates detached, attaches only on request,
 * and then calls bind. bind finds each child by id, casts the root to ConstraintLayout, and throws
 * a NullPointerException naming the first missing id. Every traced method pairs MethodTracer.i and
 * MethodTracer.o under one id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.livebusiness.kotlin.common.widgets.MatchUserListView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewMatchItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout aloneLayout;

    @NonNull
    public final ImageView loveIcon;

    @NonNull
    public final TextView orText;

    @NonNull
    public final TextView peopleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final MatchUserListView userListView;

    private ViewMatchItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout aloneLayout, @NonNull ImageView loveIcon,
            @NonNull TextView orText, @NonNull TextView peopleText, @NonNull TextView titleText,
            @NonNull MatchUserListView userListView) {
        this.rootView = rootView;
        this.aloneLayout = aloneLayout;
        this.loveIcon = loveIcon;
        this.orText = orText;
        this.peopleText = peopleText;
        this.titleText = titleText;
        this.userListView = userListView;
    }

    @NonNull
    public static ViewMatchItemBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(97864);
        // Uses a null parent and false, so the result is a root that no parent holds.
        ViewMatchItemBinding viewMatchItemBinding = inflate(inflater, null, false);
        MethodTracer.o(97864);
        return viewMatchItemBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(97867);
        // Goes through getRootLayout, so both accessors return the same object. This one is
        // traced, while getRootLayout is not.
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(97867);
        return root;
    }

    @NonNull
    public static ViewMatchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        MethodTracer.i(97865);
        // Inflates with attachToRoot always false; parent, when given, only serves the inflater.
        // Attachment happens separately below.
        View root = inflater.inflate(R.layout.view_match_item, parent, false);
        if (attachToParent) {
            // Only runs when attachToParent is true. A null parent in that case makes addView
            // throw NullPointerException.
            parent.addView(root);
        }
        ViewMatchItemBinding bind = bind(root);
        MethodTracer.o(97865);
        return bind;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ViewMatchItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(97866);
        String missingId;
        missingId: {
            // The six lookups run in order and break at the first null. If matchOr and matchTitle
            // are both missing, the message names only matchOr.
            ConstraintLayout aloneLayout = rootView.findViewById(R.id.matchAloneLayout);
            if (aloneLayout == null) {
                missingId = "matchAloneLayout";
                break missingId;
            }

            ImageView loveIcon = rootView.findViewById(R.id.matchLoveIcon);
            if (loveIcon == null) {
                missingId = "matchLoveIcon";
                break missingId;
            }

            TextView orText = rootView.findViewById(R.id.matchOr);
            if (orText == null) {
                missingId = "matchOr";
                break missingId;
            }

            TextView peopleText = rootView.findViewById(R.id.matchPeople);
            if (peopleText == null) {
                missingId = "matchPeople";
                break missingId;
            }

            TextView titleText = rootView.findViewById(R.id.matchTitle);
            if (titleText == null) {
                missingId = "matchTitle";
                break missingId;
            }

            MatchUserListView userListView = rootView.findViewById(R.id.matchUserListView);
            if (userListView == null) {
                missingId = "matchUserListView";
                break missingId;
            }

            // The cast runs after every lookup has succeeded, so a root of the wrong class fails
            // here and not at a lookup.
            ViewMatchItemBinding viewMatchItemBinding = new ViewMatchItemBinding((ConstraintLayout) rootView, aloneLayout, loveIcon, orText, peopleText, titleText, userListView);
            MethodTracer.o(97866);
            return viewMatchItemBinding;
        }
        // For example, a missing user list gives "Missing required view with ID:
        // matchUserListView". The trace id is closed before the throw.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(97866);
        throw nullPointerException;
    }
}
