/*
 * Binds PreviewImage's layout. The root is the parent passed in, not a separately inflated view.
 * inflate adds the layout's contents into the parent and then binds against that parent, so
 * getRoot returns the parent. bind looks up the four required views by id in turn and throws a
 * NullPointerException naming the first one missing.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * A databinding class for {@link com.zalnera.social.biz.chat.views.widget.PreviewImage}
 */
public final class ViewPreviewImageBinding implements ViewBinding {
  /**
   * The parent view passed to inflate or bind, not a view created by this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final IconFontTextView cancel;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout optionsBtnLayout;

  @NonNull
  public final IconFontTextView save;

  private ViewPreviewImageBinding(@NonNull View rootView, @NonNull IconFontTextView cancel,
      @NonNull ImageView imageView, @NonNull RelativeLayout optionsBtnLayout,
      @NonNull IconFontTextView save) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.imageView = imageView;
    this.optionsBtnLayout = optionsBtnLayout;
    this.save = save;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required, and a null parent is rejected at runtime with a NullPointerException
   * whose message is "parent".
   */
  @NonNull
  public static ViewPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(107392);
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      MethodTracer.o(107392);
      throw exception;
    }
    // The two-argument inflate attaches the inflated views to the parent, which is why bind
    // searches the parent for them.
    inflater.inflate(R.layout.view_preview_image, parent);
    ViewPreviewImageBinding binding = ViewPreviewImageBinding.bind(parent);
    MethodTracer.o(107392);
    return binding;
  }

  @NonNull
  public static ViewPreviewImageBinding bind(@NonNull View rootView) {
    MethodTracer.i(107393);
    int id;
    // Lookups run in the order cancel, image_view, options_btn_layout, save. On a failure, id
    // holds the id that failed, and its resource name goes into the exception after the block.
    missingId: {
      id = R.id.cancel;
      IconFontTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.options_btn_layout;
      RelativeLayout optionsBtnLayout = rootView.findViewById(id);
      if (optionsBtnLayout == null) {
        break missingId;
      }

      id = R.id.save;
      IconFontTextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      ViewPreviewImageBinding binding = new ViewPreviewImageBinding(rootView, cancel, imageView, optionsBtnLayout, save);
      MethodTracer.o(107393);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(107393);
    throw exception;
  }
}
