/*
 * Binds seven views of the call avatar layout (a follow button, a mute state view, the avatar
 * image, its border, a white ring, an SVGAImageView and the user name text) to typed final fields.
 * inflate attaches the layout to a caller's parent and binds from that parent, so getRoot returns
 * the parent. bind either finds all seven views or throws a NullPointerException naming the first
 * missing id.
 */
package com.zalnera.voicecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.opensource.svgaplayer.SVGAImageView;
import com.zalnera.voicecall.R;
import com.zalnera.voicecall.ui.widgets.VoiceCallFollowButton;
import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;

public final class VoicecallViewCallAvatarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Field names here match their R.id names exactly, for example btnFollow from R.id.btnFollow.
     */
    @NonNull
    public final VoiceCallFollowButton btnFollow;

    @NonNull
    public final ShapeTextView btnMuteState;

    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivAvatarBorder;

    @NonNull
    public final RoundImageView rivAvatarWhiteRing;

    @NonNull
    public final SVGAImageView svgaWave;

    @NonNull
    public final AppCompatTextView tvUserName;

    /**
     * Private and reached only from bind, after all seven lookups returned a view.
     */
    private VoicecallViewCallAvatarBinding(@NonNull View rootView,
                                           @NonNull VoiceCallFollowButton btnFollow, @NonNull ShapeTextView btnMuteState,
                                           @NonNull ShapeableImageView ivAvatar, @NonNull AppCompatImageView ivAvatarBorder,
                                           @NonNull RoundImageView rivAvatarWhiteRing, @NonNull SVGAImageView svgaWave,
                                           @NonNull AppCompatTextView tvUserName) {
        this.rootView = rootView;
        this.btnFollow = btnFollow;
        this.btnMuteState = btnMuteState;
        this.ivAvatar = ivAvatar;
        this.ivAvatarBorder = ivAvatarBorder;
        this.rivAvatarWhiteRing = rivAvatarWhiteRing;
        this.svgaWave = svgaWave;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * A null parent is rejected before inflating with a NullPointerException whose message is
     * "parent"; otherwise the layout's views go into parent and bind(parent) is returned.
     */
    @NonNull
    public static VoicecallViewCallAvatarBinding inflate(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup parent) {
        MethodTracer.i(31204);
        if (parent == null) {
            NullPointerException exception = new NullPointerException("parent");
            MethodTracer.o(31204);
            throw exception;
        }
        // Because parent is non-null, this call attaches the views to parent, where bind then
        // finds them.
        inflater.inflate(R.layout.voicecall_view_call_avatar, parent);
        VoicecallViewCallAvatarBinding bind = bind(parent);
        MethodTracer.o(31204);
        return bind;
    }

    /**
     * Checks the seven ids in a fixed order, btnFollow first and tvUserName last; the first null
     * result jumps to the error path, so views after it are never looked up.
     */
    @NonNull
    public static VoicecallViewCallAvatarBinding bind(@NonNull View rootView) {
        MethodTracer.i(31205);
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        missingId:
        {
            id = R.id.btnFollow;
            VoiceCallFollowButton btnFollow = ViewBindings.findChildViewById(rootView, id);
            if (btnFollow == null) {
                break missingId;
            }

            id = R.id.btnMuteState;
            ShapeTextView btnMuteState = ViewBindings.findChildViewById(rootView, id);
            if (btnMuteState == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivAvatarBorder;
            AppCompatImageView ivAvatarBorder = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarBorder == null) {
                break missingId;
            }

            id = R.id.rivAvatarWhiteRing;
            RoundImageView rivAvatarWhiteRing = ViewBindings.findChildViewById(rootView, id);
            if (rivAvatarWhiteRing == null) {
                break missingId;
            }

            id = R.id.svgaWave;
            SVGAImageView svgaWave = ViewBindings.findChildViewById(rootView, id);
            if (svgaWave == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // Each argument goes to the parameter of the same name; the compiler checks the order
            // only as far as the argument types differ.
            VoicecallViewCallAvatarBinding bind = new VoicecallViewCallAvatarBinding(rootView,
                    btnFollow, btnMuteState, ivAvatar, ivAvatarBorder, rivAvatarWhiteRing,
                    svgaWave, tvUserName);
            MethodTracer.o(31205);
            return bind;
        }
        // Example: with ivAvatar absent, btnFollow and btnMuteState are found, id stays
        // R.id.ivAvatar, and the message ends with its full resource name of the form
        // package:id/ivAvatar.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit call comes before the throw so it still matches the entry call at the top of
        // bind.
        MethodTracer.o(31205);
        throw exception;
    }
}
