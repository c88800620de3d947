/*
 * Binds a tag item that pairs a badge image with a tag name label under a RelativeLayout root.
 * inflate builds the item detached and optionally adds it to a parent. bind then checks for both
 * children before building the binding, or throws a NullPointerException naming the first one
 * absent.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvinia.cylavik.livebusiness.R;

public final class LayoutItemLivetagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView tagName;

  private LayoutItemLivetagBinding(@NonNull RelativeLayout root, @NonNull ImageView badgeImage,
      @NonNull TextView tagName) {
    this.root = root;
    this.badgeImage = badgeImage;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutItemLivetagBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(45159);
    LayoutItemLivetagBinding _result = inflate(inflater, null, false);
    MethodTracer.o(45159);
    return _result;
  }

  @NonNull
  public static LayoutItemLivetagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(45160);
    View root = inflater.inflate(R.layout.layout_item_livetag, parent, false);
    // attachToParent true with a null parent throws from addView. With a parent and false, the
    // parent only shapes the root's layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutItemLivetagBinding _result = bind(root);
    MethodTracer.o(45160);
    return _result;
  }

  @NonNull
  public static LayoutItemLivetagBinding bind(@NonNull View rootView) {
    MethodTracer.i(45164);
    String missingId;
    // Lookups stop at the first null. For example, a layout lacking iv_badge throws "Missing
    // required view with ID: ivBadge" without ever checking for the tag label.
    missingId: {
      ImageView badgeImage = rootView.findViewById(R.id.iv_badge);
      if (badgeImage == null) {
        missingId = "ivBadge";
        break missingId;
      }

      // The ID is tv_tagName with a capital N, while the failure message uses the camel-case form
      // tvTagName.
      TextView tagName = rootView.findViewById(R.id.tv_tagName);
      if (tagName == null) {
        missingId = "tvTagName";
        break missingId;
      }

      // Only reached once both children are found; the root must be a RelativeLayout or this cast
      // fails.
      LayoutItemLivetagBinding _result = new LayoutItemLivetagBinding((RelativeLayout) rootView,
          badgeImage, tagName);
      MethodTracer.o(45164);
      return _result;
    }
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(45164);
    throw e;
  }
}
