/*
 * Binds a FrameLayout-rooted stage background layout that holds a LiveSvgaImageView and a
 * WalrusAnimView. inflate delegates to inflateWithParent with no parent. inflateWithParent builds
 * the layout, adds it to the parent if asked, and passes the root to bind. bind finds both
 * children by ID and builds the binding only if both exist; otherwise it throws a
 * NullPointerException that names the missing resource. Every public method sits between tracer
 * calls with its own number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.svga.widget.LiveSvgaImageView;

public final class LiveSingBgViewStageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LiveSvgaImageView svgaStageBg;

    @NonNull
    public final WalrusAnimView walrusAnimView;

    /**
     * Private, so instances come only from bind, after both children have been found.
     */
    private LiveSingBgViewStageBinding(@NonNull FrameLayout rootView,
            @NonNull LiveSvgaImageView svgaStageBg, @NonNull WalrusAnimView walrusAnimView) {
        this.rootView = rootView;
        this.svgaStageBg = svgaStageBg;
        this.walrusAnimView = walrusAnimView;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(22118);
        FrameLayout rootFrame=getRootView();
        MethodTracer.o(22118);
        return rootFrame;
    }

    @NonNull
    public static LiveSingBgViewStageBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(22115);
        // With a null parent and false, the result is a detached root. For example,
        // inflate(inflater) becomes inflateWithParent(inflater, null, false), which skips addView
        // and binds the new root.
        LiveSingBgViewStageBinding binding = inflateWithParent(inflater, null, false);
        MethodTracer.o(22115);
        return binding;
    }

    @NonNull
    public static LiveSingBgViewStageBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        MethodTracer.i(22116);
        // false keeps the returned view the layout's own root for bind. A non-null parent is still
        // used for layout params, and attaching is done below only when asked.
        View view = inflater.inflate(R.layout.live_sing_bg_view_stage, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        LiveSingBgViewStageBinding binding = bind(view);
        MethodTracer.o(22116);
        return binding;
    }

    @NonNull
    public static LiveSingBgViewStageBinding bind(@NonNull View rootView) {
        MethodTracer.i(22117);
        // id holds the ID being searched at each step, so the error names the exact child that was
        // absent.
        int id;
        missingId: {
            // The field svgaStageBg is filled from the ID svgaSingStageBg, so an error message
            // shows that resource name, not the field name.
            id = R.id.svgaSingStageBg;
            LiveSvgaImageView svgaStageBg = ViewBindings.findChildViewById(rootView, id);
            if (svgaStageBg == null) {
                // Breaking here skips the walrusAnimView lookup and goes straight to the
                // exception, with id still set to R.id.svgaSingStageBg.
                break missingId;
            }

            id = R.id.walrusAnimView;
            WalrusAnimView walrusAnimView = ViewBindings.findChildViewById(rootView, id);
            if (walrusAnimView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout, or ClassCastException is
            // thrown.
            LiveSingBgViewStageBinding binding = new LiveSingBgViewStageBinding((FrameLayout) rootView,
                    svgaStageBg, walrusAnimView);
            MethodTracer.o(22117);
            return binding;
        }
        // getResourceName converts the numeric ID into its full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The tracer exit runs before the throw, so entry and exit stay paired on failure as well.
        MethodTracer.o(22117);
        throw e;
    }
}
