/*
 * Binds the loading_normal_view layout to typed fields. inflate builds the view tree detached,
 * adds it to the parent only when asked, and hands it to bind, which looks up the icon and text
 * children by ID and wraps them. The root ConstraintLayout fills both rootLayout and
 * contentLayout, so the two fields refer to the same view. A missing child stops binding with a
 * NullPointerException that names its resource ID.
 */
package com.zalnera.componentui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.zalnera.componentui.R;

public final class LoadingNormalViewBinding implements ViewBinding {
    /**
     * Returned by getRoot; when built by bind it is the same object as contentLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final PPIconFontTextView loadingIcon;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView loadingText;

    private LoadingNormalViewBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull PPIconFontTextView loadingIcon,
                                     @NonNull ConstraintLayout contentLayout,
                                     @NonNull TextView loadingText) {
        this.rootLayout = rootView;
        this.loadingIcon = loadingIcon;
        this.contentLayout = contentLayout;
        this.loadingText = loadingText;
    }

    @NonNull
    public static LoadingNormalViewBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        MethodTracer.i(52304);
        // Passing the parent with attach set to false lets the new root get layout parameters from
        // the parent while leaving the adding to the step below; parent must be non-null whenever
        // attachToParent is true, because addView is called on it.
        View rootView = inflater.inflate(R.layout.loading_normal_view, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        LoadingNormalViewBinding bind = bind(rootView);
        MethodTracer.o(52304);
        return bind;
    }

    @NonNull
    public static LoadingNormalViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(52305);
        // id always holds the last ID looked up, so the exception at the end names the child that
        // was missing: if the icon is found but the text is not, the message names tvLoadingText.
        int id = R.id.ivLoadingIcon;
        PPIconFontTextView loadingIcon = (PPIconFontTextView) ViewBindings.findChildViewById(rootView, id);
        if (loadingIcon != null) {
            // The root itself is used as the content layout; a root that is not a ConstraintLayout
            // fails here with a ClassCastException.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = R.id.tvLoadingText;
            TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loadingText != null) {
                LoadingNormalViewBinding binding = new LoadingNormalViewBinding(contentLayout,
                        loadingIcon,
                        contentLayout,
                        loadingText);
                MethodTracer.o(52305);
                return binding;
            }
        }
        // getResourceName gives the full package:type/entry name, and MethodTracer.o runs with the
        // entry tag before the throw.
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(52305);
        throw nullPointerException;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(52306);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(52306);
        return constraintLayout;
    }
}
