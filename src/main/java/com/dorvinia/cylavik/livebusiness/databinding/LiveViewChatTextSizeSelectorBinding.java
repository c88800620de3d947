/*
 * Binds seven child views of one layout, a thumb image, two guide-line views, a line image and
 * three size labels, to public fields. inflate attaches live_view_chat_text_size_selector directly
 * to the parent and binds that parent, so getRoot returns the caller's ViewGroup. bind checks the
 * seven ids in a fixed order and throws a NullPointerException naming the first one missing; each
 * return and throw calls MethodTracer.o to match its MethodTracer.i.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewChatTextSizeSelectorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Looked up under R.id.btnThumb, an id that does not match the field name.
   */
  @NonNull
  public final AppCompatImageView thumb;

  /**
   * Typed as plain View, so bind accepts a view of any class under R.id.guideLineEnd;
   * guideLineStart works the same way.
   */
  @NonNull
  public final View guideLineEnd;

  @NonNull
  public final View guideLineStart;

  /**
   * Comes from R.id.ivLine.
   */
  @NonNull
  public final AppCompatImageView lineImage;

  /**
   * size1, size2 and size3 map to tvSize1, tvSize2 and tvSize3, in that order.
   */
  @NonNull
  public final AppCompatTextView size1;

  @NonNull
  public final AppCompatTextView size2;

  @NonNull
  public final AppCompatTextView size3;

  /**
   * Only bind calls this constructor, and only after all seven lookups have returned non-null
   * views.
   */
  private LiveViewChatTextSizeSelectorBinding(@NonNull View rootView,
      @NonNull AppCompatImageView thumb, @NonNull View guideLineEnd, @NonNull View guideLineStart,
      @NonNull AppCompatImageView lineImage, @NonNull AppCompatTextView size1,
      @NonNull AppCompatTextView size2, @NonNull AppCompatTextView size3) {
    this.rootView = rootView;
    this.thumb = thumb;
    this.guideLineEnd = guideLineEnd;
    this.guideLineStart = guideLineStart;
    this.lineImage = lineImage;
    this.size1 = size1;
    this.size2 = size2;
    this.size3 = size3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewChatTextSizeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(22203);
    // A null parent fails here, before anything is inflated.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(22203);
      throw e;
    }
    // With a non-null root, the two-argument inflate adds the layout's views to parent, so bind
    // then searches parent for them.
    inflater.inflate(R.layout.live_view_chat_text_size_selector, parent);
    LiveViewChatTextSizeSelectorBinding binding = bind(parent);
    MethodTracer.o(22203);
    return binding;
  }

  @NonNull
  public static LiveViewChatTextSizeSelectorBinding bind(@NonNull View rootView) {
    MethodTracer.i(22204);
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.btnThumb;
      // findChildViewById is generic, so a view of another class under this id fails with a
      // ClassCastException at this assignment instead of taking the missing-view path.
      AppCompatImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.guideLineEnd;
      View guideLineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideLineEnd == null) {
        break missingId;
      }

      id = R.id.guideLineStart;
      View guideLineStart = ViewBindings.findChildViewById(rootView, id);
      if (guideLineStart == null) {
        break missingId;
      }

      id = R.id.ivLine;
      AppCompatImageView lineImage = ViewBindings.findChildViewById(rootView, id);
      if (lineImage == null) {
        break missingId;
      }

      id = R.id.tvSize1;
      AppCompatTextView size1 = ViewBindings.findChildViewById(rootView, id);
      if (size1 == null) {
        break missingId;
      }

      id = R.id.tvSize2;
      AppCompatTextView size2 = ViewBindings.findChildViewById(rootView, id);
      if (size2 == null) {
        break missingId;
      }

      id = R.id.tvSize3;
      AppCompatTextView size3 = ViewBindings.findChildViewById(rootView, id);
      if (size3 == null) {
        break missingId;
      }

      LiveViewChatTextSizeSelectorBinding binding = new LiveViewChatTextSizeSelectorBinding(
          rootView, thumb, guideLineEnd, guideLineStart, lineImage, size1, size2, size3);
      MethodTracer.o(22204);
      return binding;
    }
    // This is reached only through a break. If tvSize2 is missing, the message names tvSize2, and
    // tvSize3 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException(
        "Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22204);
    throw e;
  }
}
