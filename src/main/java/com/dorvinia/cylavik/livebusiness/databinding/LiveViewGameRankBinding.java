/*
 * Binds the game rank layout, giving typed access to an icon-font arrow, a rank image and a
 * TextSwitcher. inflate() inflates into a non-null parent and binds that parent. bind() either
 * returns all three views or throws for the first missing id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewGameRankBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final IconFontTextView iftvArrow;

  @NonNull
  public final ImageView ivRank;

  /**
   * The lookup requires the element with this id to be a TextSwitcher or a subclass of it.
   */
  @NonNull
  public final TextSwitcher tsRank;

  private LiveViewGameRankBinding(@NonNull View rootView, @NonNull IconFontTextView iftvArrow,
      @NonNull ImageView ivRank, @NonNull TextSwitcher tsRank) {
    this.rootView = rootView;
    this.iftvArrow = iftvArrow;
    this.ivRank = ivRank;
    this.tsRank = tsRank;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewGameRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    MethodTracer.i(22239);
    // Rejected with a NullPointerException despite the @Nullable marking, because the inflated
    // views are added into parent.
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      MethodTracer.o(22239);
      throw exception;
    } else {
      // The return value is ignored, because bind() searches parent, which now contains the
      // inflated children.
      inflater.inflate(R.layout.live_view_game_rank, parent);
      LiveViewGameRankBinding binding = bind(parent);
      MethodTracer.o(22239);
      return binding;
    }
  }

  @NonNull
  public static LiveViewGameRankBinding bind(@NonNull View rootView) {
    MethodTracer.i(22240);
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A break from any failed lookup skips construction and goes to the error path, with id left
    // at the id that failed.
    missingId: {
      id = R.id.iftvArrow;
      IconFontTextView iftvArrow = ViewBindings.findChildViewById(rootView, id);
      if (iftvArrow == null) {
        break missingId;
      }

      id = R.id.ivRank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.tsRank;
      TextSwitcher tsRank = ViewBindings.findChildViewById(rootView, id);
      if (tsRank == null) {
        break missingId;
      }

      // Built only once all three views are non-null.
      LiveViewGameRankBinding binding = new LiveViewGameRankBinding(rootView, iftvArrow, ivRank,
          tsRank);
      MethodTracer.o(22240);
      return binding;
    }
    // With ivRank missing, for example, the iftvArrow lookup succeeds, the ivRank lookup breaks,
    // and the message names the resource of R.id.ivRank.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22240);
    throw e;
  }
}
