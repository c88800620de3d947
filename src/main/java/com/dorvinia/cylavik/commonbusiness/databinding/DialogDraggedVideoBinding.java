/*
 * Binds a draggable dialog layout whose root is a DragViewContainer that holds a FrameLayout for
 * video. bind casts the given view to DragViewContainer, finds the video frame among its children
 * and throws if the frame is absent. getRoot returns the root through getRootView.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.widgets.DragViewContainer;
import com.dorvinia.cylavik.commonbusiness.R;

public final class DialogDraggedVideoBinding implements ViewBinding {
    private final DragViewContainer rootView;

    /**
     * Same object as rootView, since bind passes the cast view for both.
     */
    public final DragViewContainer container;

    public final FrameLayout videoContainer;

    private DialogDraggedVideoBinding(DragViewContainer rootView, DragViewContainer container,
                                      FrameLayout videoContainer) {
        this.rootView = rootView;
        this.container = container;
        this.videoContainer = videoContainer;
    }

    public static DialogDraggedVideoBinding bind(View view) {
        MethodTracer.i(51854);
        // The cast runs before the lookup, so a view of another type fails with ClassCastException
        // rather than with the missing-view error.
        DragViewContainer container = (DragViewContainer) view;
        int id = R.id.fl_video_container;
        FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (videoContainer != null) {
            DialogDraggedVideoBinding binding = new DialogDraggedVideoBinding((DragViewContainer) view, container,
                    videoContainer);
            MethodTracer.o(51854);
            return binding;
        } else {
            // The message appends the resource name of R.id.fl_video_container, the only child
            // this binding requires.
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
            MethodTracer.o(51854);
            throw nullPointerException;
        }
    }

    public DragViewContainer getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(51855);
        DragViewContainer rootView = getRootView();
        MethodTracer.o(51855);
        return rootView;
    }
}
