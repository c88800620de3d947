/*
 * Binds item_choose_game_view, whose root bind casts straight to TextView, so the binding holds
 * only that one view. inflate creates it, optionally attaches it to parent, and bind wraps it
 * after a null check.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * Has no public view fields, so callers reach the TextView through getRoot.
 */
public final class ItemChooseGameViewBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemChooseGameViewBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        MethodTracer.i(103919);
        TextView textView = this.rootView;
        MethodTracer.o(103919);
        return textView;
    }

    @NonNull
    public static ItemChooseGameViewBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(103916);
        ItemChooseGameViewBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(103916);
        return inflate;
    }

    /**
     * attachToRoot false makes inflate return the TextView itself rather than parent. parent must
     * be non-null when attachToParent is true, since addView is called on it.
     */
    @NonNull
    public static ItemChooseGameViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        MethodTracer.i(103917);
        View root = inflater.inflate(R.layout.item_choose_game_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemChooseGameViewBinding bind = bind(root);
        MethodTracer.o(103917);
        return bind;
    }

    /**
     * Nothing is looked up by ID, because rootView is the whole layout. A null argument throws
     * NullPointerException with the message "rootView", and an argument that is not a TextView
     * fails the cast with ClassCastException.
     */
    @NonNull
    public static ItemChooseGameViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(103918);
        if (rootView != null) {
            ItemChooseGameViewBinding itemChooseGameViewBinding = new ItemChooseGameViewBinding((TextView) rootView);
            MethodTracer.o(103918);
            return itemChooseGameViewBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("rootView");
        MethodTracer.o(103918);
        throw nullPointerException;
    }
}
