/*
 * Binds an already inflated layout with a ConstraintLayout root to two pressable text buttons, a
 * FrameLayout background and a RecyclerView for content. bind finds the four children by resource
 * id in the order again, background, close, content. It creates the binding through the private
 * constructor only if none is missing; a missing one ends the search with a NullPointerException
 * naming its id. Callers then use the public final fields, and getRoot for the root.
 */
package com.zalnera.minigame.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.minigame.R;
import com.zentezo.zalnera.livebusiness.kotlin.widget.EnablePressTextView;

public final class MinigameDialogSettleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Filled from R.id.live_game_settle_again.
     */
    @NonNull
    public final EnablePressTextView settleAgainButton;
    @NonNull
    public final FrameLayout settleBackground;
    /**
     * Filled from R.id.live_game_settle_close.
     */
    @NonNull
    public final EnablePressTextView settleCloseButton;
    @NonNull
    public final RecyclerView settleContent;

    private MinigameDialogSettleBinding(@NonNull ConstraintLayout rootLayout,
                                        @NonNull EnablePressTextView settleAgainButton,
                                        @NonNull FrameLayout settleBackground,
                                        @NonNull EnablePressTextView settleCloseButton,
                                        @NonNull RecyclerView settleContent) {
        this.rootLayout = rootLayout;
        this.settleAgainButton = settleAgainButton;
        this.settleBackground = settleBackground;
        this.settleCloseButton = settleCloseButton;
        this.settleContent = settleContent;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static MinigameDialogSettleBinding bind(@NonNull View rootView) {
        MethodTracer.i(44418);
        int id;
        // Breaking out of this labeled block bypasses the success return; id is left holding the
        // id that was not found, which the code after the block reports.
        missingId:
        {
            id = R.id.live_game_settle_again;
            EnablePressTextView settleAgainButton = ViewBindings.findChildViewById(rootView, id);
            if (settleAgainButton == null) {
                break missingId;
            }

            id = R.id.live_game_settle_bg;
            FrameLayout settleBackground = ViewBindings.findChildViewById(rootView, id);
            if (settleBackground == null) {
                break missingId;
            }

            id = R.id.live_game_settle_close;
            EnablePressTextView settleCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (settleCloseButton == null) {
                break missingId;
            }

            id = R.id.live_game_settle_content;
            RecyclerView settleContent = ViewBindings.findChildViewById(rootView, id);
            if (settleContent == null) {
                break missingId;
            }

            // The root itself is cast, not searched for, and must be a ConstraintLayout or a
            // ClassCastException is thrown.
            MinigameDialogSettleBinding binding = new MinigameDialogSettleBinding((ConstraintLayout) rootView, settleAgainButton, settleBackground,
                    settleCloseButton, settleContent);
            MethodTracer.o(44418);
            return binding;
        }
        // The id's full resource name, such as package:id/live_game_settle_bg when the background
        // is missing, is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(44418);
        throw nullPointerException;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(44419);
        // Same object as getRootLayout, returned as View.
        View root = getRootLayout();
        MethodTracer.o(44419);
        return root;
    }
}
