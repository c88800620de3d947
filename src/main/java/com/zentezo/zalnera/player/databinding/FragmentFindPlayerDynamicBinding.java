/*
 * Holds typed references to the views of the fragment_find_player_dynamic layout: a FrameLayout
 * root holding a FindPlayerDynamicView, an inner FrameLayout and three ViewStubs. Callers either
 * inflate the layout through one of the two inflate methods, both of which end in bind, or hand an
 * already inflated root straight to bind. bind resolves every child by id before the constructor
 * runs. An instance therefore exists only when all five views were found and the root is a
 * FrameLayout.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.zentezo.zalnera.player.ui.widget.FindPlayerDynamicView;

public final class FragmentFindPlayerDynamicBinding implements ViewBinding {
    /**
     * The inflated root itself, typed as FrameLayout because bind casts it; getRoot and
     * getRootLayout both return this same object.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FindPlayerDynamicView findPayerDynamicView;
    @NonNull
    public final FrameLayout frameroot;
    @NonNull
    public final ViewStub loadingView;
    @NonNull
    public final ViewStub ppFriendView;
    @NonNull
    public final ViewStub viewstubPlayerOperaEntrance;

    /**
     * Private, so bind is the only way to build an instance; every field is final and is set once
     * here from the views bind found.
     */
    private FragmentFindPlayerDynamicBinding(@NonNull FrameLayout rootView,
                                             @NonNull FindPlayerDynamicView findPayerDynamicView,
                                             @NonNull FrameLayout frameroot,
                                             @NonNull ViewStub loadingView,
                                             @NonNull ViewStub ppFriendView,
                                             @NonNull ViewStub viewstubPlayerOperaEntrance) {
        this.rootView = rootView;
        this.findPayerDynamicView = findPayerDynamicView;
        this.frameroot = frameroot;
        this.loadingView = loadingView;
        this.ppFriendView = ppFriendView;
        this.viewstubPlayerOperaEntrance = viewstubPlayerOperaEntrance;
    }

    @NonNull
    public static FragmentFindPlayerDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(20735);
        // Passes a null parent with attachToParent false, so the null never reaches parent.addView
        // and the root gets no layout params from a parent.
        FragmentFindPlayerDynamicBinding bind = inflate(inflater, null, false);
        MethodTracer.o(20735);
        return bind;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(20738);
        // Returns the same FrameLayout as getRootLayout, widened to View as the ViewBinding
        // interface requires.
        FrameLayout rootLayout = getRootLayout();
        MethodTracer.o(20738);
        return rootLayout;
    }

    @NonNull
    public static FragmentFindPlayerDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(20736);
        // The inflater is never told to attach, because attaching there would make inflate return
        // the parent and bind would then search from the wrong root; parent only supplies layout
        // params, and attaching is left to the addView below.
        View root = inflater.inflate(R.layout.fragment_find_player_dynamic, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentFindPlayerDynamicBinding bind = bind(root);
        MethodTracer.o(20736);
        return bind;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static FragmentFindPlayerDynamicBinding bind(@NonNull View rootView) {
        MethodTracer.i(20737);
        // Each findViewById searches rootView and all its descendants; the checks run in field
        // order and the first missing view ends the method, so a layout lacking several ids
        // reports only the earliest one.
        int id = R.id.findPayerDynamicView;
        FindPlayerDynamicView findPayerDynamicView = rootView.findViewById(id);
        if (findPayerDynamicView == null) {
            var npe= new NullPointerException("Missing required view with ID: ".concat("findPayerDynamicView"));
            // MethodTracer.o is called before every throw as well as before the normal return, so
            // each exit path matches the MethodTracer.i call made at entry with the same number.
            MethodTracer.o(20737);
            throw npe;
        }
        id = R.id.frameroot;
        FrameLayout frameroot = rootView.findViewById(id);
        if (frameroot == null) {
            var npe=new NullPointerException("Missing required view with ID: ".concat("frameroot"));
            MethodTracer.o(20737);
            throw npe;
        }
        id = R.id.loadingView;
        ViewStub loadingView = rootView.findViewById(id);
        if (loadingView == null) {
            var npe=new NullPointerException("Missing required view with ID: ".concat("loadingView"));
            MethodTracer.o(20737);
            throw npe;
        }
        id = R.id.ppFriendView;
        ViewStub ppFriendView = rootView.findViewById(id);
        if (ppFriendView == null) {
            var npe=new NullPointerException("Missing required view with ID: ".concat("ppFriendView"));
            MethodTracer.o(20737);
            throw npe;
        }
        id = R.id.viewstubPlayerOperaEntrance;
        ViewStub viewstubPlayerOperaEntrance = rootView.findViewById(id);
        if (viewstubPlayerOperaEntrance == null) {
            var npe=new NullPointerException("Missing required view with ID: ".concat("viewstubPlayerOperaEntrance"));
            MethodTracer.o(20737);
            throw npe;
        }
        // The cast throws ClassCastException if rootView is not a FrameLayout; this happens only
        // after all five id lookups have succeeded.
        FragmentFindPlayerDynamicBinding bind = new FragmentFindPlayerDynamicBinding((FrameLayout) rootView, findPayerDynamicView, frameroot, loadingView, ppFriendView, viewstubPlayerOperaEntrance);
        MethodTracer.o(20737);
        return bind;
    }
}
