/*
 * Binds an avatar image and a nickname text for a user info view that is inflated straight into a
 * caller's parent. inflate attaches the layout's views to parent and then binds parent, so the
 * root held by the binding is that parent. bind finds both children by id and throws naming
 * whichever one is absent first.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LivePalaceFloatScreenUserInfoViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ShapeableImageView civAvatar;

    @NonNull
    public final TextView tvNickName;

    private LivePalaceFloatScreenUserInfoViewBinding(
            @NonNull View rootView,
            @NonNull ShapeableImageView civAvatar,
            @NonNull TextView tvNickName
    ) {
        this.rootView = rootView;
        this.civAvatar = civAvatar;
        this.tvNickName = tvNickName;
    }

    @NonNull
    public static LivePalaceFloatScreenUserInfoViewBinding bind(@NonNull View view) {
        MethodTracer.i(21988);
        int id;
        // If civAvatar is absent, the break leaves id at R.id.civAvatar and tvNickName is not
        // searched; otherwise id moves on to tvNickName.
        missingId:
        {
            id = R.id.civAvatar;
            ShapeableImageView civAvatar = ViewBindings.findChildViewById(view, id);
            if (civAvatar == null) {
                break missingId;
            }

            id = R.id.tvNickName;
            TextView tvNickName = ViewBindings.findChildViewById(view, id);
            if (tvNickName == null) {
                break missingId;
            }

            // view is kept as the root without a cast, so any View containing both ids can be
            // bound.
            LivePalaceFloatScreenUserInfoViewBinding binding = new LivePalaceFloatScreenUserInfoViewBinding(view, civAvatar, tvNickName);
            MethodTracer.o(21988);
            return binding;
        }
        String missingId = view.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(21988);
        throw exception;
    }

    @NonNull
    public static LivePalaceFloatScreenUserInfoViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(21987);
        // A null parent throws with message "parent" before anything is inflated.
        if (parent == null) {
            NullPointerException exception = new NullPointerException("parent");
            MethodTracer.o(21987);
            throw exception;
        }
        inflater.inflate(R.layout.live_palace_float_screen_user_info_view, parent);
        // Binds the parent because the inflate call above attached the layout's views to it, and
        // its return value is not kept.
        LivePalaceFloatScreenUserInfoViewBinding binding = bind(parent);
        MethodTracer.o(21987);
        return binding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
