/*
 * Binds the live_home_sing_blur_view layout: a ConstraintLayout root with five required children,
 * namely a plain View, a ClipFrameLayout and three ImageViews. inflate builds the layout
 * unattached, optionally adds it to a parent, and passes the result to bind. bind finds the
 * children by id in order. On success it stores the root twice, privately as rootLayout and
 * publicly as rootView; a missing child instead raises a NullPointerException naming its id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ClipFrameLayout;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveHomeSingBlurViewBinding implements ViewBinding {
    /**
     * Same object as the public rootView field; getRootLayout and getRoot return it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final View centerBar;

    @NonNull
    public final ClipFrameLayout cflDynamicCoverAvatar;

    @NonNull
    public final ImageView ivFilmAvator;

    @NonNull
    public final ImageView ivSingFilm;

    @NonNull
    public final ImageView ivSingPointer;

    /**
     * Not looked up by id: bind fills it with the cast root view, so it is identical to
     * rootLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    private LiveHomeSingBlurViewBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull View centerBar,
        @NonNull ClipFrameLayout cflDynamicCoverAvatar,
        @NonNull ImageView ivFilmAvator,
        @NonNull ImageView ivSingFilm,
        @NonNull ImageView ivSingPointer,
        @NonNull ConstraintLayout rootView
    ) {
        this.rootLayout = rootLayout;
        this.centerBar = centerBar;
        this.cflDynamicCoverAvatar = cflDynamicCoverAvatar;
        this.ivFilmAvator = ivFilmAvator;
        this.ivSingFilm = ivSingFilm;
        this.ivSingPointer = ivSingPointer;
        this.rootView = rootView;
    }

    @NonNull
    public static LiveHomeSingBlurViewBinding bind(@NonNull View view) {
        MethodTracer.i(21806);
        int id;
        missingId:
        {
            id = R.id.centerBar;
            // Typed as plain View, so any view class under this id passes; the other four lookups
            // cast to their declared types at assignment.
            View centerBar = ViewBindings.findChildViewById(view, id);
            if (centerBar == null) {
                break missingId;
            }

            id = R.id.cflDynamicCoverAvatar;
            ClipFrameLayout cflDynamicCoverAvatar = ViewBindings.findChildViewById(view, id);
            if (cflDynamicCoverAvatar == null) {
                break missingId;
            }

            id = R.id.ivFilmAvator;
            ImageView ivFilmAvator = ViewBindings.findChildViewById(view, id);
            if (ivFilmAvator == null) {
                break missingId;
            }

            id = R.id.ivSingFilm;
            ImageView ivSingFilm = ViewBindings.findChildViewById(view, id);
            if (ivSingFilm == null) {
                break missingId;
            }

            id = R.id.ivSingPointer;
            ImageView ivSingPointer = ViewBindings.findChildViewById(view, id);
            if (ivSingPointer == null) {
                break missingId;
            }

          // The root view is cast to ConstraintLayout twice, once for rootLayout and once for
          // rootView; a root of any other type throws ClassCastException here.
          LiveHomeSingBlurViewBinding viewBinding = new LiveHomeSingBlurViewBinding((ConstraintLayout) view, centerBar, cflDynamicCoverAvatar,
                ivFilmAvator, ivSingFilm, ivSingPointer, (ConstraintLayout) view);
            MethodTracer.o(21806);
            return viewBinding;
        }
        // For example, with ivSingFilm missing, the three earlier lookups succeed, id equals
        // R.id.ivSingFilm, and the message ends in id/ivSingFilm.
        String missingId = view.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(21806);
        throw exception;
    }

    @NonNull
    public static LiveHomeSingBlurViewBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        MethodTracer.i(21805);
        // attachToRoot false keeps the inflated root detached while still using parent, if any,
        // for layout parameters.
        View root = inflater.inflate(R.layout.live_home_sing_blur_view, parent, false);
        // A true flag needs a non-null parent; otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
      // bind gets the inflated view, so both root fields point to it regardless of attachment.
      LiveHomeSingBlurViewBinding viewBinding =  bind(root);
        MethodTracer.o(21805);
        return viewBinding;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

  @Override
  @NonNull
  public View getRoot() {
        // Returns rootLayout through getRootLayout, bracketed by MethodTracer calls that share one
        // number.
        MethodTracer.i(21807);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(21807);
        return root;
  }
}
