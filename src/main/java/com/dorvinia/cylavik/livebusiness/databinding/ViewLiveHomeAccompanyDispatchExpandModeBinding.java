/*
 * Binds the view_live_home_accompany_dispatch_expand_mode layout, whose root is a
 * ConstraintLayout, and exposes four required children: an expand ConstraintLayout, an interactive
 * TextView, a RecommendGuestPager and an IconFontTextView toggle arrow. inflate without a parent
 * delegates to the three-argument inflate, which inflates the view detached, adds the root to
 * parent on request, and hands it to bind. bind resolves the children in a fixed order and builds
 * the holder only when all four are found. Every method closes its MethodTracer.i with a matching
 * MethodTracer.o, even when it throws.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.livehome.views.widgets.RecommendGuestPager;

public final class ViewLiveHomeAccompanyDispatchExpandModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout expandLayout;

  @NonNull
  public final TextView interactive;

  @NonNull
  public final RecommendGuestPager recommendGuestPager;

  @NonNull
  public final IconFontTextView toggleArrow;

  /**
   * Argument order matches the lookup order in bind. The root is passed separately from
   * expandLayout, which is a child found by id.
   */
  private ViewLiveHomeAccompanyDispatchExpandModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout expandLayout, @NonNull TextView interactive,
      @NonNull RecommendGuestPager recommendGuestPager, @NonNull IconFontTextView toggleArrow) {
    this.rootView = rootView;
    this.expandLayout = expandLayout;
    this.interactive = interactive;
    this.recommendGuestPager = recommendGuestPager;
    this.toggleArrow = toggleArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveHomeAccompanyDispatchExpandModeBinding inflate(
      @NonNull LayoutInflater inflater) {
    MethodTracer.i(90563);
    ViewLiveHomeAccompanyDispatchExpandModeBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(90563);
    return inflate;
  }

  @NonNull
  public static ViewLiveHomeAccompanyDispatchExpandModeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(90564);
    // The view is not attached during inflation. With attachToParent true, the addView below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_live_home_accompany_dispatch_expand_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewLiveHomeAccompanyDispatchExpandModeBinding bind = bind(root);
    MethodTracer.o(90564);
    return bind;
  }

  @NonNull
  public static ViewLiveHomeAccompanyDispatchExpandModeBinding bind(@NonNull View rootView) {
    MethodTracer.i(90565);
    // idName holds the binding name of the first required view that is missing.
    int id;
    String idName;
    missingId: {
      id = R.id.expand_layout;
      idName = "expandLayout";
      // Each lookup sets id and idName first, so a break reports the view that failed. If only
      // recommend_guest_pager is missing, expandLayout and interactive resolve and the message
      // ends in "recommendGuestPager".
      ConstraintLayout expandLayout = (ConstraintLayout) rootView.findViewById(id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.interactive;
      idName = "interactive";
      TextView interactive = (TextView) rootView.findViewById(id);
      if (interactive == null) {
        break missingId;
      }

      id = R.id.recommend_guest_pager;
      idName = "recommendGuestPager";
      RecommendGuestPager recommendGuestPager = (RecommendGuestPager) rootView.findViewById(id);
      if (recommendGuestPager == null) {
        break missingId;
      }

      id = R.id.toggle_arrow;
      idName = "toggleArrow";
      // A view with this id that is not an IconFontTextView fails the cast with ClassCastException
      // rather than reaching the missing-view path.
      IconFontTextView toggleArrow = (IconFontTextView) rootView.findViewById(id);
      if (toggleArrow == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout is separate from the lookups and throws
      // ClassCastException for any other root type.
      ViewLiveHomeAccompanyDispatchExpandModeBinding binding = new ViewLiveHomeAccompanyDispatchExpandModeBinding((ConstraintLayout) rootView, expandLayout, interactive, recommendGuestPager, toggleArrow);
      MethodTracer.o(90565);
      return binding;
    }
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: "
        .concat(idName));
    MethodTracer.o(90565);
    throw nullPointerException;
  }
}
