/*
 * Binds the profile tab's text views, its scroll container and four ViewStub placeholders into the
 * fragment's fields, and clears them again in unbind.
 */
package com.dorvinia.cylavik.activities.profile.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;

/**
 * 用户详情页 -- 个人信息页
 */
public class UserPlusProfileFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first by unbind, whose null check makes a second call throw IllegalStateException
   * instead of running again.
   */
  private UserPlusProfileFragment target;

  @UiThread
  public UserPlusProfileFragment_ViewBinding(UserPlusProfileFragment target, View source) {
    this.target = target;

    // The stub fields point at the placeholders themselves. Once a stub is inflated it leaves the
    // view hierarchy, and the field still refers to the removed stub, not the inflated layout.
    target.vsFansOfferRanks = Utils.findRequiredViewAsType(source, R.id.vs_fans_offer_ranks, "field 'vsFansOfferRanks'", ViewStub.class);
    target.tvUserProfileConstellation = Utils.findRequiredViewAsType(source, R.id.tv_user_profile_constellation, "field 'tvUserProfileConstellation'", TextView.class);
    target.tvUserProfileCity = Utils.findRequiredViewAsType(source, R.id.tv_user_profile_city, "field 'tvUserProfileCity'", TextView.class);
    target.tvUserUserSignature = Utils.findRequiredViewAsType(source, R.id.tv_user_user_signature, "field 'tvUserUserSignature'", TextView.class);
    target.vsFansGroup = Utils.findRequiredViewAsType(source, R.id.vs_fans_group, "field 'vsFansGroup'", ViewStub.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.vsFollowLayout = Utils.findRequiredViewAsType(source, R.id.vs_follow_layout, "field 'vsFollowLayout'", ViewStub.class);
    target.vsMedalLayout = Utils.findRequiredViewAsType(source, R.id.vs_medal_layout, "field 'vsMedalLayout'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling every field drops the fragment's references to these views, so they can be released
    // once unbind has run.
    UserPlusProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vsFansOfferRanks = null;
    target.tvUserProfileConstellation = null;
    target.tvUserProfileCity = null;
    target.tvUserUserSignature = null;
    target.vsFansGroup = null;
    target.nestedScrollView = null;
    target.vsFollowLayout = null;
    target.vsMedalLayout = null;
  }
}
