/*
 * Binds a layout whose children are inflated straight into a caller-supplied parent, so that
 * parent becomes the binding root, and holds its one RecyclerView. inflate requires a non-null
 * parent and binds the parent itself rather than a separately inflated view.
 */
package com.zalnera.giftreward.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.giftreward.R;

public final class GiftrewardAlbumViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView albumRecyclerView;

    private GiftrewardAlbumViewBinding(@NonNull View rootView, @NonNull RecyclerView albumRecyclerView) {
        this.rootView = rootView;
        this.albumRecyclerView = albumRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the parent passed to inflate, or the view given to bind, with no tracer calls
        // around it.
        return this.rootView;
    }

    @NonNull
    public static GiftrewardAlbumViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(11363);
        // The two-argument LayoutInflater.inflate attaches the new children to parent, so the
        // RecyclerView lookup has to search parent; a null parent instead throws
        // NullPointerException with the message parent.
        if (parent != null) {
            inflater.inflate(R.layout.giftreward_album_view, parent);
            GiftrewardAlbumViewBinding bind = bind(parent);
            MethodTracer.o(11363);
            return bind;
        }
        NullPointerException nullPointerException = new NullPointerException("parent");
        MethodTracer.o(11363);
        throw nullPointerException;
    }

    @NonNull
    public static GiftrewardAlbumViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(11364);
        // rootView is not cast, so any View type works as root as long as it contains this id.
        RecyclerView albumRecyclerView = (RecyclerView) rootView.findViewById(R.id.mGRAlbumRV);
        if (albumRecyclerView != null) {
            GiftrewardAlbumViewBinding giftrewardAlbumViewBinding = new GiftrewardAlbumViewBinding(rootView, albumRecyclerView);
            MethodTracer.o(11364);
            return giftrewardAlbumViewBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("mGRAlbumRV"));
        MethodTracer.o(11364);
        throw nullPointerException;
    }
}
