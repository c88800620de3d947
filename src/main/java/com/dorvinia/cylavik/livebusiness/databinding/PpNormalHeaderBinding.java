/*
 * Wraps the pp_normal_header layout, whose root is a RelativeLayout holding a title TextView and
 * two IconFontTextView children. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks the three children up by ID and returns a binding, or throws naming the first
 * one missing.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class PpNormalHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final IconFontTextView leftArrow;

  @NonNull
  public final IconFontTextView tvMore;

  private PpNormalHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView headerTitle,
      @NonNull IconFontTextView leftArrow, @NonNull IconFontTextView tvMore) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.leftArrow = leftArrow;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpNormalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(109372);
    // Inflates with no container, so the header comes back unattached and without parent-derived
    // layout parameters.
    PpNormalHeaderBinding viewInflate = inflate(inflater, null, false);
    MethodTracer.o(109372);
    return viewInflate;
  }

  @NonNull
  public static PpNormalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(109373);
    // The parent is passed only for layout parameters. Attaching is a separate step, so the root,
    // not the parent, reaches bind.
    View root = inflater.inflate(R.layout.pp_normal_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PpNormalHeaderBinding viewBind = bind(root);
    MethodTracer.o(109373);
    return viewBind;
  }

  @NonNull
  public static PpNormalHeaderBinding bind(@NonNull View rootView) {
    MethodTracer.i(109374);
    String idName;
    // idName tracks the current lookup. A break leaves it naming the first null result among
    // headerTitle, leftArrow and tvMore, in that order.
    missingId: {
      idName = "headerTitle";
      TextView headerTitle = rootView.findViewById(R.id.header_title);
      if (headerTitle == null) {
        break missingId;
      }

      idName = "leftArrow";
      IconFontTextView leftArrow = rootView.findViewById(R.id.left_arrow);
      if (leftArrow == null) {
        break missingId;
      }

      idName = "tvMore";
      IconFontTextView tvMore = rootView.findViewById(R.id.tv_more);
      if (tvMore == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RelativeLayout. Passing another root type
      // fails here with ClassCastException.
      PpNormalHeaderBinding viewNew = new PpNormalHeaderBinding((RelativeLayout) rootView,
          headerTitle, leftArrow, tvMore);
      MethodTracer.o(109374);
      return viewNew;
    }
    // The exception is thrown only after the MethodTracer call that pairs with the one at entry,
    // matching the successful return path.
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(idName));
    MethodTracer.o(109374);
    throw e;
  }
}
