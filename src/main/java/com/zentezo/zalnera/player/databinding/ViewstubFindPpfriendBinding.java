package com.zentezo.zalnera.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.zentezo.zalnera.player.ui.widget.PPFriendPlayerViewStub;

/**
 * Binding whose layout root is itself a PPFriendPlayerViewStub with no bound children.
 */
public final class ViewstubFindPpfriendBinding implements ViewBinding {
    @NonNull
    private final PPFriendPlayerViewStub rootView;

    private ViewstubFindPpfriendBinding(@NonNull PPFriendPlayerViewStub rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ViewstubFindPpfriendBinding inflate(@NonNull LayoutInflater inflater) {
        BlockTracer.begin(21398);
        ViewstubFindPpfriendBinding inflate = inflate(inflater, null, false);
        BlockTracer.end(21398);
        return inflate;
    }

    @NonNull
    @Override
    public View getRoot() {
        BlockTracer.begin(21401);
        PPFriendPlayerViewStub root = getRootView();
        BlockTracer.end(21401);
        return root;
    }

    @NonNull
    public static ViewstubFindPpfriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        BlockTracer.begin(21399);
        // Inflated detached; attaching happens below only when requested, with parent then
        // required to be non-null.
        View root = inflater.inflate(R.layout.viewstub_find_ppfriend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewstubFindPpfriendBinding bind = bind(root);
        BlockTracer.end(21399);
        return bind;
    }

    @NonNull
    public PPFriendPlayerViewStub getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ViewstubFindPpfriendBinding bind(@NonNull View rootView) {
        BlockTracer.begin(21400);
        // Guards against a null view reaching the cast, reporting the parameter name instead.
        if (rootView == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            BlockTracer.end(21400);
            throw nullPointerException;
        }
        // Any root that is not a PPFriendPlayerViewStub fails here with ClassCastException.
        ViewstubFindPpfriendBinding viewstubFindPpfriendBinding = new ViewstubFindPpfriendBinding((PPFriendPlayerViewStub) rootView);
        BlockTracer.end(21400);
        return viewstubFindPpfriendBinding;
    }
}
