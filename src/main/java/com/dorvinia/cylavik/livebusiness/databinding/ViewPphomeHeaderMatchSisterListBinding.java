/*
 * Binds a LinearLayout root holding three LiveHomeMatchCardSisterView cards: left, middle and
 * right. bind looks them up in that order and throws a NullPointerException naming the first id
 * not found. Only after all three are found does it cast the root. getRoot returns that root
 * through getRootLayout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeMatchCardSisterView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewPphomeHeaderMatchSisterListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LiveHomeMatchCardSisterView leftSisterCard;
    @NonNull
    public final LiveHomeMatchCardSisterView middleSisterCard;
    @NonNull
    public final LiveHomeMatchCardSisterView rightSisterCard;

    private ViewPphomeHeaderMatchSisterListBinding(@NonNull LinearLayout rootView,
                                                   @NonNull LiveHomeMatchCardSisterView leftSisterCard,
                                                   @NonNull LiveHomeMatchCardSisterView middleSisterCard,
                                                   @NonNull LiveHomeMatchCardSisterView rightSisterCard) {
        this.rootView = rootView;
        this.leftSisterCard = leftSisterCard;
        this.middleSisterCard = middleSisterCard;
        this.rightSisterCard = rightSisterCard;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ViewPphomeHeaderMatchSisterListBinding bind(@NonNull View rootView) {
        MethodTracer.i(22702);
        // The match-list binding uses these same ids with a different card type; here the result
        // is typed as a sister card, so a view of another class under the id fails with
        // ClassCastException rather than the missing-view error.
        int id = R.id.home_header_match_left;
        LiveHomeMatchCardSisterView leftSisterCard = ViewBindings.findChildViewById(rootView, id);
        if (leftSisterCard != null) {
            id = R.id.home_header_match_middle;
            LiveHomeMatchCardSisterView middleSisterCard = ViewBindings.findChildViewById(rootView, id);
            if (middleSisterCard != null) {
                // With left and middle found but right absent, id ends as
                // R.id.home_header_match_right and the message names that resource.
                id = R.id.home_header_match_right;
                LiveHomeMatchCardSisterView rightSisterCard = ViewBindings.findChildViewById(rootView, id);
                if (rightSisterCard != null) {
                    // The root is cast only here, after all three cards are found.
                    ViewPphomeHeaderMatchSisterListBinding viewPphomeHeaderMatchSisterListBinding = new ViewPphomeHeaderMatchSisterListBinding((LinearLayout) rootView, leftSisterCard, middleSisterCard, rightSisterCard);
                    MethodTracer.o(22702);
                    return viewPphomeHeaderMatchSisterListBinding;
                }
            }
        }
        // Only the first missing id is reported, since each lookup sits inside the previous one's
        // null check.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Paired with the entry MethodTracer.i, as on the success path.
        MethodTracer.o(22702);
        throw missingIdException;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(22703);
        LinearLayout root = getRootLayout();
        MethodTracer.o(22703);
        return root;
    }
}
