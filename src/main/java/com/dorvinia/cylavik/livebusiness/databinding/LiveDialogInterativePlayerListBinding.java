/*
 * Binds a dialog layout with a ConstraintLayout root to typed references for its decoration and
 * rank blocks, rule icon, title, list container with its background, badge view and RecyclerView.
 * The static bind runs eleven ID lookups in a fixed order and builds the binding only when all of
 * them return a view. Otherwise it throws a NullPointerException that names the first missing ID.
 * getRoot returns the view passed to bind, and every field is final.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveDialogInterativePlayerListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clDecoration;

    @NonNull
    public final ConstraintLayout clRank;

    @NonNull
    public final IconFontTextView iftvRule;

    @NonNull
    public final ConstraintLayout interactiveContainer;

    /**
     * Typed as a plain View, so bind assigns the lookup result directly, with no cast.
     */
    @NonNull
    public final View interactiveContainerBg;

    @NonNull
    public final TextView interactiveTittle;

    @NonNull
    public final ImageView ivDecoration;

    @NonNull
    public final ImageView ivRank;

    /**
     * This field is filled from the layout ID mini_game_pass_badge.
     */
    @NonNull
    public final CommonEffectWalrusView miniGamePassBadge;

    @NonNull
    public final RecyclerView rvInteractive;

    @NonNull
    public final TextView tvDecoration;

    /**
     * This constructor is private and is reached only through bind, after its null checks, so no
     * stored view is null.
     */
    private LiveDialogInterativePlayerListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clDecoration, @NonNull ConstraintLayout clRank, @NonNull IconFontTextView iftvRule, @NonNull ConstraintLayout interactiveContainer, @NonNull View interactiveContainerBg, @NonNull TextView interactiveTittle, @NonNull ImageView ivDecoration, @NonNull ImageView ivRank, @NonNull CommonEffectWalrusView miniGamePassBadge, @NonNull RecyclerView rvInteractive, @NonNull TextView tvDecoration) {
        this.rootView = rootView;
        this.clDecoration = clDecoration;
        this.clRank = clRank;
        this.iftvRule = iftvRule;
        this.interactiveContainer = interactiveContainer;
        this.interactiveContainerBg = interactiveContainerBg;
        this.interactiveTittle = interactiveTittle;
        this.ivDecoration = ivDecoration;
        this.ivRank = ivRank;
        this.miniGamePassBadge = miniGamePassBadge;
        this.rvInteractive = rvInteractive;
        this.tvDecoration = tvDecoration;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Both MethodTracer calls use 21579, so they mark the same method's entry and exit.
        MethodTracer.i(21579);
        ConstraintLayout root = this.rootView;
        MethodTracer.o(21579);
        return root;
    }

    @NonNull
    public static LiveDialogInterativePlayerListBinding bind(@NonNull View rootView) {
        // The return and the throw both call MethodTracer.o(21578), so entry and exit always
        // match.
        MethodTracer.i(21578);
        // Each lookup stores its ID in id first. When the chain falls through, id names the view
        // that was not found.
        int id = R.id.clDecoration;
        ConstraintLayout clDecoration = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clDecoration != null) {
            id = R.id.clRank;
            ConstraintLayout clRank = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clRank != null) {
                id = R.id.iftvRule;
                IconFontTextView iftvRule = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
                if (iftvRule != null) {
                    id = R.id.interactiveContainer;
                    ConstraintLayout interactiveContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (interactiveContainer != null) {
                        id = R.id.interactiveContainerBg;
                        // No cast is needed because findChildViewById already returns a View. This
                        // is the one lookup here that cannot fail with ClassCastException.
                        View interactiveContainerBg = ViewBindings.findChildViewById(rootView, id);
                        if (interactiveContainerBg != null) {
                            id = R.id.interactiveTittle;
                            TextView interactiveTittle = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (interactiveTittle != null) {
                                id = R.id.ivDecoration;
                                ImageView ivDecoration = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (ivDecoration != null) {
                                    id = R.id.ivRank;
                                    ImageView ivRank = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (ivRank != null) {
                                        id = R.id.mini_game_pass_badge;
                                        CommonEffectWalrusView miniGamePassBadge = (CommonEffectWalrusView) ViewBindings.findChildViewById(rootView, id);
                                        if (miniGamePassBadge != null) {
                                            id = R.id.rvInteractive;
                                            RecyclerView rvInteractive = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                            if (rvInteractive != null) {
                                                id = R.id.tvDecoration;
                                                TextView tvDecoration = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvDecoration != null) {
                                                    // The root is cast only here, after all eleven views
                                                    // are found. A root of another class passes every
                                                    // lookup and then throws ClassCastException at this
                                                    // line.
                                                    LiveDialogInterativePlayerListBinding bind = new LiveDialogInterativePlayerListBinding((ConstraintLayout) rootView, clDecoration, clRank, iftvRule, interactiveContainer, interactiveContainerBg, interactiveTittle, ivDecoration, ivRank, miniGamePassBadge, rvInteractive, tvDecoration);
                                                    MethodTracer.o(21578);
                                                    return bind;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if ivRank is absent, the seven earlier lookups succeed and id holds
        // R.id.ivRank. getResourceName then supplies its full resource name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // The trace is ended before the exception propagates.
        MethodTracer.o(21578);
        throw nullPointerException;
    }
}
