/*
 * Gives typed access to the nine child views of a word-entry dialog: two AppCompatEditText inputs
 * with their titles, a ShapeTvTextView cancel control, a RoundConstraintLayout confirm control,
 * confirm text and countdown views, and a header title. bind looks up each child by its snake_case
 * id in a fixed order and passes them, with the root cast to ConstraintLayout, to the private
 * constructor. A missing child stops the lookups at that point and raises a NullPointerException
 * naming its id, so a returned binding has every field set.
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
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveDialogGameSpyWordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ShapeTvTextView btnCancel;

    /**
     * If the view under btn_confirm is not a RoundConstraintLayout, bind fails with
     * ClassCastException at the assignment rather than with the missing-id exception.
     */
    @NonNull
    public final RoundConstraintLayout btnConfirm;

    @NonNull
    public final AppCompatEditText etCivilianWord;

    @NonNull
    public final AppCompatEditText etSpyWord;

    @NonNull
    public final AppCompatTextView tvCivilianWordTitle;

    @NonNull
    public final AppCompatTextView tvConfirm;

    @NonNull
    public final AppCompatTextView tvConfirmCountdown;

    @NonNull
    public final AppCompatTextView tvSpyWordTitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Nine views follow the root, five of them AppCompatTextView and two AppCompatEditText;
     * same-typed neighbours such as etCivilianWord and etSpyWord would still compile if swapped,
     * so the call in bind must keep this order.
     */
    private LiveDialogGameSpyWordBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ShapeTvTextView btnCancel,
                                         @NonNull RoundConstraintLayout btnConfirm,
                                         @NonNull AppCompatEditText etCivilianWord,
                                         @NonNull AppCompatEditText etSpyWord,
                                         @NonNull AppCompatTextView tvCivilianWordTitle,
                                         @NonNull AppCompatTextView tvConfirm,
                                         @NonNull AppCompatTextView tvConfirmCountdown,
                                         @NonNull AppCompatTextView tvSpyWordTitle,
                                         @NonNull AppCompatTextView tvTitle) {
        this.rootLayout = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.etCivilianWord = etCivilianWord;
        this.etSpyWord = etSpyWord;
        this.tvCivilianWordTitle = tvCivilianWordTitle;
        this.tvConfirm = tvConfirm;
        this.tvConfirmCountdown = tvConfirmCountdown;
        this.tvSpyWordTitle = tvSpyWordTitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Widens the root to View for the ViewBinding contract; the MethodTracer calls numbered 21555
     * leave the returned value unchanged.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21555);
        ConstraintLayout constraintLayout = rootLayout;
        MethodTracer.o(21555);
        return constraintLayout;
    }

    @NonNull
    public static LiveDialogGameSpyWordBinding bind(@NonNull View rootView) {
        MethodTracer.i(21554);
        int id;
        // Example: with et_spy_word and tv_title both absent, the break at et_spy_word means
        // tv_title is never checked and only et_spy_word is named.
        missingId: {
            // btn_cancel and btn_confirm are the same ids LiveDialogGameBombWordBinding looks up,
            // but here they are read as different view classes, so each binding works only with
            // its own layout.
            id = R.id.btn_cancel;
            ShapeTvTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            RoundConstraintLayout btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.et_civilian_word;
            AppCompatEditText etCivilianWord = ViewBindings.findChildViewById(rootView, id);
            if (etCivilianWord == null) {
                break missingId;
            }

            id = R.id.et_spy_word;
            AppCompatEditText etSpyWord = ViewBindings.findChildViewById(rootView, id);
            if (etSpyWord == null) {
                break missingId;
            }

            id = R.id.tv_civilian_word_title;
            AppCompatTextView tvCivilianWordTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCivilianWordTitle == null) {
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

            id = R.id.tv_spy_word_title;
            AppCompatTextView tvSpyWordTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSpyWordTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all nine lookups returned non-null.
            LiveDialogGameSpyWordBinding backBinding = new LiveDialogGameSpyWordBinding((ConstraintLayout) rootView, btnCancel,
                    btnConfirm, etCivilianWord, etSpyWord, tvCivilianWordTitle, tvConfirm,
                    tvConfirmCountdown, tvSpyWordTitle, tvTitle);
            MethodTracer.o(21554);
            return backBinding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(21554);
        throw nullPointerException;
    }
}
