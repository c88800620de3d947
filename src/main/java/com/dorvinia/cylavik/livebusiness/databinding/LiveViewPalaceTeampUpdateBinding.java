/*
 * Binds a layout holding two animation views, one for the left team and one for the right. inflate
 * attaches the layout's content to a required parent and binds that parent, so the parent becomes
 * the root. bind requires both views and throws a NullPointerException naming the first id it
 * cannot find. Every exit from the static methods closes its MethodTracer.i call with a matching
 * MethodTracer.o.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewPalaceTeampUpdateBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final WalrusAnimView leftTeamUpdateAnim;
    @NonNull
    public final WalrusAnimView rightTeamUpdateAnim;

    private LiveViewPalaceTeampUpdateBinding(@NonNull View rootView,
            @NonNull WalrusAnimView leftTeamUpdateAnim, @NonNull WalrusAnimView rightTeamUpdateAnim) {
        this.rootView = rootView;
        this.leftTeamUpdateAnim = leftTeamUpdateAnim;
        this.rightTeamUpdateAnim = rightTeamUpdateAnim;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * A null parent gives a NullPointerException with the message "parent" rather than a binding.
     */
    @NonNull
    public static LiveViewPalaceTeampUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        MethodTracer.i(22350);
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(22350);
            throw nullPointerException;
        }
        // Appends the content of live_view_palace_teamp_update to parent, and bind then searches
        // parent for both ids.
        inflater.inflate(R.layout.live_view_palace_teamp_update, parent);
        LiveViewPalaceTeampUpdateBinding bind = bind(parent);
        MethodTracer.o(22350);
        return bind;
    }

    @NonNull
    public static LiveViewPalaceTeampUpdateBinding bind(@NonNull View rootView) {
        MethodTracer.i(22351);
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Left is checked before right, so if both views are missing, only leftTeamUpdateAnim
            // is named in the exception.
            id = R.id.leftTeamUpdateAnim;
            WalrusAnimView leftTeamUpdateAnim = ViewBindings.findChildViewById(rootView, id);
            if (leftTeamUpdateAnim == null) {
                break missingId;
            }

            id = R.id.rightTeamUpdateAnim;
            WalrusAnimView rightTeamUpdateAnim = ViewBindings.findChildViewById(rootView, id);
            if (rightTeamUpdateAnim == null) {
                break missingId;
            }

            // Reached only after both lookups returned non-null views.
            LiveViewPalaceTeampUpdateBinding liveViewPalaceTeampUpdateBinding =  new LiveViewPalaceTeampUpdateBinding(rootView, leftTeamUpdateAnim,
                    rightTeamUpdateAnim);
            MethodTracer.o(22351);
            return liveViewPalaceTeampUpdateBinding;
        }
        // id still holds the id of the lookup that failed, for example R.id.rightTeamUpdateAnim
        // when only the right view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(22351);
        throw nullPointerException;
    }
}
