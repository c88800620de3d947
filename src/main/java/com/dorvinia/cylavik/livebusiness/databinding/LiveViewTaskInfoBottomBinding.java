/*
 * Gives typed access to the ConstraintLayout root of live_view_task_info_bottom and its three
 * required children: a FrameLayout banner holder, a guide TextView and a guide IconFontTextView.
 * Both inflate overloads funnel into bind, which resolves the children in that order. It either
 * builds the binding or throws a NullPointerException naming the first child it could not find.
 * Each public method is bracketed by MethodTracer.i and MethodTracer.o with one number, and o is
 * called before every return and throw.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewTaskInfoBottomBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerLayout;

  @NonNull
  public final TextView guideView;

  @NonNull
  public final IconFontTextView guideIconView;

  private LiveViewTaskInfoBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerLayout, @NonNull TextView guideView,
      @NonNull IconFontTextView guideIconView) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.guideView = guideView;
    this.guideIconView = guideIconView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(89114);
    ConstraintLayout view = rootView;
    MethodTracer.o(89114);
    return view;
  }

  @NonNull
  public static LiveViewTaskInfoBottomBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(89111);
    LiveViewTaskInfoBottomBinding viewBinding = inflate(inflater, null, false);
    MethodTracer.o(89111);
    return viewBinding;
  }

  @NonNull
  public static LiveViewTaskInfoBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(89112);
    // The inflater is never told to attach, so it returns the layout root that bind casts to
    // ConstraintLayout. addView attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.live_view_task_info_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LiveViewTaskInfoBottomBinding viewBinding = LiveViewTaskInfoBottomBinding.bind(root);
    MethodTracer.o(89112);
    return viewBinding;
  }

  @NonNull
  public static LiveViewTaskInfoBottomBinding bind(@NonNull View rootView) {
    MethodTracer.i(89113);
    String missingId;
    // The reported names are these strings, not the field names: a missing banner is reported as
    // "ivTaskInfoBottomBanner" even though the field is bannerLayout.
    missingId = "ivTaskInfoBottomBanner";
    FrameLayout bannerLayout = (FrameLayout) rootView.findViewById(R.id.iv_task_info_bottom_banner);
    if (bannerLayout != null) {
      missingId = "tvTaskInfoBottomGuide";
      TextView guideView = (TextView) rootView.findViewById(R.id.tv_task_info_bottom_guide);
      if (guideView != null) {
        missingId = "tvTaskInfoBottomGuideIcon";
        IconFontTextView guideIconView = (IconFontTextView) rootView.findViewById(R.id.tv_task_info_bottom_guide_icon);
        if (guideIconView != null) {
          // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException
          // after all three lookups have succeeded.
          LiveViewTaskInfoBottomBinding result = new LiveViewTaskInfoBottomBinding((ConstraintLayout) rootView,
              bannerLayout, guideView, guideIconView);
          MethodTracer.o(89113);
          return result;
        }
      } else {
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(89113);
        throw nullPointerException;
      }
    } else {
      NullPointerException nullPointerException1 = new NullPointerException("Missing required view with ID: ".concat(missingId));
      MethodTracer.o(89113);
      throw nullPointerException1;
    }
    // Reached only when the banner and guide views were found but the icon lookup returned null,
    // so missingId holds "tvTaskInfoBottomGuideIcon" here.
    NullPointerException nullPointerException2 = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(89113);
    throw nullPointerException2;
  }
}
