/*
 * Binds the live_emoji_pager_item_view layout, a ConstraintLayout root holding one RecyclerView,
 * to a typed holder. Both inflate paths end in bind. bind can also take a view that was inflated
 * elsewhere, and it resolves the child by ID once.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveEmojiPagerItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Set only by bind after a successful lookup, so it is never null in a returned binding.
   */
  @NonNull
  public final RecyclerView rvEmoji;

  private LiveEmojiPagerItemViewBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView rvEmoji) {
    this.root = root;
    this.rvEmoji = rvEmoji;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return this.root;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(54082);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(54082);
    return layout;
  }

  @NonNull
  public static LiveEmojiPagerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(54079);
    LiveEmojiPagerItemViewBinding binding = inflateWithParent(inflater, (ViewGroup)null, false);
    MethodTracer.o(54079);
    return binding;
  }

  @NonNull
  public static LiveEmojiPagerItemViewBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(54080);
    // The parent is used only to build layout params here. Attaching is left to the explicit
    // addView below, so the view is added at most once and only on request.
    View root = inflater.inflate(R.layout.live_emoji_pager_item_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }

    LiveEmojiPagerItemViewBinding binding = bind(root);
    MethodTracer.o(54080);
    return binding;
  }

  @NonNull
  public static LiveEmojiPagerItemViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(54081);
    int id = R.id.rvEmoji;
    RecyclerView rvEmoji = (RecyclerView) rootView.findViewById(id);
    // A missing RecyclerView fails at once with a NullPointerException naming its resource,
    // instead of yielding a binding with a null field.
    if (rvEmoji == null) {
      String missingId = rootView.getResources().getResourceName(id);
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
      MethodTracer.o(54081);
      throw exception;
    } else {
      // The cast requires the view passed in to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      LiveEmojiPagerItemViewBinding binding = new LiveEmojiPagerItemViewBinding((ConstraintLayout)rootView, rvEmoji);
      MethodTracer.o(54081);
      return binding;
    }
  }
}
