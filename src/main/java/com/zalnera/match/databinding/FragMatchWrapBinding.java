/*
 * Wraps an inflated layout whose root is a ConstraintLayout and gives typed, non-null access to
 * five of its child views. The static bind method is the only way to build an instance. It looks
 * up each child by id in a fixed order and stops at the first one that is absent. It then either
 * returns a binding holding all five or throws an error naming the missing id. getRoot and
 * getRootLayout both return the root that was passed to bind.
 */
package com.zalnera.match.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.match.R;
import com.dorvinia.cylavik.common.base.views.widget.ScrollableViewPager;
import com.dorvinia.cylavik.common.magicindicator.view.MagicIndicator;

public final class FragMatchWrapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollableViewPager contentPager;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final FrameLayout headerHelpLayout;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView topBg;

  /**
   * Parameter order differs from field order (topBg is second here but declared last), so the call
   * in bind must follow this parameter list, not the field declarations.
   */
  private FragMatchWrapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView topBg, @NonNull ScrollableViewPager contentPager,
      @NonNull ConstraintLayout headerLayout, @NonNull FrameLayout headerHelpLayout,
      @NonNull MagicIndicator indicator) {
    this.rootView = rootView;
    this.contentPager = contentPager;
    this.headerLayout = headerLayout;
    this.headerHelpLayout = headerHelpLayout;
    this.indicator = indicator;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(40813);
    ConstraintLayout rootLayout = getRootLayout();
    MethodTracer.o(40813);
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragMatchWrapBinding bind(@NonNull View rootView) {
    MethodTracer.i(40812);
    int id;
    // The labelled block holds the success path; a failed lookup breaks out with id still set to
    // the view that was missing. For example, if wrapContentVp is absent, id keeps
    // R.id.wrapContentVp and the three later lookups never run.
    missingId: {
      id = R.id.matchWrapTopBg;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.wrapContentVp;
      ScrollableViewPager contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      id = R.id.wrapHeaderCl;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.wrapHeaderHelpFl;
      FrameLayout headerHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerHelpLayout == null) {
        break missingId;
      }

      id = R.id.wrapIndicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // This is reached only when all five lookups are non-null; the root is cast rather than
      // looked up, so a root that is not a ConstraintLayout fails here with ClassCastException
      // instead of the missing-view error.
      FragMatchWrapBinding binding = new FragMatchWrapBinding((ConstraintLayout) rootView, topBg,
          contentPager, headerLayout, headerHelpLayout, indicator);
      MethodTracer.o(40812);
      return binding;
    }
    // getResourceName turns the numeric id left by the break into its readable resource name for
    // the message; o is called before the throw, just as it is before the successful return.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(40812);
    throw e;
  }
}
