/*
 * Connects a LiveStudioJokeyInfoLayout to its child views. The constructor looks up each required
 * view by id, casts it into one of the target's fields, and wires the cover image, the name text
 * and the avatar widget to the target's onHeadClick. Those three clickable views are also kept
 * here so unbind can remove their listeners. unbind clears the target's fields and listeners, and
 * it may run only once per binding.
 */
package com.zentezo.zalnera.live.component.roomInfo.ui.view;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.MarqueeControlTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.views.widgets.AvatarWidgetView;

public class LiveStudioJokeyInfoLayout_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private LiveStudioJokeyInfoLayout target;

  /**
   * Kept here along with the other two clickable views only so unbind can detach their click
   * listeners.
   */
  private View jockeyImgView;

  private View headNameView;

  private View avatarWidgetView;

  @UiThread
  public LiveStudioJokeyInfoLayout_ViewBinding(LiveStudioJokeyInfoLayout target) {
    this(target, target);
  }

  @UiThread
  public LiveStudioJokeyInfoLayout_ViewBinding(final LiveStudioJokeyInfoLayout target,
      View source) {
    this.target = target;

    View view;
    // The descriptive text goes into the exception thrown when no view with this id exists under
    // source, and the cast below fails the same way on a wrong type.
    view = Utils.findRequiredView(source, R.id.live_jockey_img, "field 'mJockeyCover' and method 'onHeadClick'");
    target.mJockeyCover = Utils.castView(view, R.id.live_jockey_img, "field 'mJockeyCover'", UserIconHollowImageView.class);
    jockeyImgView = view;
    // Each of the three clickable views routes taps to the same onHeadClick handler on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(72488);
        target.onHeadClick();
        MethodTracer.o(72488);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_head_name, "field 'mNameTextView' and method 'onHeadClick'");
    target.mNameTextView = Utils.castView(view, R.id.live_head_name, "field 'mNameTextView'", MarqueeControlTextView.class);
    headNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(16260);
        target.onHeadClick();
        MethodTracer.o(16260);
      }
    });
    // These views get no click handler, so unbind only nulls the target's field for them.
    target.mFmAndPeopleNumberTextView = Utils.findRequiredViewAsType(source, R.id.live_fm_number_and_people_number, "field 'mFmAndPeopleNumberTextView'", TextView.class);
    target.mLiveStatusIconView = Utils.findRequiredViewAsType(source, R.id.live_status_icon, "field 'mLiveStatusIconView'", IconFontTextView.class);
    view = Utils.findRequiredView(source, R.id.live_jockey_avatar_widgetview, "field 'mAvatarWidgetView' and method 'onHeadClick'");
    target.mAvatarWidgetView = Utils.castView(view, R.id.live_jockey_avatar_widgetview, "field 'mAvatarWidgetView'", AvatarWidgetView.class);
    avatarWidgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(95788);
        target.onHeadClick();
        MethodTracer.o(95788);
      }
    });
    target.mJockeyImgFrme = Utils.findRequiredViewAsType(source, R.id.live_jockey_img_frme, "field 'mJockeyImgFrme'", FrameLayout.class);
    target.tvPPNum = Utils.findRequiredViewAsType(source, R.id.live_pp_num, "field 'tvPPNum'", TextView.class);
    target.mHostSeatTab = Utils.findRequiredViewAsType(source, R.id.live_host_seat_tab, "field 'mHostSeatTab'", ShapeTvTextView.class);
    target.infoContainer = Utils.findRequiredView(source, R.id.info_container, "field 'infoContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(80877);
    LiveStudioJokeyInfoLayout target = this.target;
    // Because target is cleared before anything else, a second call throws IllegalStateException
    // instead of working on fields that are already null.
    if (target == null) {
      MethodTracer.o(80877);
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mJockeyCover = null;
    target.mNameTextView = null;
    target.mFmAndPeopleNumberTextView = null;
    target.mLiveStatusIconView = null;
    target.mAvatarWidgetView = null;
    target.mJockeyImgFrme = null;
    target.tvPPNum = null;
    target.mHostSeatTab = null;
    target.infoContainer = null;

    // Listeners are removed before the stored views are dropped, so the views stop referencing the
    // target through their anonymous listeners.
    jockeyImgView.setOnClickListener(null);
    jockeyImgView = null;
    headNameView.setOnClickListener(null);
    headNameView = null;
    avatarWidgetView.setOnClickListener(null);
    avatarWidgetView = null;
    MethodTracer.o(80877);
  }
}
