/*
 * Binds three child views, an icon image, a description text and a PPIconFontTextView, into public
 * fields. inflate puts live_view_chat_top's views directly into the given parent and binds the
 * parent, so the returned binding's root is that parent. bind resolves ivTopIcon, tvTopDesc and
 * tvTopDetailIcon in that order and throws a NullPointerException naming the first one it cannot
 * find.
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
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewChatTopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView topIcon;

  @NonNull
  public final AppCompatTextView topDesc;

  /**
   * Filled from R.id.tvTopDetailIcon; because the field is a PPIconFontTextView, a plain TextView
   * under that id fails the cast in bind.
   */
  @NonNull
  public final PPIconFontTextView topDetailIcon;

  private LiveViewChatTopBinding(@NonNull View rootView, @NonNull AppCompatImageView topIcon,
      @NonNull AppCompatTextView topDesc, @NonNull PPIconFontTextView topDetailIcon) {
    this.rootView = rootView;
    this.topIcon = topIcon;
    this.topDesc = topDesc;
    this.topDetailIcon = topDetailIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewChatTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(22205);
    // A null parent is rejected before inflating, so nothing is added on failure, and
    // MethodTracer.o is still called before the throw.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(22205);
      throw e;
    }
    inflater.inflate(R.layout.live_view_chat_top, parent);
    LiveViewChatTopBinding binding = bind(parent);
    MethodTracer.o(22205);
    return binding;
  }

  @NonNull
  public static LiveViewChatTopBinding bind(@NonNull View rootView) {
    MethodTracer.i(22206);
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.ivTopIcon;
      AppCompatImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.tvTopDesc;
      AppCompatTextView topDesc = ViewBindings.findChildViewById(rootView, id);
      if (topDesc == null) {
        break missingId;
      }

      id = R.id.tvTopDetailIcon;
      PPIconFontTextView topDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (topDetailIcon == null) {
        break missingId;
      }

      // All three lookups have passed by this point, so every view handed to the constructor is
      // non-null.
      LiveViewChatTopBinding binding = new LiveViewChatTopBinding(rootView, topIcon,
          topDesc, topDetailIcon);
      MethodTracer.o(22206);
      return binding;
    }
    // For example, with the icon and the description present but tvTopDetailIcon absent, id holds
    // tvTopDetailIcon here.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException(
        "Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22206);
    throw e;
  }
}
