/*
 * Binds a control menu item whose RelativeLayout root holds three images, a text label and a plain
 * view, all exposed as public fields. The only inflate overload inflates without attaching, adds
 * the root to the parent when asked, and calls bind. bind looks up the five ids in a fixed order;
 * the first missing one stops the lookups and produces a NullPointerException naming that id. Once
 * all five are found, the root is cast and the binding is built. getRoot returns that root through
 * getRootLayout, and each traced method calls MethodTracer.o before it returns or throws.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveControlMoreItemV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView redPointIcon;

  @NonNull
  public final ImageView tip;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final TextView moreName;

  @NonNull
  public final View tipRedPoint;

  /**
   * Private and called only from bind after all five lookups succeed, so every public field refers
   * to a real child view.
   */
  private ViewLiveControlMoreItemV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView redPointIcon, @NonNull ImageView tip,
      @NonNull ImageView moreImage, @NonNull TextView moreName, @NonNull View tipRedPoint) {
    this.rootView = rootView;
    this.redPointIcon = redPointIcon;
    this.tip = tip;
    this.moreImage = moreImage;
    this.moreName = moreName;
    this.tipRedPoint = tipRedPoint;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(22517);
    RelativeLayout relativeLayout = getRootLayout();
    MethodTracer.o(22517);
    return relativeLayout;
  }

  @NonNull
  public static ViewLiveControlMoreItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(22515);
    // Inflating with attachToRoot false returns the item's own RelativeLayout, which bind later
    // casts, while a non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.view_live_control_more_item_v2, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a null
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewLiveControlMoreItemV2Binding vb = bind(root);
    MethodTracer.o(22515);
    return vb;
  }

  @NonNull
  public static ViewLiveControlMoreItemV2Binding bind(@NonNull View rootView) {
    MethodTracer.i(22516);
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // Lookup order sets which id the error names: with both ivTip and tip_red_point missing, the
      // message reports R.id.ivTip because it is checked first.
      id = R.id.ivRedPointIcon;
      ImageView redPointIcon = ViewBindings.findChildViewById(rootView, id);
      if (redPointIcon == null) {
        break missingId;
      }

      id = R.id.ivTip;
      ImageView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.live_control_more_img;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.live_control_more_name;
      TextView moreName = ViewBindings.findChildViewById(rootView, id);
      if (moreName == null) {
        break missingId;
      }

      // tipRedPoint is typed as plain View, so any view class with this id satisfies the lookup.
      id = R.id.tip_red_point;
      View tipRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tipRedPoint == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the children are found, so a root of another
      // type throws ClassCastException here rather than the missing-view error.
      ViewLiveControlMoreItemV2Binding vb = new ViewLiveControlMoreItemV2Binding((RelativeLayout) rootView, redPointIcon, tip, moreImage, moreName, tipRedPoint);
      MethodTracer.o(22516);
      return vb;
    }
    // id holds the value from the lookup that returned null, and its resource name is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22516);
    throw e;
  }
}
