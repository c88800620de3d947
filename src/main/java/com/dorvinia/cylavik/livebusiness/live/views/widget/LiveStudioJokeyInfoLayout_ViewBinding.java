/*
 * Binds the child views of an inflated LiveStudioJokeyInfoLayout into that layout's fields and
 * attaches click handlers to the cover image and the host seat name, which forward to the target's
 * onHeadClick and onHostNickNameClick. The constructor performs every lookup up front. unbind()
 * later reverses it by nulling the target's fields and detaching both listeners. One instance
 * serves a single bind/unbind cycle.
 */
package com.dorvinia.cylavik.livebusiness.live.views.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.MarqueeControlTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.funmode.view.FunHostSeatView;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.views.widgets.AvatarWidgetView;
import com.dorvinia.cylavik.livebusiness.officialchannel.views.ChannelLiveHeaderView;

public class LiveStudioJokeyInfoLayout_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), so a null value means the bindings are already
   * cleared.
   */
  private LiveStudioJokeyInfoLayout target;

  /**
   * Kept only so that unbind() can detach the click listener from the cover view after the
   * target's own field is nulled.
   */
  private View jockeyCoverView;

  private View hostNameView;

  @UiThread
  public LiveStudioJokeyInfoLayout_ViewBinding(final LiveStudioJokeyInfoLayout target,
      View source) {
    this.target = target;

    View view;
    // A missing view makes the lookup throw, and the description string names the field and method
    // in that error, so a layout without this id fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.live_jockey_img, "field 'mJockeyCover' and method 'onHeadClick'");
    target.mJockeyCover = Utils.castView(view, R.id.live_jockey_img, "field 'mJockeyCover'", UserIconHollowImageView.class);
    jockeyCoverView = view;
    // The debouncing listener drops clicks that arrive in rapid succession, so repeated taps do
    // not trigger onHeadClick more than once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler call is bracketed by enter and exit calls so that the instrumentation
        // library records the click around the target's handler.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onHeadClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.live_head_name, "field 'mNameTextView'", MarqueeControlTextView.class);
    target.mFmAndPeopleNumberTextView = Utils.findRequiredViewAsType(source, R.id.live_fm_number_and_people_number, "field 'mFmAndPeopleNumberTextView'", TextView.class);
    target.mLiveStatusIconView = Utils.findRequiredViewAsType(source, R.id.live_status_icon, "field 'mLiveStatusIconView'", IconFontTextView.class);
    target.mAvatarWidgetView = Utils.findRequiredViewAsType(source, R.id.live_jockey_avatar_widgetview, "field 'mAvatarWidgetView'", AvatarWidgetView.class);
    target.channelLiveHeaderView = Utils.findRequiredViewAsType(source, R.id.channelView, "field 'channelLiveHeaderView'", ChannelLiveHeaderView.class);
    target.mJockeyImgFrme = Utils.findRequiredViewAsType(source, R.id.live_jockey_img_frme, "field 'mJockeyImgFrme'", FrameLayout.class);
    // Looked up as a plain View with no cast, so any view type under this id is accepted.
    target.mInfoLayout = Utils.findRequiredView(source, R.id.live_simple_info_layout, "field 'mInfoLayout'");
    target.tvPPNum = Utils.findRequiredViewAsType(source, R.id.live_pp__num, "field 'tvPPNum'", TextView.class);
    target.mFunHostSeatView = Utils.findRequiredViewAsType(source, R.id.live_host_seat_view, "field 'mFunHostSeatView'", FunHostSeatView.class);
    target.mHostSeatTab = Utils.findRequiredViewAsType(source, R.id.live_host_seat_tab, "field 'mHostSeatTab'", ShapeTvTextView.class);
    target.mHostSeatLayout = Utils.findRequiredViewAsType(source, R.id.live_host_seat_layout, "field 'mHostSeatLayout'", LinearLayout.class);
    // Like the cover image, this view fills a field and also gets a click handler, so it keeps its
    // own reference in hostNameView.
    view = Utils.findRequiredView(source, R.id.live_host_seat_name, "field 'mHostNameTv' and method 'onHostNickNameClick'");
    target.mHostNameTv = Utils.castView(view, R.id.live_host_seat_name, "field 'mHostNameTv'", MarqueeControlTextView.class);
    hostNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onHostNickNameClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mHeaderInfoLayout = Utils.findRequiredViewAsType(source, R.id.rl_bg_live_header_personal_info_layout, "field 'mHeaderInfoLayout'", ViewGroup.class);
    target.mJockeyTag = Utils.findRequiredViewAsType(source, R.id.live_jockey_tag, "field 'mJockeyTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveStudioJokeyInfoLayout target = this.target;
    // A second unbind() throws instead of silently doing nothing, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJockeyCover = null;
    target.mNameTextView = null;
    target.mFmAndPeopleNumberTextView = null;
    target.mLiveStatusIconView = null;
    target.mAvatarWidgetView = null;
    target.channelLiveHeaderView = null;
    target.mJockeyImgFrme = null;
    target.mInfoLayout = null;
    target.tvPPNum = null;
    target.mFunHostSeatView = null;
    target.mHostSeatTab = null;
    target.mHostSeatLayout = null;
    target.mHostNameTv = null;
    target.mHeaderInfoLayout = null;
    target.mJockeyTag = null;

    // Listeners are removed after the fields are nulled, using the references kept at bind time,
    // because the target's fields no longer point to these views.
    jockeyCoverView.setOnClickListener(null);
    jockeyCoverView = null;
    hostNameView.setOnClickListener(null);
    hostNameView = null;
  }
}
