/*
 * Gives typed access to the six child views of a dialog layout with a text input, a title, a
 * cancel view and a confirm control with its own text and countdown views. bind looks them up by
 * their snake_case ids in a fixed order and passes them, with the root cast to ConstraintLayout,
 * to the private constructor. The first id that finds no view ends the lookups and is reported in
 * a NullPointerException, so a returned instance never has a null field.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveDialogGameBombWordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView btnCancel;

    /**
     * Typed as a ConstraintLayout rather than a text view; if the view under btn_confirm is of
     * another class, bind fails with ClassCastException at the assignment instead of the
     * missing-id exception.
     */
    @NonNull
    public final ConstraintLayout btnConfirm;

    @NonNull
    public final AppCompatEditText etBombWord;

    @NonNull
    public final AppCompatTextView tvConfirm;

    @NonNull
    public final AppCompatTextView tvConfirmCountdown;

    @NonNull
    public final AppCompatTextView tvGameBombWordTitle;

    /**
     * Four parameters are AppCompatTextView, three of them adjacent, so the argument order in the
     * call from bind is what keeps each field matched to its id.
     */
    private LiveDialogGameBombWordBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull AppCompatTextView btnCancel,
                                          @NonNull ConstraintLayout btnConfirm,
                                          @NonNull AppCompatEditText etBombWord,
                                          @NonNull AppCompatTextView tvConfirm,
                                          @NonNull AppCompatTextView tvConfirmCountdown,
                                          @NonNull AppCompatTextView tvGameBombWordTitle) {
        this.rootLayout = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.etBombWord = etBombWord;
        this.tvConfirm = tvConfirm;
        this.tvConfirmCountdown = tvConfirmCountdown;
        this.tvGameBombWordTitle = tvGameBombWordTitle;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Returns the same root as getRootLayout, widened to View; the MethodTracer calls numbered
     * 21543 do not alter the value.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21543);
        ConstraintLayout constraintLayout = rootLayout;
        MethodTracer.o(21543);
        return constraintLayout;
    }

    @NonNull
    public static LiveDialogGameBombWordBinding bind(@NonNull View rootView) {
        MethodTracer.i(21542);
        // Tracks the id being resolved so the failure path after the block can report it.
        int id;
        // Example: if tv_confirm and tv_game_bomb_word_title are both missing, the break at
        // tv_confirm leaves id holding it, and that is the only id in the message.
        missingId: {
            id = R.id.btn_cancel;
            AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            ConstraintLayout btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.et_bomb_word;
            AppCompatEditText etBombWord = ViewBindings.findChildViewById(rootView, id);
            if (etBombWord == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_confirm_countdown;
            AppCompatTextView tvConfirmCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmCountdown == null) {
                break missingId;
            }

            id = R.id.tv_game_bomb_word_title;
            AppCompatTextView tvGameBombWordTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGameBombWordTitle == null) {
                break missingId;
            }

            LiveDialogGameBombWordBinding backBinding = new LiveDialogGameBombWordBinding((ConstraintLayout) rootView, btnCancel,
                    btnConfirm, etBombWord, tvConfirm, tvConfirmCountdown, tvGameBombWordTitle);
            MethodTracer.o(21542);
            return backBinding;
        }
        // Reached only after a break, so id is the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(21542);
        throw nullPointerException;
    }
}
