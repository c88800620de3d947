/*
 * Gives typed access to the single custom guide view in the
 * live_room_interactive_play_guide_layout layout, whose root is itself of that view type. The
 * inflate overloads inflate the layout unattached, optionally add it to a parent, and pass the
 * root to bind. bind looks up the one child by ID and throws a NullPointerException if it is
 * absent, so it needs no labeled block.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.zalnera.livebusiness.kotlin.live.view.LiveRoomInteractivePlayOrderGuideView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveRoomInteractivePlayGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final LiveRoomInteractivePlayOrderGuideView rootView;

  /**
   * View.findViewById also matches the view it is called on, so if the root itself carries this
   * ID, guideView and rootView are the same object.
   */
  @NonNull
  public final LiveRoomInteractivePlayOrderGuideView guideView;

  private LiveRoomInteractivePlayGuideLayoutBinding(
      @NonNull LiveRoomInteractivePlayOrderGuideView rootView,
      @NonNull LiveRoomInteractivePlayOrderGuideView guideView) {
    this.rootView = rootView;
    this.guideView = guideView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(103324);
    LiveRoomInteractivePlayOrderGuideView root = getRootGuideView();
    MethodTracer.o(103324);
    return root;
  }

  @NonNull
  public LiveRoomInteractivePlayOrderGuideView getRootGuideView() {
    return rootView;
  }

  @NonNull
  public static LiveRoomInteractivePlayGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(103321);
    LiveRoomInteractivePlayGuideLayoutBinding binding = inflate(inflater, null, false);
    MethodTracer.o(103321);
    return binding;
  }

  @NonNull
  public static LiveRoomInteractivePlayGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(103322);
    // attachToRoot stays false so the returned view is the layout root, which bind then casts to
    // the guide view type.
    View root = inflater.inflate(R.layout.live_room_interactive_play_guide_layout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    LiveRoomInteractivePlayGuideLayoutBinding binding = bind(root);
    MethodTracer.o(103322);
    return binding;
  }

  @NonNull
  public static LiveRoomInteractivePlayGuideLayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(103323);
    // With only one required view, the null check and the throw are written inline, with the ID
    // name given directly in the message.
    LiveRoomInteractivePlayOrderGuideView guideView = rootView.findViewById(R.id.mLiveRoomInteractivePlayGuideView);
    if (guideView == null) {
      NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: "
          .concat("mLiveRoomInteractivePlayGuideView"));
      MethodTracer.o(103323);
      throw nullPointerException;
    }

    // The root cast throws ClassCastException if the layout root is not a
    // LiveRoomInteractivePlayOrderGuideView.
    LiveRoomInteractivePlayGuideLayoutBinding res = new LiveRoomInteractivePlayGuideLayoutBinding((LiveRoomInteractivePlayOrderGuideView) rootView,
        guideView);
    MethodTracer.o(103323);
    return res;
  }
}
