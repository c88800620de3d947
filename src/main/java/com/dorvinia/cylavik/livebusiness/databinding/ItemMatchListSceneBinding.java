/*
 * Binds the item_match_list_scene layout, a ConstraintLayout root with a background view, a
 * MatchUserListView and two TextViews, into a holder of public final references. inflate creates
 * the root detached, attaches it to parent on request, then calls bind. bind looks up the four
 * children one after another, throws at the first one that is missing, and only then casts the
 * root and builds the holder. Every public method is bracketed by a MethodTracer.i and
 * MethodTracer.o call sharing one number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.livebusiness.kotlin.common.widgets.MatchUserListView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ItemMatchListSceneBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, because bind does no cast for it, so a view of any class under
     * R.id.bgSceneItem is accepted.
     */
    @NonNull
    public final View bgSceneItem;

    @NonNull
    public final MatchUserListView matchUserListView;

    /**
     * Reported as tvGotoMatch when missing, after its resource name, not as gotoMatchText.
     */
    @NonNull
    public final TextView gotoMatchText;

    @NonNull
    public final TextView sceneTitle;

    /**
     * Order is positional: background, list, go-to-match text, title. The two TextViews could be
     * swapped without a compile error.
     */
    private ItemMatchListSceneBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull View bgSceneItem, @NonNull MatchUserListView matchUserListView,
                                      @NonNull TextView gotoMatchText, @NonNull TextView sceneTitle) {
        this.rootView = rootView;
        this.bgSceneItem = bgSceneItem;
        this.matchUserListView = matchUserListView;
        this.gotoMatchText = gotoMatchText;
        this.sceneTitle = sceneTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        MethodTracer.i(93820);
        ConstraintLayout root = rootView;
        MethodTracer.o(93820);
        return root;
    }

    @NonNull
    public static ItemMatchListSceneBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(93817);
         // No parent and no attachment, so the caller receives a detached root.
         ItemMatchListSceneBinding tmp = inflate(inflater, null, false);
        MethodTracer.o(93817);
         return tmp;
    }

    @NonNull
    public static ItemMatchListSceneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(93818);
        // attachToRoot is always false here, and attaching happens through addView below. That
        // call requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_match_list_scene, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemMatchListSceneBinding tmp = bind(root);
        MethodTracer.o(93818);
        return tmp;
    }

    @NonNull
    public static ItemMatchListSceneBinding bind(@NonNull View rootView) {
        // rootView must be this layout's ConstraintLayout root, since the cast happens when the
        // holder is built.
        MethodTracer.i(93819);
        // Every child view is required; the first missing one is reported by its ID name
        String missingId = "bgSceneItem";
        // No cast is needed here, so this lookup can fail only by returning null.
        View bgSceneItem = rootView.findViewById(R.id.bgSceneItem);
        if (bgSceneItem == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            MethodTracer.o(93819);
            throw nullPointerException;
        } else {
            missingId = "matchUserListView";
            // The cast to MatchUserListView throws ClassCastException if a view of another class
            // holds this ID.
            MatchUserListView matchUserListView = (MatchUserListView) rootView.findViewById(R.id.matchUserListView);
            if (matchUserListView == null) {
                NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
                MethodTracer.o(93819);
                throw nullPointerException;
            } else {
                // missingId changes before each lookup, so a missing tvSceneTitle is reported only
                // once the first three views have all been found.
                missingId = "tvGotoMatch";
                TextView gotoMatchText = (TextView) rootView.findViewById(R.id.tvGotoMatch);
                if (gotoMatchText == null) {
                    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
                    MethodTracer.o(93819);
                    throw nullPointerException;
                } else {
                    missingId = "tvSceneTitle";
                    TextView sceneTitle = (TextView) rootView.findViewById(R.id.tvSceneTitle);
                    if (sceneTitle == null) {
                        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
                        MethodTracer.o(93819);
                        throw nullPointerException;
                    } else {
                        // Reached only when all four lookups returned non-null views.
                        ItemMatchListSceneBinding itemMatchListSceneBinding = new ItemMatchListSceneBinding((ConstraintLayout) rootView, bgSceneItem, matchUserListView, gotoMatchText, sceneTitle);
                        MethodTracer.o(93819);
                        return itemMatchListSceneBinding;
                    }
                }
            }
        }
    }
}
