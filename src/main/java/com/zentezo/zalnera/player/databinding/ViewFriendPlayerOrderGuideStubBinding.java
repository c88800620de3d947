/*
 * Binds the view_friend_player_order_guide_stub layout, whose root must be a
 * PPFriendOrderGuideView and which has one required child. Because only one view is checked, bind
 * tests that lookup directly instead of using a labeled block and a name variable, throwing a
 * NullPointerException naming mPPFriendOrderGuideView when it is absent. The inflate overloads end
 * in bind as well.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.zentezo.zalnera.player.ui.widget.PPFriendOrderGuideView;

public final class ViewFriendPlayerOrderGuideStubBinding implements ViewBinding {
  @NonNull
  private final PPFriendOrderGuideView rootView;

  /**
   * findViewById also matches the root itself, so if the root carries R.id.mPPFriendOrderGuideView
   * this field and rootView hold the same object.
   */
  @NonNull
  public final PPFriendOrderGuideView orderGuideView;

  private ViewFriendPlayerOrderGuideStubBinding(@NonNull PPFriendOrderGuideView rootView,
      @NonNull PPFriendOrderGuideView orderGuideView) {
    this.rootView = rootView;
    this.orderGuideView = orderGuideView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(53156);
    PPFriendOrderGuideView root = getRootView();
    MethodTracer.o(53156);
    return root;
  }

  @NonNull
  public PPFriendOrderGuideView getRootView() {
    return rootView;
  }

  @NonNull
  public static ViewFriendPlayerOrderGuideStubBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(53151);
    ViewFriendPlayerOrderGuideStubBinding binding = inflate(inflater, null, false);
    MethodTracer.o(53151);
    return binding;
  }

  @NonNull
  public static ViewFriendPlayerOrderGuideStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(53154);
    // Inflates with attachToRoot false so parent only provides layout params; the root is added
    // afterwards when attachToParent is true, which needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_friend_player_order_guide_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewFriendPlayerOrderGuideStubBinding binding = bind(root);
    MethodTracer.o(53154);
    return binding;
  }

  @NonNull
  public static ViewFriendPlayerOrderGuideStubBinding bind(@NonNull View rootView) {
    MethodTracer.i(53155);
    PPFriendOrderGuideView orderGuideView = rootView.findViewById(R.id.mPPFriendOrderGuideView);
    if (orderGuideView == null) {
      // MethodTracer.o is called before the throw so this exit path closes the trace just as the
      // success path does.
      NullPointerException exception = new NullPointerException("Missing required view with ID: "
          .concat("mPPFriendOrderGuideView"));
      MethodTracer.o(53155);
      throw exception;
    }

    // The cast to PPFriendOrderGuideView follows the lookup, so a missing child is reported before
    // a root of the wrong type causes ClassCastException.
    ViewFriendPlayerOrderGuideStubBinding binding =
        new ViewFriendPlayerOrderGuideStubBinding((PPFriendOrderGuideView) rootView, orderGuideView);
    MethodTracer.o(53155);
    return binding;
  }
}
