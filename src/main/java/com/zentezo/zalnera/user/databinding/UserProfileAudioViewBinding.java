/*
 * Binds the profile audio view, made of a background image, a play-state icon, a countdown text
 * and a record-audio text, that is inflated into a caller's container. inflate requires a parent,
 * adds the layout to it and binds that parent, so the root is the container. bind finds the four
 * children by id in order and throws naming the first missing id. getRoot returns the stored view
 * untraced, while inflate and bind are bracketed by paired MethodTracer calls.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zalnera.component.ui.widget.PPIconFontTextView;

public final class UserProfileAudioViewBinding implements ViewBinding {
    /**
     * A plain View, since bind takes any view; after inflate it is the parent container.
     */
    private final View rootView;

    public final AppCompatImageView ivBg;

    public final AppCompatImageView ivPlayStateIcon;

    public final PPIconFontTextView tvCountDown;

    public final AppCompatTextView tvRecordAudio;

    private UserProfileAudioViewBinding(View rootView, AppCompatImageView ivBg,
                                        AppCompatImageView ivPlayStateIcon,
                                        PPIconFontTextView tvCountDown,
                                        AppCompatTextView tvRecordAudio) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivPlayStateIcon = ivPlayStateIcon;
        this.tvCountDown = tvCountDown;
        this.tvRecordAudio = tvRecordAudio;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * A null parent throws NullPointerException with message "parent" before inflating, because
     * the parent becomes the binding root; the exit call runs first so the trace stays paired.
     */
    public static UserProfileAudioViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        MethodTracer.i(34220);
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            MethodTracer.o(34220);
            throw e;
        } else {
            // The two-argument LayoutInflater.inflate attaches to a non-null root, so the views
            // join parent, and bind then searches parent for them.
            inflater.inflate(R.layout.user_profile_audio_view, parent);
            UserProfileAudioViewBinding binding = bind(parent);
            MethodTracer.o(34220);
            return binding;
        }
    }

    /**
     * Each lookup stores its id first, so a break leaves id naming the missing view. The order
     * ivBg, ivPlayStateIcon, tvCountDown, tvRecordAudio decides which one is reported: if only
     * tvCountDown is absent, the message names tvCountDown.
     */
    public static UserProfileAudioViewBinding bind(View rootView) {
        MethodTracer.i(34221);
        int id;
        missingId:
        {
            id = R.id.ivBg;
            AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivPlayStateIcon;
            AppCompatImageView ivPlayStateIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayStateIcon == null) {
                break missingId;
            }

            id = R.id.tvCountDown;
            PPIconFontTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missingId;
            }

            id = R.id.tvRecordAudio;
            AppCompatTextView tvRecordAudio = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordAudio == null) {
                break missingId;
            }

            // ivBg and ivPlayStateIcon share a type, so the argument order must match the
            // constructor's parameters or the two images would be swapped without a compile error.
            UserProfileAudioViewBinding binding = new UserProfileAudioViewBinding(rootView, ivBg, ivPlayStateIcon,
                    tvCountDown, tvRecordAudio);
            MethodTracer.o(34221);
            return binding;
        }
        // getResourceName turns the saved id into its package:type/entry name for the message, and
        // the exit call runs before the throw so the entry is closed.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(34221);
        throw e;
    }
}
