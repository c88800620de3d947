/*
 * Binds the live_emoji_tab_view layout, a ConstraintLayout holding a single ImageView, to a typed
 * holder. Both inflate entry points funnel into bind, which looks the icon up by ID and then
 * either returns the binding or throws.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveEmojiTabViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivIcon;

  private LiveEmojiTabViewBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivIcon) {
    this.root = root;
    this.ivIcon = ivIcon;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return this.root;
  }

  /**
   * Satisfies ViewBinding by returning the same ConstraintLayout as getRootLayout, widened to
   * View.
   */
  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(99428);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(99428);
    return layout;
  }

  @NonNull
  public static LiveEmojiTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(99425);
    LiveEmojiTabViewBinding binding = inflateWithParent(inflater, (ViewGroup)null, false);
    MethodTracer.o(99425);
    return binding;
  }

  @NonNull
  public static LiveEmojiTabViewBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(99426);
    // Attach is always false in the inflater call. A non-null parent still shapes the root's
    // layout params, and the view joins parent only through the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.live_emoji_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    LiveEmojiTabViewBinding binding = bind(root);
    MethodTracer.o(99426);
    return binding;
  }

  @NonNull
  public static LiveEmojiTabViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(99427);
    int id = R.id.ivIcon;
    ImageView ivIcon = (ImageView) rootView.findViewById(id);
    // When the layout lacks the ivIcon ID, bind throws a NullPointerException naming that resource
    // rather than building a binding with a null field.
    if (ivIcon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
      MethodTracer.o(99427);
      throw exception;
    } else {
      // The cast assumes the root is a ConstraintLayout; another root type throws
      // ClassCastException.
      LiveEmojiTabViewBinding binding = new LiveEmojiTabViewBinding((ConstraintLayout)rootView, ivIcon);
      MethodTracer.o(99427);
      return binding;
    }
  }
}
