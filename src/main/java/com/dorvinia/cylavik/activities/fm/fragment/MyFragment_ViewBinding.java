/*
 * Binds a MyFragment to views inside a given root view. The constructor looks up each required
 * view by id, checks its type, and stores it in a fragment field. It also gives the feedback and
 * scan rows debounced click listeners that call the fragment's enterFeedBack or enterScan methods
 * between NBSActionInstrumentation enter and exit calls. unbind nulls every field it set and
 * removes both listeners, and it throws if it is called a second time.
 */
package com.dorvinia.cylavik.activities.fm.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.widget.MyGeneralItemView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.mine.views.MyInfoHeaderView;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * Kept so unbind can detach this row's listener, since the listener was set on the raw view
   * rather than through the fragment field.
   */
  private View viewMyFeedBackItem;

  /**
   * The scan row has no fragment field, so this is the only reference unbind has for removing its
   * listener.
   */
  private View viewMyScanItem;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for the two rows that get click listeners, so each can be stored here before the next
    // lookup overwrites it.
    View view;
    // If the id is absent or the view has another class, this throws, and the quoted text names
    // the field in that error.
    target.mInfoHeaderView = Utils.findRequiredViewAsType(source, R.id.my_info_header, "field 'mInfoHeaderView'", MyInfoHeaderView.class);
    target.mMyCoinView = Utils.findRequiredViewAsType(source, R.id.my_coin_item, "field 'mMyCoinView'", RelativeLayout.class);
    target.mMyWealthLevelView = Utils.findRequiredViewAsType(source, R.id.my_wealth_level_item, "field 'mMyWealthLevelView'", RelativeLayout.class);
    target.mVipIdentityView = Utils.findRequiredViewAsType(source, R.id.my_vip_identity_item, "field 'mVipIdentityView'", RelativeLayout.class);
    target.mMyPackageView = Utils.findRequiredViewAsType(source, R.id.my_package_item, "field 'mMyPackageView'", MyGeneralItemView.class);
    // The feedback row is fetched untyped first so one View can serve both the listener and the
    // type-checked castView for the field.
    view = Utils.findRequiredView(source, R.id.my_feed_back_item, "field 'mFeedBackView' and method 'enterFeedBack'");
    target.mFeedBackView = Utils.castView(view, R.id.my_feed_back_item, "field 'mFeedBackView'", RelativeLayout.class);
    viewMyFeedBackItem = view;
    // The debouncing base class drops a rapid second tap, so a double tap reaches enterFeedBack
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The enter and exit calls bracket the fragment call, so only the handler's work falls
        // between them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.enterFeedBack();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mOpenLiveEnterance = Utils.findRequiredViewAsType(source, R.id.my_openlive_entrance, "field 'mOpenLiveEnterance'", RelativeLayout.class);
    target.mSignAgreementEnterance = Utils.findRequiredViewAsType(source, R.id.my_sign_entrance, "field 'mSignAgreementEnterance'", RelativeLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.ivMyVipIdentity = Utils.findRequiredViewAsType(source, R.id.iv_vip_identity, "field 'ivMyVipIdentity'", ImageView.class);
    target.myUnreadTv = Utils.findRequiredViewAsType(source, R.id.tv_unread_msg, "field 'myUnreadTv'", ShapeTvTextView.class);
    target.mGamecenterItem = Utils.findRequiredViewAsType(source, R.id.my_gamecenter_identity_item, "field 'mGamecenterItem'", RelativeLayout.class);
    target.mSocialExperimentItem = Utils.findRequiredViewAsType(source, R.id.my_social_experiment, "field 'mSocialExperimentItem'", RelativeLayout.class);
    target.mCouponItemEnterance = Utils.findRequiredViewAsType(source, R.id.my_coupon_item, "field 'mCouponItemEnterance'", RelativeLayout.class);
    target.mCarnivalChartsItemEnterance = Utils.findRequiredViewAsType(source, R.id.my_carnival_charts_experiment, "field 'mCarnivalChartsItemEnterance'", RelativeLayout.class);
    target.mCarnivalChartsItemTitle = Utils.findRequiredViewAsType(source, R.id.my_carnival_charts_title, "field 'mCarnivalChartsItemTitle'", TextView.class);
    // Stored as a plain View, so only its presence is checked, not its class.
    target.settingView = Utils.findRequiredView(source, R.id.header_setting, "field 'settingView'");
    // Only a method is bound to this row, which is why the description names enterScan and no
    // field.
    view = Utils.findRequiredView(source, R.id.my_scan_item, "method 'enterScan'");
    viewMyScanItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.enterScan();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the guard above.
    this.target = null;

    target.mInfoHeaderView = null;
    target.mMyCoinView = null;
    target.mMyWealthLevelView = null;
    target.mVipIdentityView = null;
    target.mMyPackageView = null;
    target.mFeedBackView = null;
    target.mOpenLiveEnterance = null;
    target.mSignAgreementEnterance = null;
    target.tvLevel = null;
    target.ivMyVipIdentity = null;
    target.myUnreadTv = null;
    target.mGamecenterItem = null;
    target.mSocialExperimentItem = null;
    target.mCouponItemEnterance = null;
    target.mCarnivalChartsItemEnterance = null;
    target.mCarnivalChartsItemTitle = null;
    target.settingView = null;

    // The anonymous listeners capture the fragment, so removing them stops the row views from
    // keeping it reachable.
    viewMyFeedBackItem.setOnClickListener(null);
    viewMyFeedBackItem = null;
    viewMyScanItem.setOnClickListener(null);
    viewMyScanItem = null;
  }
}
