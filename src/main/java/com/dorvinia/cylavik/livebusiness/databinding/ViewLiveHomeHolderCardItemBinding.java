/*
 * Binds view_live_home_holder_card_item by inflating its views straight into a required parent and
 * then binding that parent, so getRoot returns the parent. bind needs just one child, found by the
 * id iv_live_room_pic_bg, and throws a NullPointerException naming it when that child is absent.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveHomeHolderCardItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View ivLiveRoomPicBg;

    /**
     * Private; reached only from bind once the single child lookup has succeeded.
     */
    private ViewLiveHomeHolderCardItemBinding(@NonNull View rootView, @NonNull View ivLiveRoomPicBg) {
        this.rootView = rootView;
        this.ivLiveRoomPicBg = ivLiveRoomPicBg;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveHomeHolderCardItemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @NonNull ViewGroup parent) {
        MethodTracer.i(73201);
        // An explicit runtime guard backs up the @NonNull annotation; a null parent fails here
        // with the message "parent" before any inflation happens.
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(73201);
            throw nullPointerException;
        }
        // This overload attaches the inflated views to parent as part of inflation.
        inflater.inflate(R.layout.view_live_home_holder_card_item, parent);
        // The parent becomes the binding's root, and the child is found by searching below it.
        ViewLiveHomeHolderCardItemBinding binding = bind(parent);
        MethodTracer.o(73201);
        return binding;
    }

    @NonNull
    public static ViewLiveHomeHolderCardItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(73202);
        // Name of the first required view that was not found
        String missingId;
        missingId:
        {
            missingId = "ivLiveRoomPicBg";
            View ivLiveRoomPicBg = rootView.findViewById(R.id.iv_live_room_pic_bg);
            if (ivLiveRoomPicBg == null) {
                break missingId;
            }

            // The root is kept as a plain View with no cast, so any container holding the id can
            // be bound.
            ViewLiveHomeHolderCardItemBinding viewLiveHomeHolderCardItemBinding = new ViewLiveHomeHolderCardItemBinding(rootView, ivLiveRoomPicBg);
            MethodTracer.o(73202);
            return viewLiveHomeHolderCardItemBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(73202);
        throw nullPointerException;
    }
}
