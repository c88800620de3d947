/*
 * Binds R.layout.live_rrom_service_user_guide_layout, whose root is a
 * LiveRoomServicePanelUserGuidView, and exposes one required view of that class. The one-argument
 * inflate delegates with no parent; the three-argument form inflates the layout, attaches it on
 * request, and calls bind. bind finds R.id.mLiveRoomServicePanelUserGuidView or throws a
 * NullPointerException naming that id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.livebusiness.kotlin.live.view.LiveRoomServicePanelUserGuidView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveRromServiceUserGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final LiveRoomServicePanelUserGuidView rootView;

  /**
   * findViewById matches rootView itself as well as its descendants, so if the root carries this
   * id this field is the same object as rootView.
   */
  @NonNull
  public final LiveRoomServicePanelUserGuidView liveRoomServicePanelUserGuidView;

  private LiveRromServiceUserGuideLayoutBinding(
      @NonNull LiveRoomServicePanelUserGuidView rootView,
      @NonNull LiveRoomServicePanelUserGuidView liveRoomServicePanelUserGuidView) {
    this.rootView = rootView;
    this.liveRoomServicePanelUserGuidView = liveRoomServicePanelUserGuidView;
  }

  @Override
  @NonNull
  public LiveRoomServicePanelUserGuidView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRromServiceUserGuideLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    MethodTracer.i(105330);
    LiveRromServiceUserGuideLayoutBinding liveRromServiceUserGuideLayoutBinding = inflate(inflater, null, false);
    MethodTracer.o(105330);
    return liveRromServiceUserGuideLayoutBinding;
  }

  @NonNull
  public static LiveRromServiceUserGuideLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(105331);
    View root = inflater.inflate(R.layout.live_rrom_service_user_guide_layout, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    LiveRromServiceUserGuideLayoutBinding liveRromServiceUserGuideLayoutBinding = bind(root);
    MethodTracer.o(105331);
    return liveRromServiceUserGuideLayoutBinding;
  }

  @NonNull
  public static LiveRromServiceUserGuideLayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(105332);
    // A match of another class makes this cast throw ClassCastException before the null check
    // runs.
    LiveRoomServicePanelUserGuidView liveRoomServicePanelUserGuidView = (LiveRoomServicePanelUserGuidView) rootView.findViewById(R.id.mLiveRoomServicePanelUserGuidView);
    if (liveRoomServicePanelUserGuidView == null) {
      NullPointerException exception = new NullPointerException("Missing required view with ID: "
          .concat("mLiveRoomServicePanelUserGuidView"));
      MethodTracer.o(105332);
      throw exception;
    }
    // The root is cast separately, so a layout whose root is another class fails here even when
    // the lookup succeeded.
    LiveRromServiceUserGuideLayoutBinding liveRromServiceUserGuideLayoutBinding =  new LiveRromServiceUserGuideLayoutBinding((LiveRoomServicePanelUserGuidView) rootView,
        liveRoomServicePanelUserGuidView);
    MethodTracer.o(105332);
    return liveRromServiceUserGuideLayoutBinding;
  }
}
