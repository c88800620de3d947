/*
 * Binds the thirteen views of the voice call bottom operation layout to typed final fields, named
 * with a calling prefix (hang up, mute, speaker, their captions and a container) or an incoming
 * prefix (answer, hang up, their captions, a container and a middle spacer). inflate adds the
 * layout's views straight into a caller-supplied parent and then passes that parent to bind, so
 * the parent becomes the binding's root. bind looks the views up in a fixed order and either
 * builds the binding from all of them or throws, naming the first id it could not find.
 */
package com.zalnera.voicecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.voicecall.R;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;

public final class VoicecallLayoutBottomOperationBinding implements ViewBinding {
    /**
     * The binding's root; when built through inflate this is the caller's parent, not a view
     * created from the layout.
     */
    @NonNull
    private final View rootView;

    /**
     * Each public field holds the view found under the id of the same name with an m prefix and a
     * capital first letter, for example callingBtnsLayout from R.id.mCallingBtnsLayout.
     */
    @NonNull
    public final ConstraintLayout callingBtnsLayout;

    @NonNull
    public final ShapeTextView callingHangUpBtn;

    @NonNull
    public final TextView callingHangUpText;

    @NonNull
    public final AppCompatImageView callingMuteBtn;

    @NonNull
    public final TextView callingMuteText;

    @NonNull
    public final AppCompatImageView callingSpeakerBtn;

    @NonNull
    public final TextView callingSpeakerText;

    @NonNull
    public final ShapeTextView incomingAnswerBtn;

    @NonNull
    public final TextView incomingAnswerText;

    @NonNull
    public final ConstraintLayout incomingBtnsLayout;

    @NonNull
    public final ShapeTextView incomingHangupBtn;

    @NonNull
    public final TextView incomingHangupText;

    @NonNull
    public final View incomingMiddleSpace;

