/*
 * Binds the live_view_over_lay layout to an IconFontTextView and a TextView. Its only inflate
 * takes a required parent, inflates the layout into that parent and binds the parent itself, so
 * getRoot returns the caller's ViewGroup and both views are looked up beneath it. bind throws a
 * NullPointerException naming the first view it cannot find.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewOverLayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final IconFontTextView liveOverLayClose;

  @NonNull
  public final TextView liveOverLayTitle;

  private LiveViewOverLayBinding(@NonNull View rootView,
      @NonNull IconFontTextView liveOverLayClose, @NonNull TextView liveOverLayTitle) {
    this.rootView = rootView;
    this.liveOverLayClose = liveOverLayClose;
    this.liveOverLayTitle = liveOverLayTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewOverLayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(108815);
    // Checked at run time so a null parent fails with the message "parent" before anything is
    // inflated.
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      MethodTracer.o(108815);
      throw exception;
    }

    // With a non-null root and no attach flag the inflated content is added into parent, which
    // then holds the children bind searches for.
    inflater.inflate(R.layout.live_view_over_lay, parent);
    LiveViewOverLayBinding inflate = bind(parent);
    MethodTracer.o(108815);
    return inflate;
  }

  @NonNull
  public static LiveViewOverLayBinding bind(@NonNull View rootView) {
    MethodTracer.i(108816);
    // Each lookup records the name of its view before checking it, so a failed lookup
    // breaks out with the name of the missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.live_over_lay_close;
      // The recorded name is "liveOverLayClose", not the resource id live_over_lay_close; if both
      // views are missing, only this one is reported, because the close view is searched first.
      missingId = "liveOverLayClose";
      IconFontTextView liveOverLayClose = rootView.findViewById(id);
      if (liveOverLayClose == null) {
        break missingId;
      }

      id = R.id.live_over_lay_title;
      missingId = "liveOverLayTitle";
      TextView liveOverLayTitle = rootView.findViewById(id);
      if (liveOverLayTitle == null) {
        break missingId;
      }

      LiveViewOverLayBinding binding = new LiveViewOverLayBinding(rootView, liveOverLayClose, liveOverLayTitle);
      MethodTracer.o(108816);
      return binding;
    }
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(108816);
    throw exception;
  }
}
