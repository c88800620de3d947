/*
 * Binds the view_pp_toast_tip layout. inflate builds it detached, adds it to the parent only when
 * asked, and passes it to bind. bind finds the single required text child and wraps it. The root
 * ConstraintLayout is stored as both rootLayout and contentLayout. A missing text child ends in a
 * NullPointerException that names its ID.
 */
package com.zalnera.componentui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.componentui.R;

public final class ViewPpToastTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView contentText;

    private ViewPpToastTipBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ConstraintLayout contentLayout,
                                  @NonNull AppCompatTextView contentText) {
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.contentText = contentText;
    }

    @NonNull
    public static ViewPpToastTipBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        MethodTracer.i(52308);
        // The parent supplies layout parameters without attaching the view; when attachToParent is
        // true, parent must not be null, because addView is called on it.
        View rootView = inflater.inflate(R.layout.view_pp_toast_tip, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        ViewPpToastTipBinding bind = bind(rootView);
        MethodTracer.o(52308);
        return bind;
    }

    @NonNull
    public static ViewPpToastTipBinding bind(@NonNull View rootView) {
        MethodTracer.i(52309);
        int id;
        // Leaving this block means a required child view was not found.
        missingId:
        {
            // The cast runs before the child lookup, so a root of another type fails with a
            // ClassCastException even when the text child exists.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = R.id.tvContent;
            AppCompatTextView contentText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                // Skips construction and falls through to the throw with id still set to
                // tvContent.
                break missingId;
            }

            // Casts the root a second time, so rootLayout and contentLayout end up as the same
            // object.
            ViewPpToastTipBinding binding = new ViewPpToastTipBinding((ConstraintLayout) rootView,
                    contentLayout,
                    contentText);
            MethodTracer.o(52309);
            return binding;
        }
        // Both exits, the throw included, pass through MethodTracer.o with the tag used on entry.
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(52309);
        throw nullPointerException;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(52310);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(52310);
        return constraintLayout;
    }
}
