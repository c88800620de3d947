/*
 * Binds a match item whose root is a CardView, holding a CardView, an image and two TextViews
 * found by id. The one-argument inflate calls the three-argument form with no parent. That form
 * inflates detached, adds the view to parent only when asked, and then calls bind. bind casts the
 * root to CardView after finding all four children, or throws a NullPointerException naming the
 * first id it did not find. Traced methods keep MethodTracer.i and MethodTracer.o paired per id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewMultMatchItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView matchItemCard;

    @NonNull
    public final ImageView matchIcon;

    @NonNull
    public final TextView peopleText;

    @NonNull
    public final TextView titleText;

    private ViewMultMatchItemBinding(@NonNull CardView rootView,
            @NonNull CardView matchItemCard, @NonNull ImageView matchIcon,
            @NonNull TextView peopleText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.matchItemCard = matchItemCard;
        this.matchIcon = matchIcon;
        this.peopleText = peopleText;
        this.titleText = titleText;
    }

    @NonNull
    public static ViewMultMatchItemBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(105193);
        // Null parent and false yield a root with no parent.
        ViewMultMatchItemBinding viewMultMatchItemBinding = inflate(inflater, null, false);
        MethodTracer.o(105193);
        return viewMultMatchItemBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(105196);
        // Returns the same object as getRootCardView, widened to View for the interface, with
        // tracing around the call.
        CardView root = getRootCardView();
        MethodTracer.o(105196);
        return root;
    }

    @NonNull
    public static ViewMultMatchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        MethodTracer.i(105194);
        // attachToRoot is always false here. If attachToParent is true, parent must be non-null or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.view_mult_match_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewMultMatchItemBinding bind = bind(root);
        MethodTracer.o(105194);
        return bind;
    }

    @NonNull
    public CardView getRootCardView() {
        return rootView;
    }

    @NonNull
    public static ViewMultMatchItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(105195);
        String missingId;
        missingId: {
            // findViewById also matches the view it is called on. So if the root itself carries
            // cardMatchItem, this field and the root are the same object.
            CardView matchItemCard = rootView.findViewById(R.id.cardMatchItem);
            if (matchItemCard == null) {
                missingId = "cardMatchItem";
                break missingId;
            }

            ImageView matchIcon = rootView.findViewById(R.id.ivMatchIconImage);
            if (matchIcon == null) {
                missingId = "ivMatchIconImage";
                break missingId;
            }

            TextView peopleText = rootView.findViewById(R.id.tvMatchPeople);
            if (peopleText == null) {
                missingId = "tvMatchPeople";
                break missingId;
            }

            // Last of four ordered checks. It is reported only if the three earlier ids were all
            // found.
            TextView titleText = rootView.findViewById(R.id.tvMatchTitle);
            if (titleText == null) {
                missingId = "tvMatchTitle";
                break missingId;
            }

            // The root is cast only after all four lookups succeed.
            ViewMultMatchItemBinding viewMultMatchItemBinding = new ViewMultMatchItemBinding((CardView) rootView, matchItemCard, matchIcon, peopleText, titleText);
            MethodTracer.o(105195);
            return viewMultMatchItemBinding;
        }
        // For example, a missing title gives "Missing required view with ID: tvMatchTitle". The
        // trace id is closed before the throw.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(105195);
        throw nullPointerException;
    }
}
