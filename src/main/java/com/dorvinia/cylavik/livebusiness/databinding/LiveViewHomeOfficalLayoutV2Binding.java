/*
 * Binds the live_view_home_offical_layout_v2 layout, a ConstraintLayout root, to an
 * IconFontTextView and a ViewPager2. The parentless inflate calls the three-argument one, which
 * inflates detached, adds the root to a parent when asked and passes it to bind. bind resolves
 * both children by id and throws a NullPointerException naming the first one missing.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewHomeOfficalLayoutV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconFontTextView tvOffical;

  @NonNull
  public final ViewPager2 vpOffical;

  private LiveViewHomeOfficalLayoutV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull IconFontTextView tvOffical, @NonNull ViewPager2 vpOffical) {
    this.rootView = rootView;
    this.tvOffical = tvOffical;
    this.vpOffical = vpOffical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewHomeOfficalLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(105898);
    // A null parent with false creates the root detached and without parent-derived layout params.
    LiveViewHomeOfficalLayoutV2Binding inflate = inflate(inflater, null, false);
    MethodTracer.o(105898);
    return inflate;
  }

  @NonNull
  public static LiveViewHomeOfficalLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(105899);
    // attachToParent is never handed to inflate itself; a true value leads to the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.live_view_home_offical_layout_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LiveViewHomeOfficalLayoutV2Binding inflate = bind(root);
    MethodTracer.o(105899);
    return inflate;
  }

  @NonNull
  public static LiveViewHomeOfficalLayoutV2Binding bind(@NonNull View rootView) {
    MethodTracer.i(105900);
    // Each lookup records the name of its view before checking it, so a failed lookup
    // breaks out with the name of the missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.tvOffical;
      missingId = "tvOffical";
      IconFontTextView tvOffical = rootView.findViewById(id);
      if (tvOffical == null) {
        break missingId;
      }

      // Searched only once tvOffical has been found, so a layout missing both views reports
      // "tvOffical".
      id = R.id.vpOffical;
      missingId = "vpOffical";
      ViewPager2 vpOffical = rootView.findViewById(id);
      if (vpOffical == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown.
      LiveViewHomeOfficalLayoutV2Binding binding = new LiveViewHomeOfficalLayoutV2Binding((ConstraintLayout) rootView,
          tvOffical, vpOffical);
      MethodTracer.o(105900);
      return binding;
    }
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(105900);
    throw exception;
  }
}
