/*
 * Binds the eight buttons of the activity_social_match_test layout, whose root is a LinearLayout,
 * to public final fields. The layout and IDs come from this module's R class. inflate inflates the
 * layout, optionally adds it to a parent, then calls bind. bind finds each button by ID in a fixed
 * order and builds the binding only if all eight are present. Otherwise it throws a
 * NullPointerException naming the first button it did not find.
 */
package com.zalnera.voicecall.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.voicecall.R;

public final class ActivitySocialMatchTestBinding implements ViewBinding {
    /**
     * The root stays private and is read through getRoot; the buttons are exposed directly as
     * fields.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final Button btnChatMatch;
    @NonNull
    public final Button btnDefaultDialog;
    @NonNull
    public final Button btnLiveRoomMatch;
    @NonNull
    public final Button btnRadioMatch;
    @NonNull
    public final Button btnVoicePlayerMatch;
    @NonNull
    public final Button btnVoicePlayerStopMatch;
    @NonNull
    public final Button btnVoiceUserMatch;
    @NonNull
    public final Button btnVoiceUserStopMatch;

    /**
     * The constructor is private, so only bind creates instances, and it passes a non-null button
     * for every field.
     */
    private ActivitySocialMatchTestBinding(@NonNull LinearLayout rootLayout, @NonNull Button btnChatMatch, @NonNull Button btnDefaultDialog, @NonNull Button btnLiveRoomMatch, @NonNull Button btnRadioMatch, @NonNull Button btnVoicePlayerMatch, @NonNull Button btnVoicePlayerStopMatch, @NonNull Button btnVoiceUserMatch, @NonNull Button btnVoiceUserStopMatch) {
        this.rootLayout = rootLayout;
        this.btnChatMatch = btnChatMatch;
        this.btnDefaultDialog = btnDefaultDialog;
        this.btnLiveRoomMatch = btnLiveRoomMatch;
        this.btnRadioMatch = btnRadioMatch;
        this.btnVoicePlayerMatch = btnVoicePlayerMatch;
        this.btnVoicePlayerStopMatch = btnVoicePlayerStopMatch;
        this.btnVoiceUserMatch = btnVoiceUserMatch;
        this.btnVoiceUserStopMatch = btnVoiceUserStopMatch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The i and o pair wraps each method with a number of its own, and o is called before the
        // method returns or throws its own exception.
        MethodTracer.i(4135);
        LinearLayout linearLayout = this.rootLayout;
        MethodTracer.o(4135);
        return linearLayout;
    }

    @NonNull
    public static ActivitySocialMatchTestBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(4132);
        // The no-parent shortcut gives the root no layout parameters from a ViewGroup and leaves
        // it unattached.
        ActivitySocialMatchTestBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(4132);
        return inflate;
    }

    @NonNull
    public static ActivitySocialMatchTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(4133);
        // Inflating with attachToRoot false but a real parent gives the root layout parameters
        // from parent; addView attaches it only when asked. A null parent with attachToParent true
        // fails in addView.
        View root = inflater.inflate(R.layout.activity_social_match_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivitySocialMatchTestBinding bind = bind(root);
        MethodTracer.o(4133);
        return bind;
    }

    @NonNull
    public static ActivitySocialMatchTestBinding bind(@NonNull View rootView) {
        // Set to the field name of the first missing button; the throwing path is the only one
        // that reads it.
        String missingId;
        MethodTracer.i(4134);
        // The buttons are checked in field order, each lookup nested under the previous success.
        // If btnRadioMatch and btnVoiceUserMatch are both absent, only "btnRadioMatch" is
        // reported, because the search stops there.
        Button btnChatMatch = (Button) rootView.findViewById(R.id.btnChatMatch);
        if (btnChatMatch == null) {
            missingId = "btnChatMatch";
        } else {
            // Each cast to Button assumes the view with that ID is a Button; any other type throws
            // ClassCastException instead of the NullPointerException below.
            Button btnDefaultDialog = (Button) rootView.findViewById(R.id.btnDefaultDialog);
            if (btnDefaultDialog == null) {
                missingId = "btnDefaultDialog";
            } else {
                Button btnLiveRoomMatch = (Button) rootView.findViewById(R.id.btnLiveRoomMatch);
                if (btnLiveRoomMatch == null) {
                    missingId = "btnLiveRoomMatch";
                } else {
                    Button btnRadioMatch = (Button) rootView.findViewById(R.id.btnRadioMatch);
                    if (btnRadioMatch == null) {
                        missingId = "btnRadioMatch";
                    } else {
                        Button btnVoicePlayerMatch = (Button) rootView.findViewById(R.id.btnVoicePlayerMatch);
                        if (btnVoicePlayerMatch == null) {
                            missingId = "btnVoicePlayerMatch";
                        } else {
                            Button btnVoicePlayerStopMatch = (Button) rootView.findViewById(R.id.btnVoicePlayerStopMatch);
                            if (btnVoicePlayerStopMatch == null) {
                                missingId = "btnVoicePlayerStopMatch";
                            } else {
                                Button btnVoiceUserMatch = (Button) rootView.findViewById(R.id.btnVoiceUserMatch);
                                if (btnVoiceUserMatch == null) {
                                    missingId = "btnVoiceUserMatch";
                                } else {
                                    Button btnVoiceUserStopMatch = (Button) rootView.findViewById(R.id.btnVoiceUserStopMatch);
                                    if (btnVoiceUserStopMatch == null) {
                                        missingId = "btnVoiceUserStopMatch";
                                    } else {
                                        // The root is cast to LinearLayout, so the layout's
                                        // top-level view must be one.
                                        ActivitySocialMatchTestBinding activitySocialMatchTestBinding = new ActivitySocialMatchTestBinding((LinearLayout) rootView, btnChatMatch, btnDefaultDialog, btnLiveRoomMatch, btnRadioMatch, btnVoicePlayerMatch, btnVoicePlayerStopMatch, btnVoiceUserMatch, btnVoiceUserStopMatch);
                                        MethodTracer.o(4134);
                                        return activitySocialMatchTestBinding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Here the IDs are camelCase, so the field name in the message matches the ID exactly, for
        // example R.id.btnChatMatch gives "btnChatMatch".
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: "+missingId);
        MethodTracer.o(4134);
        throw nullPointerException;
    }
}
