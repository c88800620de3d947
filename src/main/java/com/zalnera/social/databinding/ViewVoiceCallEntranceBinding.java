/*
 * Binds the voice-call entrance layout: a RelativeLayout root holding a ConstraintLayout
 * container, heartbeat and phone-icon images, and a description text. The inflate overloads create
 * a detached root, add it to a parent only when asked, and pass it to bind. bind finds the four
 * children in a fixed order and throws a NullPointerException naming the first missing ID.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;

public final class ViewVoiceCallEntranceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Found under R.id.clContainer; field names here drop the ID prefixes, but failure messages
     * use the ID names, such as "clContainer" and "tvDes".
     */
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final ImageView heartbeatView;
    @NonNull
    public final ImageView phoneIconView;
    @NonNull
    public final TextView desView;

    private ViewVoiceCallEntranceBinding(@NonNull RelativeLayout rootView,
                                         @NonNull ConstraintLayout containerLayout,
                                         @NonNull ImageView heartbeatView,
                                         @NonNull ImageView phoneIconView,
                                         @NonNull TextView desView) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.heartbeatView = heartbeatView;
        this.phoneIconView = phoneIconView;
        this.desView = desView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Forwards to getRootLayout within a MethodTracer.i and MethodTracer.o pair sharing one
        // number.
        MethodTracer.i(111994);
        RelativeLayout rootLayout = getRootLayout();
        MethodTracer.o(111994);
        return rootLayout;
    }

    @NonNull
    public static ViewVoiceCallEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(111991);
        // Null parent and no attach: the root comes back with no container and no parent-derived
        // layout params.
        ViewVoiceCallEntranceBinding binding = inflate(inflater, null, false);
        MethodTracer.o(111991);
        return binding;
    }

    @NonNull
    public static ViewVoiceCallEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(111992);
        // Inflation never attaches; a supplied parent only provides layout params for the root,
        // and the addView below attaches it when asked.
        View root = inflater.inflate(R.layout.view_voice_call_entrance, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException, despite the
        // @Nullable annotation on parent.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewVoiceCallEntranceBinding binding = bind(root);
        MethodTracer.o(111992);
        return binding;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ViewVoiceCallEntranceBinding bind(@NonNull View rootView) {
        MethodTracer.i(111993);
        // Checks run clContainer, ivHeartbeat, ivPhoneIcon, tvDes. If ivPhoneIcon and tvDes are
        // both absent, the message reads "Missing required view with ID: ivPhoneIcon" and tvDes is
        // never looked up.
        int id = R.id.clContainer;
        ConstraintLayout containerLayout =  rootView.findViewById(id);
        if (containerLayout == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("clContainer"));
            // Closing the trace before each throw keeps entry and exit calls paired on failure.
            MethodTracer.o(111993);
            throw nullPointerException;
        } else {
            id = R.id.ivHeartbeat;
            ImageView heartbeatView =  rootView.findViewById(id);
            if (heartbeatView == null) {
                NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("ivHeartbeat"));
                MethodTracer.o(111993);
                throw nullPointerException;
            } else {
                id = R.id.ivPhoneIcon;
                ImageView phoneIconView =  rootView.findViewById(id);
                if (phoneIconView == null) {
                    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("ivPhoneIcon"));
                    MethodTracer.o(111993);
                    throw nullPointerException;
                } else {
                    id = R.id.tvDes;
                    TextView desView =  rootView.findViewById(id);
                    if (desView == null) {
                        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("tvDes"));
                        MethodTracer.o(111993);
                        throw nullPointerException;
                    } else {
                        // Constructed only after all four lookups succeed; the cast requires the
                        // root to be a RelativeLayout, or ClassCastException is thrown.
                        ViewVoiceCallEntranceBinding binding = new ViewVoiceCallEntranceBinding((RelativeLayout) rootView, containerLayout, heartbeatView, phoneIconView, desView);
                        MethodTracer.o(111993);
                        return binding;
                    }
                }
            }
        }
    }
}
