/*
 * Binds a FrameLayout root to two required children: a LinearLayout and a LiveModeListView. bind
 * looks up the card layout first and then the list. A miss on either stops at once and throws a
 * NullPointerException naming that id. Otherwise bind builds the binding, whose public final
 * fields and getRoot expose the found views.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomStartLive.widgets.LiveModeListView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveDialogSwitchRoomModeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final LiveModeListView switchModeList;

  private LiveDialogSwitchRoomModeBinding(@NonNull FrameLayout rootLayout,
      @NonNull LinearLayout cardLayout, @NonNull LiveModeListView switchModeList) {
    this.rootLayout = rootLayout;
    this.cardLayout = cardLayout;
    this.switchModeList = switchModeList;
  }

  @NonNull
  public static LiveDialogSwitchRoomModeBinding bind(@NonNull View rootView) {
    // MethodTracer.i(21614) is matched by MethodTracer.o(21614) on both the success and the
    // failure path.
    MethodTracer.i(21614);
    // id holds the view id currently looked up, so the error can name the missing one
    int id;
    // With only two lookups, there are three outcomes: the card layout is missing, the list is
    // missing, or both are found and a binding is returned.
    missingId: {
      id = R.id.mLiveIERCardLayout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.mSwitchLiveModeList;
      LiveModeListView switchModeList = ViewBindings.findChildViewById(rootView, id);
      if (switchModeList == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the supplied root is a FrameLayout.
      LiveDialogSwitchRoomModeBinding binding = new LiveDialogSwitchRoomModeBinding((FrameLayout) rootView,
          cardLayout, switchModeList);
      MethodTracer.o(21614);
      return binding;
    }
    // getResourceName converts the id of whichever lookup failed into a resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(21614);
    throw e;
  }

  /**
   * This returns the FrameLayout root itself; getRoot wraps this call with tracer calls.
   */
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(21615);
    FrameLayout layout = getRootLayout();
    MethodTracer.o(21615);
    return layout;
  }
}
