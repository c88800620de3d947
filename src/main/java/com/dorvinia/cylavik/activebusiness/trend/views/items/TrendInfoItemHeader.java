/*
 * Header row of a trend card showing the author's avatar, name, publish time and a follow button.
 * setData stores the item, passes its headerData to HeaderUserPresenter, and renderUser draws the
 * avatar, name and follow state and asks the presenter for the user. A follow click sends a
 * FollowScene through the shared net scene queue under listener key 12340. end() then shows the
 * server prompt, switches the button to its followed style on success, and stores the item.
 * FollowEvents from the default EventBus update the button for the same user, except that the
 * first event after this view's own request is skipped through followPending.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import android.app.Activity;
import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.AppComponents;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.events.FollowEvent;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.common.network.scene.FollowScene;
import com.dorvinia.cylavik.commonbusiness.login.base.router.LoginIntentFactory;
import com.dorvinia.cylavik.core.model.trend.TrendCacheItem;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态头像和标题统一布局
 */
public class TrendInfoItemHeader extends ConstraintLayout implements ITNetSceneEnd {

  @BindView(R.id.trend_card_item_header_user_cover)
  UserIconHollowImageView mUserCover;

  @BindView(R.id.trend_card_item_header_user_name)
  EmojiTextView mUserName;

  @BindView(R.id.trend_card_item_header_delete)
  TextView mDeleteText;

  @BindView(R.id.trend_card_item_header_follow)
  View mFollowView;

  @BindView(R.id.trend_card_item_header_follow_icon)
  View mFollowIcon;

  @BindView(R.id.trend_card_item_header_follow_text)
  TextView mFollowText;

  @BindView(R.id.trend_card_item_tv_publish_time)
  TextView mPublishTime;

  /**
   * Sent in follow-click reports, and a value of 2 stops EventBus registration in
   * onAttachedToWindow.
   */
  private int cobubTab;
  private TrendCacheItem trendInfo;
  /**
   * Set once a follow request is sent. It is cleared when the request fails in end() or when the
   * next FollowEvent consumes it.
   */
  private boolean followPending;
  private HeaderUserPresenter userPresenter;
  /**
   * Kept so that end() can compare by identity and ignore other scenes that finish on the same
   * queue.
   */
  private FollowScene mFollowRequest;

  public TrendInfoItemHeader(Context context) {
    this(context, null);
  }

  public TrendInfoItemHeader(Context context, AttributeSet attrs) {
    super(context, attrs);

    initView(context);
  }

  /**
   * Reached through the UserIconHollowImageView overload, chosen by the binding's cast. It acts
   * only for a user id above 0. The report content has the form {"id": "…", "tab": "3"}, with tab
   * fixed at 3 whatever cobubTab holds.
   */
  @OnClick(R.id.trend_card_item_header_user_cover)
  public void onClick(UserIconHollowImageView view) {
    Logger.debug("RoundImageView clicked this=%s",this);
    if(trendInfo != null && trendInfo.user != null && trendInfo.user.userId > 0L){
      String content = String.format(Locale.CHINA,"{\"id\": \"%s\", \"tab\": \"%d\"}",
          trendInfo.id, 3);
      UmsAgent.a(getContext(), "EVENT_MOMENT_HEAD_CLICK", content);

      getContext().startActivity(UserProfileUserPlusHomeActivity.intentFor(getContext(),trendInfo.user.userId));
    }
  }

  /**
   * Only logs the click, and renderUser keeps this view hidden.
   */
  @OnClick(R.id.trend_card_item_header_delete)
  public void onClick(TextView view) {
    Logger.debug("delete clicked this=%s",this);
  }

  /**
   * A logged-out user is sent to login with request code 4098 and nothing else happens. Otherwise
   * the end listener is added before send so that the response cannot arrive unheard.
   */
  @OnClick(R.id.trend_card_item_header_follow)
  void follow() {
    if(!LzSession.getUserHelper().isLoggedIn()) {
      LoginIntentFactory.startLoginActivity((Activity) getContext(), 4098);
    }else {
      String content = String.format(Locale.CHINA,"{\"tab\": \"%d\", \"userId\": \"%d\"}",
          cobubTab,trendInfo.user.userId);
      UmsAgent.a(getContext(),"EVENT_MOMENT_FOLLOW_CLICK",content);

      CylaVikCore.getNetSceneQueue().addNetSceneEndListener(12340,this);
      mFollowRequest = new FollowScene(1, trendInfo.user.userId);
      CylaVikCore.getNetSceneQueue().send(mFollowRequest);
      // 表示本地关注中
      followPending = true;
    }
  }

  /**
   * Padding of 16dp is converted to pixels and applied to the top and bottom only.
   */
  public void initView(Context context) {
    Logger.debug("initView this=%s",this);
    inflate(context, R.layout.trend_card_item_header, this);
    ButterKnife.bind(this);
    userPresenter = new HeaderUserPresenter(this);
    int padding = DensityUtils.dpToPx(16.0F);
    setPadding(0,padding,0,padding);
  }

  /**
   * trendInfo is replaced even with null, but the presenter only gets headerData from a non-null
   * item. renderUser then returns early when the item or its user is null.
   */
  public void setData(TrendCacheItem data){
    Logger.debug("renderView trendInfo=%s,this=%s",data,this);

    trendInfo = data;

    // 刷新header显示
    if (userPresenter != null) {

      if (trendInfo != null) {
        userPresenter.setHeaderData(trendInfo.headerData);
      }
    }

    renderUser();
  }

