/*
 * Binds a minimize control layout made of a button, an effect view and a plain marker view, each
 * of them required. inflate attaches the layout's content to a non-null parent and binds that
 * parent. bind looks up the three ids in order and fails with a NullPointerException naming the
 * first one it cannot find. Matching MethodTracer.i and MethodTracer.o calls bracket both static
 * methods on every path.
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
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewMinigameMinimizeLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final PPButton minimizeButton;
    @NonNull
    public final CommonEffectWalrusView minimizeEffect;
    /**
     * Typed only as View, so a caller that needs a specific subclass must cast it.
     */
    @NonNull
    public final View minimizeMark;

    private LiveViewMinigameMinimizeLayoutBinding(@NonNull View rootView, @NonNull PPButton minimizeButton,
            @NonNull CommonEffectWalrusView minimizeEffect, @NonNull View minimizeMark) {
        this.rootView = rootView;
        this.minimizeButton = minimizeButton;
        this.minimizeEffect = minimizeEffect;
        this.minimizeMark = minimizeMark;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * A null parent throws a NullPointerException with the message "parent" instead of producing a
     * binding.
     */
    @NonNull
    public static LiveViewMinigameMinimizeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        MethodTracer.i(22342);
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(22342);
            throw nullPointerException;
        }
        // With a non-null parent this inflate call attaches the content, and the binding's root
        // becomes parent rather than a new view.
        inflater.inflate(R.layout.live_view_minigame_minimize_layout, parent);
        LiveViewMinigameMinimizeLayoutBinding bind = bind(parent);
        MethodTracer.o(22342);
        return bind;
    }

    @NonNull
    public static LiveViewMinigameMinimizeLayoutBinding bind(@NonNull View rootView) {
        MethodTracer.i(22343);
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The button is checked first, so a layout missing several ids reports the button's
            // id. If only the mark is missing, the first two lookups pass and the message names
            // minigame_minimize_mark.
            id = R.id.minigame_minimize_btn;
            PPButton minimizeButton = ViewBindings.findChildViewById(rootView, id);
            if (minimizeButton == null) {
                break missingId;
            }

            id = R.id.minigame_minimize_effect;
            CommonEffectWalrusView minimizeEffect = ViewBindings.findChildViewById(rootView, id);
            if (minimizeEffect == null) {
                break missingId;
            }

            id = R.id.minigame_minimize_mark;
            View minimizeMark = ViewBindings.findChildViewById(rootView, id);
            if (minimizeMark == null) {
                break missingId;
            }

            LiveViewMinigameMinimizeLayoutBinding liveViewMinigameMinimizeLayoutBinding =  new LiveViewMinigameMinimizeLayoutBinding(rootView, minimizeButton,
                    minimizeEffect, minimizeMark);
            MethodTracer.o(22343);
            return liveViewMinigameMinimizeLayoutBinding;
        }
        // Only reached through a break, with id still set to the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(22343);
        throw nullPointerException;
    }
}
