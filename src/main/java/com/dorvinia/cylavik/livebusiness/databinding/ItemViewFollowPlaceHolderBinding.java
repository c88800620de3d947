/*
 * View binding for the item_view_follow_place_holder layout, whose root FrameLayout doubles as
 * llPlaceholder and holds one required IconFontTextView, tv_arrow. Both inflate overloads funnel
 * into bind, which looks the child up and either builds the binding or throws if the child is
 * absent.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ItemViewFollowPlaceHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout llPlaceholder;

  @NonNull
  public final IconFontTextView tvArrow;

  private ItemViewFollowPlaceHolderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout llPlaceholder, @NonNull IconFontTextView tvArrow) {
    this.rootView = rootView;
    this.llPlaceholder = llPlaceholder;
    this.tvArrow = tvArrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewFollowPlaceHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    MethodTracer.i(103787);
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    ItemViewFollowPlaceHolderBinding binding = inflate(inflater, null, false);
    MethodTracer.o(103787);
    return binding;
  }

  @NonNull
  public static ItemViewFollowPlaceHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(103788);
    // The parent only supplies layout params and attaching is done by hand below, so
    // attachToParent may be true only with a non-null parent.
    View root = inflater.inflate(R.layout.item_view_follow_place_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemViewFollowPlaceHolderBinding binding = bind(root);
    MethodTracer.o(103788);
    return binding;
  }

  @NonNull
  public static ItemViewFollowPlaceHolderBinding bind(@NonNull View rootView) {
    MethodTracer.i(103789);
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    FrameLayout llPlaceholder = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_arrow;
      IconFontTextView tvArrow = rootView.findViewById(id);
      if (tvArrow == null) {
        // Breaking out of the labeled block skips construction and lands on the error path with id
        // still naming tv_arrow.
        break missingId;
      }

      ItemViewFollowPlaceHolderBinding output = new ItemViewFollowPlaceHolderBinding((FrameLayout) rootView, llPlaceholder, tvArrow);
      MethodTracer.o(103789);
      return output;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The closing trace call runs before the throw so that entry and exit stay paired.
    MethodTracer.o(103789);
    throw exception;
  }
}
