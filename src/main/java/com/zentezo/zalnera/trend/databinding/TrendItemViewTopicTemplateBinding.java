/*
 * Binds a topic template row whose root is a RoundConstraintLayout containing an arrow image and a
 * content text view. inflate builds it from R.layout.trend_item_view_topic_template and passes the
 * root to bind, which resolves both children by ID before constructing the binding.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class TrendItemViewTopicTemplateBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvTemplateContent;

  private TrendItemViewTopicTemplateBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatTextView tvTemplateContent) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvTemplateContent = tvTemplateContent;
  }

  /**
   * Same object as getRoot, typed as RoundConstraintLayout so callers need no cast.
   */
  @NonNull
  public RoundConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(39774);
    RoundConstraintLayout root = getRootView();
    MethodTracer.o(39774);
    return root;
  }

  @NonNull
  public static TrendItemViewTopicTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(39772);
    // Inflates against parent for layout params only; addView attaches the root when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.trend_item_view_topic_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    TrendItemViewTopicTemplateBinding binding = bind(root);
    MethodTracer.o(39772);
    return binding;
  }

  @NonNull
  public static TrendItemViewTopicTemplateBinding bind(@NonNull View rootView) {
    MethodTracer.i(39773);
    int id;
    // Lookups run in field order; a null result breaks out with id set to that view's ID, so only
    // the first missing view is reported.
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvTemplateContent;
      AppCompatTextView tvTemplateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateContent == null) {
        break missingId;
      }

      // The root must be a RoundConstraintLayout, or this cast throws ClassCastException.
      TrendItemViewTopicTemplateBinding binding = new TrendItemViewTopicTemplateBinding((RoundConstraintLayout) rootView, ivArrow, tvTemplateContent);
      MethodTracer.o(39773);
      return binding;
    }
    // Resolves the missing ID to its package:type/entry name; for example, an absent
    // tvTemplateContent yields a message ending in :id/tvTemplateContent.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(39773);
    throw exception;
  }
}
