/*
 * Binds the viewstub_player_opera_order_entrance layout, whose root view is a
 * PlayerOperaOrderEntranceView. No children are looked up, so the binding is only a typed handle
 * on that root. The one-argument inflate delegates with no parent and no attach. The
 * three-argument one inflates and optionally attaches, and both end in bind.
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
import com.zentezo.zalnera.player.ui.widget.PlayerOperaOrderEntranceView;

public final class ViewstubPlayerOperaOrderEntranceBinding implements ViewBinding {
    @NonNull
    private final PlayerOperaOrderEntranceView rootView;

    private ViewstubPlayerOperaOrderEntranceBinding(@NonNull PlayerOperaOrderEntranceView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ViewstubPlayerOperaOrderEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(54233);
        // With no parent, the root's layout attributes cannot be turned into layout params, and
        // the tree is returned unattached.
        ViewstubPlayerOperaOrderEntranceBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(54233);
        return inflate;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(54236);
        PlayerOperaOrderEntranceView root = getRootView();
        MethodTracer.o(54236);
        return root;
    }

    @NonNull
    public static ViewstubPlayerOperaOrderEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(54234);
        // Passing parent with attachToRoot false lets it supply layout params without the inflater
        // adding the view. addView attaches the view only when asked to.
        View root = inflater.inflate(R.layout.viewstub_player_opera_order_entrance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewstubPlayerOperaOrderEntranceBinding bind = bind(root);
        MethodTracer.o(54234);
        return bind;
    }

    @NonNull
    public PlayerOperaOrderEntranceView getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ViewstubPlayerOperaOrderEntranceBinding bind(@NonNull View rootView) {
        MethodTracer.i(54235);
        // Guards against a null argument despite @NonNull, and throws before any cast is
        // attempted.
        if (rootView == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            MethodTracer.o(54235);
            throw nullPointerException;
        }
        // A root of any other type throws ClassCastException at this cast.
        ViewstubPlayerOperaOrderEntranceBinding viewstubPlayerOperaOrderEntranceBinding = new ViewstubPlayerOperaOrderEntranceBinding((PlayerOperaOrderEntranceView) rootView);
        MethodTracer.o(54235);
        return viewstubPlayerOperaOrderEntranceBinding;
    }
}
