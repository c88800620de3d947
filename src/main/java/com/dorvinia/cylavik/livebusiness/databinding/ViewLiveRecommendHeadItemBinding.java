/*
 * Binds a header item whose ConstraintLayout root holds an icon-font view, a name text and an icon
 * background view. inflate inflates the layout unattached, adds the root to parent only when
 * attachToParent is true, and hands the root to bind. bind looks up the three children in order
 * and casts the root to ConstraintLayout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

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
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveRecommendHeadItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final IconFontTextView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final View iconBackground;

  private ViewLiveRecommendHeadItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull IconFontTextView icon, @NonNull TextView name, @NonNull View iconBackground) {
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.name = name;
    this.iconBackground = iconBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(22637);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(22637);
    return layout;
  }

  @NonNull
  public static ViewLiveRecommendHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(22635);
    // Inflating with attachToRoot false returns the layout's own root, which is what bind expects;
    // attaching afterwards with addView requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_live_recommend_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ViewLiveRecommendHeadItemBinding binding = bind(root);
    MethodTracer.o(22635);
    return binding;
  }

  @NonNull
  public static ViewLiveRecommendHeadItemBinding bind(@NonNull View rootView) {
    MethodTracer.i(22636);
    // If iftvIcon and tvName are found but vIconBg is not, id is left at vIconBg and the exception
    // names it.
    int id = R.id.iftvIcon;
    IconFontTextView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon != null) {
      id = R.id.tvName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name != null) {
        id = R.id.vIconBg;
        View iconBackground = ViewBindings.findChildViewById(rootView, id);
        if (iconBackground != null) {
          // The cast fails with ClassCastException if the root is not a ConstraintLayout.
          ViewLiveRecommendHeadItemBinding binding = new ViewLiveRecommendHeadItemBinding((ConstraintLayout)rootView, icon, name, iconBackground);
          MethodTracer.o(22636);
          return binding;
        }
      }
    }

    // The message is the fixed prefix concatenated with the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22636);
    throw exception;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }
}
