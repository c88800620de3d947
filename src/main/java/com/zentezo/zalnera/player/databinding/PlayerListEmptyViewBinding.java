/*
 * Binds the player_list_empty_view layout, a LinearLayout root, to its one required TextView,
 * emptyTip. inflate builds the tree and passes the root to bind. bind finds the TextView once and
 * stores it, so callers can set its text without searching again. bind alone serves when the tree
 * was inflated elsewhere.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;

public final class PlayerListEmptyViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under R.id.empty_tip, so the field name differs from the XML id.
     */
    @NonNull
    public final TextView emptyTip;

    private PlayerListEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyTip) {
        this.rootView = rootView;
        this.emptyTip = emptyTip;
    }

    /**
     * Same object as getRootLayout, typed as View to satisfy ViewBinding.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(61496);
        LinearLayout root = getRootLayout();
        MethodTracer.o(61496);
        return root;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static PlayerListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(61490);
        PlayerListEmptyViewBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(61490);
        return inflate;
    }

    @NonNull
    public static PlayerListEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(61493);
        // The parent only supplies layout params for the root; false makes inflate return the root
        // itself, which is attached below when asked.
        View root = inflater.inflate(R.layout.player_list_empty_view, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        PlayerListEmptyViewBinding bind = bind(root);
        MethodTracer.o(61493);
        return bind;
    }

    @NonNull
    public static PlayerListEmptyViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(61495);
        // Leaves the block with the name of the first required view that is missing
        String idName;
        missingId:
        {
            // The recorded name is emptyTip rather than the XML id empty_tip, so a name from the
            // error message has to be mapped back before searching the layout file.
            idName = "emptyTip";
            TextView emptyTip = rootView.findViewById(R.id.empty_tip);
            if (emptyTip == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout, else ClassCastException.
            PlayerListEmptyViewBinding binding = new PlayerListEmptyViewBinding((LinearLayout) rootView, emptyTip);
            MethodTracer.o(61495);
            return binding;
        }
        // MethodTracer.o gets the entry number on this path too, before the throw.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(idName));
        MethodTracer.o(61495);
        throw exception;
    }
}
