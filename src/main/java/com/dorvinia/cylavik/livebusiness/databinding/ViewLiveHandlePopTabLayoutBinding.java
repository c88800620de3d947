/*
 * Binds the view_live_handle_pop_tab_layout content, which is inflated directly into a
 * caller-supplied parent, and exposes a tab image, a red point view and a tab name text. inflate
 * adds the layout's views to parent and then calls bind on parent itself, so the binding's root is
 * that parent rather than a separately inflated view. bind looks up the three required children in
 * a fixed order and fails on the first one that is absent. Every exit from each method, including
 * throws, calls MethodTracer.o with the id its MethodTracer.i used.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveHandlePopTabLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivTabImage;

  @NonNull
  public final View redPointView;

  @NonNull
  public final TextView tvTabName;

  private ViewLiveHandlePopTabLayoutBinding(@NonNull View rootView, @NonNull ImageView ivTabImage,
      @NonNull View redPointView, @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.ivTabImage = ivTabImage;
    this.redPointView = redPointView;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveHandlePopTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(109260);
    // This explicit check throws with message "parent" before any inflation, even though the
    // parameter is marked NonNull.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      MethodTracer.o(109260);
      throw nullPointerException;
    }
    // This two-argument inflate attaches the inflated views to parent, which is why no addView
    // follows.
    inflater.inflate(R.layout.view_live_handle_pop_tab_layout, parent);
    ViewLiveHandlePopTabLayoutBinding bind = bind(parent);
    MethodTracer.o(109260);
    return bind;
  }

  @NonNull
  public static ViewLiveHandlePopTabLayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(109261);
    // idName holds the binding name of the first required view that is missing.
    int id;
    String idName;
    missingId: {
      id = R.id.iv_tab_image;
      idName = "ivTabImage";
      ImageView ivTabImage = (ImageView) rootView.findViewById(id);
      if (ivTabImage == null) {
        break missingId;
      }

      id = R.id.redpoint;
      // A missing red point view is reported as "redpoint", not by the field name redPointView.
      idName = "redpoint";
      View redPointView = rootView.findViewById(id);
      if (redPointView == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      idName = "tvTabName";
      TextView tvTabName = (TextView) rootView.findViewById(id);
      if (tvTabName == null) {
        break missingId;
      }

      ViewLiveHandlePopTabLayoutBinding binding = new ViewLiveHandlePopTabLayoutBinding(rootView, ivTabImage, redPointView, tvTabName);
      MethodTracer.o(109261);
      return binding;
    }
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: "
        .concat(idName));
    MethodTracer.o(109261);
    throw nullPointerException;
  }
}