  /**
   * The avatar loads only when the thumb file name is non-empty, and otherwise the image already
   * in the view is left as it is. The follow button is hidden when isFollowed() is true, and its
   * unfollowed look is restored each time.
   */
  public void renderUser() {
    if (null != trendInfo && null != trendInfo.user) {
      SimpleUser user = trendInfo.user;
      if (user.portrait != null && user.portrait.thumb != null && !StringUtils.isNullOrEmpty(
          user.portrait.thumb.file)) {
        ImageLoaderOptions options =
            new ImageLoaderOptions.Builder().circle().setPlaceholderRes(R.drawable.default_user_cover).build();
        LZImageLoader.getInstance().displayImage(user.portrait.thumb.file, mUserCover, options);
      }

      Logger.debug("renderView setText=%s",user.name);
      mUserName.setText(user.name);
      mDeleteText.setVisibility(View.GONE);
      mFollowView.setVisibility(trendInfo.isFollowed() ? View.GONE : View.VISIBLE);
      mFollowIcon.setVisibility(View.VISIBLE);
      mFollowText.setVisibility(View.VISIBLE);
      mFollowView.setBackgroundResource(R.drawable.trend_card_item_header_follow_selector);
      mFollowText.setTextColor(getResources().getColor(R.color.selector_fe5353_80fe5353));
      mFollowText.setText(R.string.followLabel);
      requestUserData(user);
    }else{
      Logger.debug("renderView return");
    }
  }

  /**
   * Any exception from requestUser is caught and dropped, so rendering carries on.
   */
  private void requestUserData(SimpleUser user) {
    try {
      userPresenter.requestUser(user.userId);
    } catch (Exception e) {
    }
  }

  public void setCobubTab(int cobubTab) {
    this.cobubTab = cobubTab;
  }

  /**
   * Handles only the tracked request and removes the listener first, so each send is answered
   * once. The prompt is shown whenever a response body exists. Results with errType 0 or 4 and
   * errCode below 246 are treated as completed. In that case the followed style appears only when
   * rcode is 0, while followState is set to 0 and stored either way. For example, rcode 5 shows
   * the prompt, leaves the button unchanged and keeps followPending true.
   */
  @Override
  public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
    if (scene == mFollowRequest) {
      CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(12340,this);
      if (scene != null) {
        ZalneRaBusiness.ResponsePPFollowUser response = mFollowRequest.reqResp.getResponse().response;
        if (null != response) {
          PromptUtil.getInstance().showPrompt(response.getRcode(), response.getPrompt(), mFollowText.getContext());
        }
      }
      if (errType == 0 || errType == 4) {
        if(errCode < 246) {
          if(mFollowRequest.reqResp.getResponse().response != null
              && mFollowRequest.reqResp.getResponse().response.getRcode() == 0) {
            mFollowIcon.setVisibility(View.GONE);
            mFollowView.setVisibility(View.VISIBLE);
            mFollowText.setVisibility(View.VISIBLE);
            mFollowView.setBackgroundResource(0);
            mFollowText.setTextSize(12);
            mFollowText.setBackgroundResource(R.color.transparent);
            mFollowText.setTextColor(getResources().getColor(R.color.color_000000_30));
            mFollowText.setText(R.string.has_followed);
          }
          if (trendInfo != null) {
            trendInfo.followState = 0;
            AppComponents.getStorageProvider().getTrendStorage().update(trendInfo);
          }
        } else {
          // Clearing the flag on failure means the next FollowEvent is not swallowed.
          followPending = false;
          ToastUtils.showNetSceneError(getContext(), errType, errCode, errMsg, scene);
        }
      }else{
        followPending = false;
        ToastUtils.showNetSceneError(getContext(), errType, errCode, errMsg, scene);
      }
    }
  }

  /**
   * Runs on the main thread. The first event after this view's own follow request is consumed.
   * After that, an event for the same user id hides the icon, button and text when followed, and
   * restores the unfollowed look otherwise. The null checks cover views that have been cleared by
   * unbind.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefresh(FollowEvent event) {
    if (followPending) {
      followPending = false;
      return;
    }
    if (trendInfo != null && trendInfo.user != null && trendInfo.user.userId == event.userId) {
      if (event.isFollowed) {
        if (null != mFollowIcon && null != mFollowView && null != mFollowText) {
          mFollowIcon.setVisibility(View.GONE);
          mFollowView.setVisibility(View.GONE);
          mFollowText.setVisibility(View.GONE);
        }
      } else {
        if (null != mFollowIcon && null != mFollowView && null != mFollowText) {
          mFollowIcon.setVisibility(View.VISIBLE);
          mFollowView.setVisibility(View.VISIBLE);
          mFollowText.setVisibility(View.VISIBLE);
          mFollowView.setBackgroundResource(R.drawable.trend_card_item_header_follow_selector);
          mFollowText.setTextColor(getResources().getColor(R.color.selector_fe5353_80fe5353));
          mFollowText.setText(R.string.followLabel);
        }
      }
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Nothing is registered when cobubTab is 2. setCobubTab must run before attach for that to
    // apply.
    if (!EventBus.getDefault().isRegistered(this) && cobubTab != 2) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Removing the listener here stops a late follow response from calling back into a detached
    // view.
    CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(12340,this);
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }
}
