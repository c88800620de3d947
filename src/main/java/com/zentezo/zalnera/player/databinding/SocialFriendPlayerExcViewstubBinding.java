/*
 * Wraps the social_friend_player_exc_viewstub layout, whose root is a PPFriendPlayerExcView, and
 * exposes it through both getRoot and excView. bind looks up mPlayerExcView from the root and
 * throws a NullPointerException naming that id if it is absent.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.zentezo.zalnera.player.ui.widget.PPFriendPlayerExcView;

public final class SocialFriendPlayerExcViewstubBinding implements ViewBinding {
    /**
     * Typed as PPFriendPlayerExcView, so bind casts the given root to that class and fails with
     * ClassCastException for any other root.
     */
    @NonNull
    private final PPFriendPlayerExcView rootView;
    @NonNull
    public final PPFriendPlayerExcView excView;

    private SocialFriendPlayerExcViewstubBinding(@NonNull PPFriendPlayerExcView rootView, @NonNull PPFriendPlayerExcView excView) {
        this.rootView = rootView;
        this.excView = excView;
    }

    @Override
    @NonNull
    public PPFriendPlayerExcView getRoot() {
        MethodTracer.i(67276);
        PPFriendPlayerExcView root = rootView;
        MethodTracer.o(67276);
        return root;
    }

    @NonNull
    public static SocialFriendPlayerExcViewstubBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(67273);
        SocialFriendPlayerExcViewstubBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(67273);
        return inflate;
    }

    @NonNull
    public static SocialFriendPlayerExcViewstubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(67274);
        // attachToRoot is false so bind gets the layout root; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.social_friend_player_exc_viewstub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        SocialFriendPlayerExcViewstubBinding bind = bind(root);
        MethodTracer.o(67274);
        return bind;
    }

    @NonNull
    public static SocialFriendPlayerExcViewstubBinding bind(@NonNull View rootView) {
        String missingId;
        MethodTracer.i(67275);
        // findViewById checks the view it is called on before its children, so if the root itself
        // carries id mPlayerExcView, that root is returned and both fields refer to the same view.
        PPFriendPlayerExcView excView = (PPFriendPlayerExcView) rootView.findViewById(R.id.mPlayerExcView);
        if (excView != null) {
            SocialFriendPlayerExcViewstubBinding socialFriendPlayerExcViewstubBinding = new SocialFriendPlayerExcViewstubBinding((PPFriendPlayerExcView) rootView, excView);
            MethodTracer.o(67275);
            return socialFriendPlayerExcViewstubBinding;
        }
        // Only one id is checked, so this is the single possible message: "Missing required view
        // with ID: mPlayerExcView".
        missingId = "mPlayerExcView";
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(67275);
        throw nullPointerException;
    }
}
