/*
 * Binds the item_match_list_title layout, a ConstraintLayout root holding a LinearLayout and three
 * TextViews, into a holder of public final references. Both inflate overloads reach bind, which
 * resolves the four children in order and throws a NullPointerException naming the first one
 * missing. Only then are the root cast and the private constructor called. Each public method is
 * bracketed by MethodTracer.i and MethodTracer.o with a method-specific number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ItemMatchListTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * Looked up through R.id.match_Titles, whose mixed-case name is reported as matchTitles.
     */
    @NonNull
    public final TextView matchTitles;

    /**
     * Reported as tvFilter when missing, not by this field name.
     */
    @NonNull
    public final TextView filterText;

    @NonNull
    public final TextView historyText;

    /**
     * The three TextView parameters are positional and of one type, so swapping any two would
     * compile but bind the wrong views.
     */
    private ItemMatchListTitleBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull LinearLayout linearLayout, @NonNull TextView matchTitles,
                                      @NonNull TextView filterText, @NonNull TextView historyText) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.matchTitles = matchTitles;
        this.filterText = filterText;
        this.historyText = historyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        MethodTracer.i(47142);
        ConstraintLayout root = rootView;
        MethodTracer.o(47142);
        return root;
    }

    @NonNull
    public static ItemMatchListTitleBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(47139);
         // With no parent, the root is returned detached for the caller to attach.
         ItemMatchListTitleBinding tmp = inflate(inflater, null, false);
        MethodTracer.o(47139);
         return tmp;
    }

    @NonNull
    public static ItemMatchListTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(47140);
        // Inflation never attaches by itself. The addView below needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_match_list_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemMatchListTitleBinding tmp = bind(root);
        MethodTracer.o(47140);
        return tmp;
    }

    @NonNull
    public static ItemMatchListTitleBinding bind(@NonNull View rootView) {
        // rootView must be this layout's ConstraintLayout root, since it is cast only after all
        // lookups succeed.
        MethodTracer.i(47141);
        // Every child view is required; the first missing one is reported by its ID name
        String missingId = "linearLayout";
        // R.id.linearLayout is checked first, so if it is absent, nothing else is looked up.
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout);
        if (linearLayout == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            MethodTracer.o(47141);
            throw nullPointerException;
        } else {
            missingId = "matchTitles";
            TextView matchTitles = (TextView) rootView.findViewById(R.id.match_Titles);
            if (matchTitles == null) {
                NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
                MethodTracer.o(47141);
                throw nullPointerException;
            } else {
                missingId = "tvFilter";
                // For example, if tv_filter and tv_history are both missing, the message names
                // only tvFilter, because bind stops here.
                TextView filterText = (TextView) rootView.findViewById(R.id.tv_filter);
                if (filterText == null) {
                    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
                    MethodTracer.o(47141);
                    throw nullPointerException;
                } else {
                    missingId = "tvHistory";
                    TextView historyText = (TextView) rootView.findViewById(R.id.tv_history);
                    if (historyText == null) {
                        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
                        MethodTracer.o(47141);
                        throw nullPointerException;
                    } else {
                        // Reached only with all four children found.
                        ItemMatchListTitleBinding itemMatchListTitleBinding = new ItemMatchListTitleBinding((ConstraintLayout) rootView, linearLayout, matchTitles, filterText, historyText);
                        MethodTracer.o(47141);
                        return itemMatchListTitleBinding;
                    }
                }
            }
        }
    }
}
