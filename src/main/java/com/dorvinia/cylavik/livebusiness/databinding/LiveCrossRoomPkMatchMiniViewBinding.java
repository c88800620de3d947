/*
 * Binds the match-in-progress mini view. inflate inflates the layout directly into a required
 * parent and then binds that parent, so the binding's root is the parent passed in rather than a
 * new view. bind can also be used on its own with an existing view. Three children are required: a
 * background image, a count-down text and a title text.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 跨房PK匹配中小窗模式绑定类
 */
public final class LiveCrossRoomPkMatchMiniViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because, when created through inflate, it is the caller's parent
   * ViewGroup and not a node created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatTextView countDown;

  @NonNull
  public final AppCompatTextView title;

  private LiveCrossRoomPkMatchMiniViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView background, @NonNull AppCompatTextView countDown,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.background = background;
    this.countDown = countDown;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCrossRoomPkMatchMiniViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    MethodTracer.i(21508);
    // A null parent is rejected before inflating, so nothing is added to any view hierarchy on
    // that path.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(21508);
      throw e;
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to parent. The
    // returned view is ignored, and bind searches parent instead.
    inflater.inflate(R.layout.live_cross_room_pk_match_mini_view, parent);
    LiveCrossRoomPkMatchMiniViewBinding binding = bind(parent);

    MethodTracer.o(21508);
    return binding;
  }

  @NonNull
  public static LiveCrossRoomPkMatchMiniViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(21509);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivBg;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      AppCompatTextView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Unlike the dialog bindings, there is no cast here, so any View type is accepted as the
      // root.
      LiveCrossRoomPkMatchMiniViewBinding binding = new LiveCrossRoomPkMatchMiniViewBinding(rootView, background, countDown, title);
      MethodTracer.o(21509);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(21509);
    throw e;
  }
}
