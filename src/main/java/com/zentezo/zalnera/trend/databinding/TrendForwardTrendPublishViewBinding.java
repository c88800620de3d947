/*
 * Binds the forward-publish view, whose layout is inflated straight into a caller-supplied parent
 * instead of returning a root of its own. inflate requires a non-null parent, inflates the layout
 * into it and then binds against that parent, so rootView is the container, not an inflated node.
 * bind finds the selected-picture image, add-picture view, delete icon and forward text by ID in
 * that order, and throws on the first one not found.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;

public final class TrendForwardTrendPublishViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView sivSelectedPic;

  @NonNull
  public final ShapeTextView stvAddOnePic;

  @NonNull
  public final IconFontTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvForwardContent;

  /**
   * Private; bind is the only place that constructs this binding.
   */
  private TrendForwardTrendPublishViewBinding(@NonNull View rootView,
      @NonNull ShapeableImageView sivSelectedPic, @NonNull ShapeTextView stvAddOnePic,
      @NonNull IconFontTextView tvDelete, @NonNull AppCompatTextView tvForwardContent) {
    this.rootView = rootView;
    this.sivSelectedPic = sivSelectedPic;
    this.stvAddOnePic = stvAddOnePic;
    this.tvDelete = tvDelete;
    this.tvForwardContent = tvForwardContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Unlike the other methods it has no tracer calls; the root is the parent given to inflate or
    // the view given to bind.
    return rootView;
  }

  @NonNull
  public static TrendForwardTrendPublishViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(39683);
    // The parameter is marked @NonNull but is still checked, throwing a NullPointerException with
    // the message parent before any inflation happens.
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      MethodTracer.o(39683);
      throw exception;
    }
    // The two-argument inflate attaches the inflated views to parent, so the lookups that follow
    // find them under parent.
    inflater.inflate(R.layout.trend_forward_trend_publish_view, parent);
    // Binding parent rather than a separately inflated root keeps rootView equal to the container
    // the views were added to.
    TrendForwardTrendPublishViewBinding binding = bind(parent);
    MethodTracer.o(39683);
    return binding;
  }

  @NonNull
  public static TrendForwardTrendPublishViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(39684);
    int id;
    // Labeled block: a failed lookup breaks out with id left on the missing view's ID for the
    // error message below.
    missingId: {
      id = R.id.sivSelectedPic;
      ShapeableImageView sivSelectedPic = ViewBindings.findChildViewById(rootView, id);
      if (sivSelectedPic == null) {
        break missingId;
      }

      id = R.id.stvAddOnePic;
      ShapeTextView stvAddOnePic = ViewBindings.findChildViewById(rootView, id);
      if (stvAddOnePic == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      IconFontTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvForwardContent;
      AppCompatTextView tvForwardContent = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardContent == null) {
        break missingId;
      }

      // No cast here, so any View containing the four children can serve as the root.
      TrendForwardTrendPublishViewBinding binding = new TrendForwardTrendPublishViewBinding(rootView,
          sivSelectedPic, stvAddOnePic, tvDelete, tvForwardContent);
      MethodTracer.o(39684);
      return binding;
    }
    // Reached only through a break; the failing ID is converted to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(39684);
    throw exception;
  }
}
