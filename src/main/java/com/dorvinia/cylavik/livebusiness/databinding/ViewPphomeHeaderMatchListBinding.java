/*
 * Binds a header layout whose LinearLayout root holds four LiveHomeMatchCardView cards and an
 * inner LinearLayout container. bind resolves the five children in a fixed order (forth, left,
 * middle, right, container). It stops at the first absent child and throws a NullPointerException
 * naming it, so a returned binding has every field set. getRoot returns the root through
 * getRootLayout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeMatchCardView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewPphomeHeaderMatchListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LiveHomeMatchCardView forthMatchCard;
    @NonNull
    public final LiveHomeMatchCardView leftMatchCard;
    @NonNull
    public final LiveHomeMatchCardView middleMatchCard;
    @NonNull
    public final LinearLayout matchContainer;
    @NonNull
    public final LiveHomeMatchCardView rightMatchCard;

    /**
     * Parameters run forth, left, middle, right, then matchContainer, which differs from the field
     * declaration order; callers must follow this order, not the fields'.
     */
    private ViewPphomeHeaderMatchListBinding(@NonNull LinearLayout rootView, @NonNull LiveHomeMatchCardView forthMatchCard,
                                             @NonNull LiveHomeMatchCardView leftMatchCard,
                                             @NonNull LiveHomeMatchCardView middleMatchCard, @NonNull LiveHomeMatchCardView rightMatchCard,
                                             @NonNull LinearLayout matchContainer) {
        this.rootView = rootView;
        this.forthMatchCard = forthMatchCard;
        this.leftMatchCard = leftMatchCard;
        this.middleMatchCard = middleMatchCard;
        this.rightMatchCard = rightMatchCard;
        this.matchContainer = matchContainer;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ViewPphomeHeaderMatchListBinding bind(@NonNull View rootView) {
        MethodTracer.i(22694);
        // Each id assignment precedes its lookup, so after a failure id names the missing child;
        // with the forth and left cards found but no middle card, id is
        // R.id.home_header_match_middle.
        int id = R.id.home_header_match_forth;
        LiveHomeMatchCardView forthMatchCard = ViewBindings.findChildViewById(rootView, id);
        if (forthMatchCard != null) {
            id = R.id.home_header_match_left;
            LiveHomeMatchCardView leftMatchCard = ViewBindings.findChildViewById(rootView, id);
            if (leftMatchCard != null) {
                id = R.id.home_header_match_middle;
                LiveHomeMatchCardView middleMatchCard = ViewBindings.findChildViewById(rootView, id);
                if (middleMatchCard != null) {
                    id = R.id.home_header_match_right;
                    LiveHomeMatchCardView rightMatchCard = ViewBindings.findChildViewById(rootView, id);
                    if (rightMatchCard != null) {
                        id = R.id.matchContainer;
                        LinearLayout matchContainer = ViewBindings.findChildViewById(rootView, id);
                        if (matchContainer != null) {
                            // The cast to LinearLayout happens only after all five lookups
                            // succeed, so a missing child is reported before a wrong root type
                            // would raise ClassCastException.
                            ViewPphomeHeaderMatchListBinding viewPphomeHeaderMatchListBinding = new ViewPphomeHeaderMatchListBinding((LinearLayout) rootView, forthMatchCard, leftMatchCard, middleMatchCard, rightMatchCard, matchContainer);
                            MethodTracer.o(22694);
                            return viewPphomeHeaderMatchListBinding;
                        }
                    }
                }
            }
        }
        // Only the first missing id is reported; children after it are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Mirrors the MethodTracer.o call on the success path, so each exit is paired with the
        // entry call.
        MethodTracer.o(22694);
        throw missingIdException;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(22695);
        LinearLayout root = getRootLayout();
        MethodTracer.o(22695);
        return root;
    }
}
