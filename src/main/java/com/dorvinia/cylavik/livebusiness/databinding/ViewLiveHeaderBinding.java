/*
 * Binds the header layout to typed references for four required children: an option LinearLayout,
 * a RotatableIconFontTextView, and tag and title TextViews. inflate adds the layout's views into
 * the given parent, then binds that parent, so the parent becomes the root returned by getRoot.
 * bind resolves the children in a fixed order and throws a NullPointerException naming the first
 * ID it cannot find. The static methods pair MethodTracer.i and MethodTracer.o with one number
 * each, and call o before every return or throw.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.RotatableIconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final RotatableIconFontTextView optionText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView titleText;

  private ViewLiveHeaderBinding(@NonNull View rootView, @NonNull LinearLayout optionLayout,
      @NonNull RotatableIconFontTextView optionText, @NonNull TextView tagText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.optionLayout = optionLayout;
    this.optionText = optionText;
    this.tagText = tagText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required and checked at run time despite its annotation. A null parent throws
   * with the message "parent", and nothing is inflated.
   */
  @NonNull
  public static ViewLiveHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(22564);
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      MethodTracer.o(22564);
      throw exception;
    }
    // The two-argument inflate attaches the new views to parent. Binding parent afterwards
    // searches its whole subtree, including any views it held before.
    inflater.inflate(R.layout.view_live_header, parent);
    ViewLiveHeaderBinding binding = bind(parent);
    MethodTracer.o(22564);
    return binding;
  }

  @NonNull
  public static ViewLiveHeaderBinding bind(@NonNull View rootView) {
    MethodTracer.i(22565);
    int id;
    // A failed lookup leaves id set to the ID just searched and jumps past the block to the error
    // path.
    missingId: {
      id = R.id.ll_option;
      LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.tv_option;
      RotatableIconFontTextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, so every field of the new binding is
      // set.
      ViewLiveHeaderBinding binding = new ViewLiveHeaderBinding(rootView, optionLayout, optionText,
          tagText, titleText);
      MethodTracer.o(22565);
      return binding;
    }
    // For example, if tv_tag is absent, id is R.id.tv_tag, and the exception message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22565);
    throw exception;
  }
}