    /**
     * Private and called only from bind, after every lookup returned non-null, so no field of a
     * built binding is null.
     */
    private VoicecallLayoutBottomOperationBinding(@NonNull View rootView,
                                                  @NonNull ConstraintLayout callingBtnsLayout, @NonNull ShapeTextView callingHangUpBtn,
                                                  @NonNull TextView callingHangUpText, @NonNull AppCompatImageView callingMuteBtn,
                                                  @NonNull TextView callingMuteText, @NonNull AppCompatImageView callingSpeakerBtn,
                                                  @NonNull TextView callingSpeakerText, @NonNull ShapeTextView incomingAnswerBtn,
                                                  @NonNull TextView incomingAnswerText, @NonNull ConstraintLayout incomingBtnsLayout,
                                                  @NonNull ShapeTextView incomingHangupBtn, @NonNull TextView incomingHangupText,
                                                  @NonNull View incomingMiddleSpace) {
        this.rootView = rootView;
        this.callingBtnsLayout = callingBtnsLayout;
        this.callingHangUpBtn = callingHangUpBtn;
        this.callingHangUpText = callingHangUpText;
        this.callingMuteBtn = callingMuteBtn;
        this.callingMuteText = callingMuteText;
        this.callingSpeakerBtn = callingSpeakerBtn;
        this.callingSpeakerText = callingSpeakerText;
        this.incomingAnswerBtn = incomingAnswerBtn;
        this.incomingAnswerText = incomingAnswerText;
        this.incomingBtnsLayout = incomingBtnsLayout;
        this.incomingHangupBtn = incomingHangupBtn;
        this.incomingHangupText = incomingHangupText;
        this.incomingMiddleSpace = incomingMiddleSpace;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * A null parent is rejected before any inflation with a NullPointerException whose message is
     * "parent"; the tracer exit call comes first so the entry call is always paired.
     */
    @NonNull
    public static VoicecallLayoutBottomOperationBinding inflate(@NonNull LayoutInflater inflater,
                                                                @NonNull ViewGroup parent) {
        MethodTracer.i(31182);
        if (parent == null) {
            NullPointerException exception = new NullPointerException("parent");
            MethodTracer.o(31182);
            throw exception;
        }
        // With a non-null parent this two-argument inflate attaches the new views to parent, which
        // is why bind is then run on parent itself.
        inflater.inflate(R.layout.voicecall_layout_bottom_operation, parent);
        VoicecallLayoutBottomOperationBinding bind = bind(parent);
        MethodTracer.o(31182);
        return bind;
    }

    /**
     * Finds each required view below rootView with ViewBindings.findChildViewById, in the order
     * written; a null result breaks out of the labeled block, skipping every later lookup and the
     * constructor while id still holds the failed one.
     */
    @NonNull
    public static VoicecallLayoutBottomOperationBinding bind(@NonNull View rootView) {
        MethodTracer.i(31183);
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        missingId:
        {
            // Checked first, so mCallingBtnsLayout is the id reported whenever it is absent,
            // whatever else is absent too.
            id = R.id.mCallingBtnsLayout;
            ConstraintLayout callingBtnsLayout = ViewBindings.findChildViewById(rootView, id);
            if (callingBtnsLayout == null) {
                break missingId;
            }

            id = R.id.mCallingHangUpBtn;
            ShapeTextView callingHangUpBtn = ViewBindings.findChildViewById(rootView, id);
            if (callingHangUpBtn == null) {
                break missingId;
            }

            id = R.id.mCallingHangUpText;
            TextView callingHangUpText = ViewBindings.findChildViewById(rootView, id);
            if (callingHangUpText == null) {
                break missingId;
            }

            id = R.id.mCallingMuteBtn;
            AppCompatImageView callingMuteBtn = ViewBindings.findChildViewById(rootView, id);
            if (callingMuteBtn == null) {
                break missingId;
            }

            id = R.id.mCallingMuteText;
            TextView callingMuteText = ViewBindings.findChildViewById(rootView, id);
            if (callingMuteText == null) {
                break missingId;
            }

            id = R.id.mCallingSpeakerBtn;
            AppCompatImageView callingSpeakerBtn = ViewBindings.findChildViewById(rootView, id);
            if (callingSpeakerBtn == null) {
                break missingId;
            }

            id = R.id.mCallingSpeakerText;
            TextView callingSpeakerText = ViewBindings.findChildViewById(rootView, id);
            if (callingSpeakerText == null) {
                break missingId;
            }

            id = R.id.mIncomingAnswerBtn;
            ShapeTextView incomingAnswerBtn = ViewBindings.findChildViewById(rootView, id);
            if (incomingAnswerBtn == null) {
                break missingId;
            }

            id = R.id.mIncomingAnswerText;
            TextView incomingAnswerText = ViewBindings.findChildViewById(rootView, id);
            if (incomingAnswerText == null) {
                break missingId;
            }

            id = R.id.mIncomingBtnsLayout;
            ConstraintLayout incomingBtnsLayout = ViewBindings.findChildViewById(rootView, id);
            if (incomingBtnsLayout == null) {
                break missingId;
            }

            id = R.id.mIncomingHangupBtn;
            ShapeTextView incomingHangupBtn = ViewBindings.findChildViewById(rootView, id);
            if (incomingHangupBtn == null) {
                break missingId;
            }

            id = R.id.mIncomingHangupText;
            TextView incomingHangupText = ViewBindings.findChildViewById(rootView, id);
            if (incomingHangupText == null) {
                break missingId;
            }

            // Typed only as View, so a view of any class under this id is accepted; this is the
            // last check before the binding is built.
            id = R.id.mIncomingMiddleSpace;
            View incomingMiddleSpace = ViewBindings.findChildViewById(rootView, id);
            if (incomingMiddleSpace == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order; several neighbours share a
            // type, such as the TextView captions, so a swap would still compile and put views in
            // the wrong fields.
            VoicecallLayoutBottomOperationBinding bind = new VoicecallLayoutBottomOperationBinding(rootView,
                    callingBtnsLayout, callingHangUpBtn, callingHangUpText, callingMuteBtn,
                    callingMuteText, callingSpeakerBtn, callingSpeakerText, incomingAnswerBtn,
                    incomingAnswerText, incomingBtnsLayout, incomingHangupBtn, incomingHangupText,
                    incomingMiddleSpace);
            MethodTracer.o(31183);
            return bind;
        }
        // Example: if mCallingMuteBtn is missing while the four views before it were found, id
        // here is R.id.mCallingMuteBtn and getResourceName gives a name of the form
        // package:id/mCallingMuteBtn, which ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit call precedes the throw so that the failing path, like the returning one, makes
        // its exit call with the entry call's number.
        MethodTracer.o(31183);
        throw exception;
    }
}
