/*
 * Binds the user detail fragment's header, follow and message controls, tabs, pager and other
 * views into its fields. Clicks on five of those views go to the fragment's single onViewClicked
 * handler. For each clickable view, the constructor also keeps the view in a field of this binding
 * so that unbind can detach the listener. unbind reverses both steps: it nulls every fragment
 * field, then clears each stored view's listener. It must run on the UI thread, once per binding.
 */
package com.dorvinia.cylavik.activities.profile.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.tablayout.TabLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.UserLevelLayout;
import com.dorvinia.cylavik.views.SimpleEntranceView;

/**
 * Owns the click listeners it installs, so removing them is done by unbind here rather than by the
 * fragment.
 */
public class UserPlusFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a second call sees null and throws.
   */
  private UserPlusFragment target;

  /**
   * Kept apart from target.followBtn because unbind nulls the target fields before it removes
   * listeners and still needs this reference at that point.
   */
  private View followBtnView;

  private View sendMsgLayoutView;

  private View selfOptionsLayoutView;

  /**
   * Has the same name as the fragment's liveStateView field. Inside this class the bare name
   * refers to this binding's own copy, as in unbind.
   */
  private View liveStateView;

  private View portraitView;

  @UiThread
  public UserPlusFragment_ViewBinding(final UserPlusFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the raw View found by id, which is then cast for
    // the target field and also stored for later listener removal.
    View view;
    // Required lookups throw if the id is absent from the layout, and the typed lookups also throw
    // if the view has another class. A mismatched layout therefore fails here, at bind time.
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.viewPagerWrapper = Utils.findRequiredViewAsType(source, R.id.viewPager_wrapper, "field 'viewPagerWrapper'", FrameLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Header.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.wavebandFansCountView = Utils.findRequiredViewAsType(source, R.id.waveband_fans_count_view, "field 'wavebandFansCountView'", TextView.class);
    target.mIdentityContainer = Utils.findRequiredViewAsType(source, R.id.identity_container, "field 'mIdentityContainer'", LinearLayout.class);
    target.genderIconView = Utils.findRequiredViewAsType(source, R.id.gender_icon_view, "field 'genderIconView'", IconFontTextView.class);
    target.ageView = Utils.findRequiredViewAsType(source, R.id.age_view, "field 'ageView'", TextView.class);
    target.genderAndAgeLayout = Utils.findRequiredViewAsType(source, R.id.gender_and_age_layout, "field 'genderAndAgeLayout'", RelativeLayout.class);
    target.levelView = Utils.findRequiredViewAsType(source, R.id.level_view, "field 'levelView'", UserLevelLayout.class);
    target.starlevelView = Utils.findRequiredViewAsType(source, R.id.star_level_view, "field 'starlevelView'", ImageView.class);
    target.followIconView = Utils.findRequiredViewAsType(source, R.id.follow_icon_view, "field 'followIconView'", IconFontTextView.class);
    target.followTextView = Utils.findRequiredViewAsType(source, R.id.follow_text_view, "field 'followTextView'", TextView.class);
    target.followProgress = Utils.findRequiredViewAsType(source, R.id.follow_progress, "field 'followProgress'", ProgressBar.class);
    // The text passed in only names the field and method in the error message raised when the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onViewClicked'");
    target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", FrameLayout.class);
    followBtnView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a quick double
    // tap makes a single call. All five listeners pass the clicked view to onViewClicked, which
    // must tell them apart by the view, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The enter and exit calls bracket the handler for NBS click tracing, and exit runs only
        // if onViewClicked returns normally.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.sendMsgIconView = Utils.findRequiredViewAsType(source, R.id.send_msg_icon_view, "field 'sendMsgIconView'", IconFontTextView.class);
    view = Utils.findRequiredView(source, R.id.send_msg_layout, "field 'sendMsgLayout' and method 'onViewClicked'");
    target.sendMsgLayout = Utils.castView(view, R.id.send_msg_layout, "field 'sendMsgLayout'", RelativeLayout.class);
    sendMsgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.self_options_layout, "field 'selfOptionsLayout' and method 'onViewClicked'");
    target.selfOptionsLayout = Utils.castView(view, R.id.self_options_layout, "field 'selfOptionsLayout'", LinearLayout.class);
    selfOptionsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.live_state_view, "field 'liveStateView' and method 'onViewClicked'");
    target.liveStateView = Utils.castView(view, R.id.live_state_view, "field 'liveStateView'", SimpleEntranceView.class);
    liveStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.userPlusLayout = Utils.findRequiredViewAsType(source, R.id.user_plus_layout, "field 'userPlusLayout'", LinearLayout.class);
    // The portrait is cast to RoundedImageView, so a plain ImageView with this id in the layout
    // makes the bind throw.
    view = Utils.findRequiredView(source, R.id.portrait_view, "field 'portraitView' and method 'onViewClicked'");
    target.portraitView = Utils.castView(view, R.id.portrait_view, "field 'portraitView'", RoundedImageView.class);
    portraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.userGalleryFragmentLayout = Utils.findRequiredViewAsType(source, R.id.user_gallery_fragment_layout, "field 'userGalleryFragmentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPlusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is copied to a local and cleared first, and the fields below are still reached
    // through that local.
    this.target = null;

    target.space = null;
    target.collapsingToolbarLayout = null;
    target.coordinatorLayout = null;
    target.viewPagerWrapper = null;
    target.header = null;
    target.nameView = null;
    target.wavebandFansCountView = null;
    target.mIdentityContainer = null;
    target.genderIconView = null;
    target.ageView = null;
    target.genderAndAgeLayout = null;
    target.levelView = null;
    target.starlevelView = null;
    target.followIconView = null;
    target.followTextView = null;
    target.followProgress = null;
    target.followBtn = null;
    target.sendMsgIconView = null;
    target.sendMsgLayout = null;
    target.selfOptionsLayout = null;
    target.liveStateView = null;
    target.tabLayout = null;
    target.appBarLayout = null;
    target.viewpager = null;
    target.userPlusLayout = null;
    target.portraitView = null;
    target.userGalleryFragmentLayout = null;

    // Listeners are removed through the stored views because the target fields are already null at
    // this point. Without this step the views would keep the anonymous listeners, and through them
    // the fragment.
    followBtnView.setOnClickListener(null);
    followBtnView = null;
    sendMsgLayoutView.setOnClickListener(null);
    sendMsgLayoutView = null;
    selfOptionsLayoutView.setOnClickListener(null);
    selfOptionsLayoutView = null;
    liveStateView.setOnClickListener(null);
    liveStateView = null;
    portraitView.setOnClickListener(null);
    portraitView = null;
  }
}
