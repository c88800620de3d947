/*
 * Shows the header of a live channel page: the host's portrait and name, a live-status icon with
 * status or count text, and a follow button. Callers push data through setUserName, setUser or
 * setUserInfo, setLiveStatus and setHeaderName. Tags on the name text and on this view remember
 * the last name and portrait, so repeated calls with the same values skip the work. mAnchorId,
 * taken from the user's id, ties follow clicks and incoming EventBus events to the current host.
 * The view is registered with EventBus only while attached to a window, so events sent while it is
 * detached never reach it.
 */
package com.dorvinia.cylavik.livebusiness.officialchannel.views;

import android.content.Context;
import android.graphics.Color;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvinia.cylavik.common.network.scenes.UserInfoScene;
import com.zentezo.zalnera.live.service.common.event.LiveSubscribeEvent;
import com.dorvinia.cylavik.common.base.events.RelationShipEvent;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.utils.FollowUtils;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.MarqueeControlTextView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.EmojiManager;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.funmode.base.events.UserLoginEvent;
import com.zentezo.zalnera.live.service.roomSeat.manager.LiveFunGuestJoinCallManager;
import com.dorvinia.cylavik.livebusiness.livetalk.CallFactory;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.wbtech.ums.UmsAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播频道页-直播头
 */

public class ChannelLiveHeaderView extends ConstraintLayout {
    @BindView(R.id.channel_header)
    ImageView channelHeader;
    @BindView(R.id.live_status_icon)
    IconFontTextView mLiveStatusIconView;
    @BindView(R.id.live_head_name)
    MarqueeControlTextView mNameTextView;
    @BindView(R.id.live_status_and_num)
    TextView mLiveStatusNumTextView;

    @BindView(R.id.channel_live_head_subscribe)
    TextView mSubscribe;

    /**
     * Id of the host being shown; 0 means none, and then follow clicks and the user info request
     * are skipped.
     */
    private long mAnchorId = 0;
    private OnChannelHeaderClickListner mHeaderClickListener;
    private OnSubcribeClickListner mSubscribeClickListener;

    private ImageLoaderOptions mImageOptions;

    public ChannelLiveHeaderView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ChannelLiveHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ChannelLiveHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public void setOnSubcribeClickListner(OnSubcribeClickListner subcribeClickListner) {
        mSubscribeClickListener = subcribeClickListner;
    }

    public interface OnSubcribeClickListner {

        /**
         * 点击关注
         */
        void onSubscribeClick(long userId);
    }

    public interface OnChannelHeaderClickListner {
        /**
         * 点击头部商娘
         */
        void onChannelHeaderClick(View view);
    }

    public void setOnChannelHeaderClickListner(OnChannelHeaderClickListner headerClickListner) {
        mHeaderClickListener = headerClickListner;
    }

    public OnChannelHeaderClickListner getOnChannelHeaderClickListner() {
        return mHeaderClickListener;
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Inflates the layout into this view and binds the annotated fields; every other method uses
     * those fields, so this must run first, which each constructor does. The image options are
     * built once and reused for every portrait: default cover as placeholder and error image, 24dp
     * rounded corners, centre crop and RGB_565 decoding.
     */
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.view_channelliveheader, this);
        ButterKnife.bind(this);
        mImageOptions = new ImageLoaderOptions.Builder().setPlaceholderRes(R.drawable.default_user_cover)
                .setErrorRes(R.drawable.default_user_cover)
                .roundCorner(DensityUtils.dpToPx(24.0F)).centerCrop().error(R.drawable.default_user_cover)
                .decodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
                .build();
    }

    public void setUserInfo(UserPlus userPlus) {
        if (userPlus != null) {
            setUser(userPlus.user);
        }
    }

    public void setUserName(UserPlus userPlus) {
        if (userPlus != null) {
            // The tag holds the last name shown, and the whole update runs only when the name
            // changes: setting mAnchorId, requesting user info and refreshing the follow button.
            // Example: two calls with the same user's name send one user info request.
            String tag = mNameTextView.getTag() != null ? (String) mNameTextView.getTag() : null;
            // A null user gives an empty name, and the lines that read userPlus.user.userId
            // are skipped.
            String name = userPlus.user != null ? userPlus.user.name : "";
            if (tag == null || !(tag.equals(name))) {
                mNameTextView.setText(EmojiManager.getInstance().parse(name));
                mNameTextView.setTag(name);
                Logger.debug(" name = %s", name);
                if (userPlus.user != null) {
                    this.mAnchorId = userPlus.user.userId;
                    requestUserInfo();
                    updateSubscribeState(userPlus.user.userId);
                }
            }
        }
    }

    public void requestUserInfo() {
        // Needs both a host and a logged-in user; while logged out this does nothing, and
        // onUserLoginEvent calls it again after login.
        long loginUserId = com.zalnera.base.utils.LoginUserInfoUtil.getUserId();
        Logger.info("主播id = %s", mAnchorId);
        if (mAnchorId != 0 && loginUserId != 0) {
            UserInfoScene userInfoScene = new UserInfoScene(loginUserId, 1, mAnchorId);
            NetSceneManager.getSceneQueue().doScene(userInfoScene);
        }
    }

    /**
     * Hides the follow button and returns true when the user is already followed or is the
     * logged-in user; otherwise it shows the button and returns false.
     */
    public boolean updateSubscribeState(long followUserId) {
        boolean isFollowed = false;
        if (FollowUtils.isFollowed(followUserId) || LiveUser.isLoginUser(followUserId)) {
            isFollowed = true;
            mSubscribe.setVisibility(GONE);
        } else {
            mSubscribe.setVisibility(VISIBLE);
        }
        return isFollowed;
    }

    public void setUser(SimpleUser user) {
        if (null != user) {
            // A tag keyed by this view's id stores the portrait path last loaded, so the image
            // reloads only when the path differs; a missing portrait, thumb or file falls back to
            // the default cover.
            String setHeadSign = getTag(getId()) != null ? (String) getTag(getId()) : null;

            if (null != user.portrait && null != user.portrait.thumb && null != user.portrait.thumb.file) {
                String portraitPath = user.portrait.thumb.file;
                if (setHeadSign == null || !(StringUtils.isNotEmpty(setHeadSign) && setHeadSign.equals(portraitPath))) {
                    LZImageLoader.getInstance().displayImage(portraitPath, channelHeader, mImageOptions);
                    setTag(getId(), portraitPath);
                    Logger.debug("setUser file = %s ，tag=%s", portraitPath, setHeadSign);
                }
            } else {
                setDefaultUserCover();
            }

        } else {
            setDefaultUserCover();
        }
    }


    public void setDefaultUserCover() {
        channelHeader.setImageDrawable(getContext().getResources()
                .getDrawable(com.dorvinia.cylavik.common.R.drawable.default_user_cover));
        // Clearing the stored path makes the next setUser load its portrait even if it matches the
        // one shown before.
        setTag(getId(), null);
    }

    public void setLiveStatus(int status, int liveType, long audienceCount, long newFansCount) {
        // Negative counts leave the whole display unchanged, including the icon's visibility.
        if (audienceCount < 0 || newFansCount < 0) {
            return;
        }
        mLiveStatusIconView.setVisibility(View.VISIBLE);
        switch (status) {
            case 1:
                // Status 1 shows the connecting text only when both call managers report 0 and
                // liveType is 2, 3, 4 or 5; otherwise it shows the audience and new-fan counts.
                // Example: status 1 with liveType 1 takes the counts branch.
                if (LiveFunGuestJoinCallManager.getInstance().currentWhatNow() == 0
                        && CallFactory.get(getContext()).whatNow() == 0
                        && (liveType == 4
                        || liveType == 3
                        || liveType == 2
                        || liveType == 5)
                        ) {
                    mLiveStatusNumTextView.setText(getResources().getString(R.string.live_connectting));
                    mLiveStatusIconView.setTextColor(Color.parseColor("#fe5353"));
                } else {
                    mLiveStatusIconView.setTextColor(Color.parseColor("#00c853"));
                    showLiveStatusNum(true, audienceCount, newFansCount);
                }
                break;
            case -2:
            case -1:
                mLiveStatusIconView.setTextColor(Color.parseColor("#fe5353"));
                mLiveStatusNumTextView.setText(getResources().getString(R.string.live_is_end));
                break;
            // Status 0 only recolours the icon and keeps the old text; any unlisted status just
            // leaves the icon visible.
            case 0:
                mLiveStatusIconView.setTextColor(Color.parseColor("#66625b"));
                break;
            default:
                break;
        }
    }

    public void showLiveStatusNum(boolean liveStatus, long currentAudienceCount, long newFansCount) {
        // Does nothing when liveStatus is false; both counts pass through StringUtils.formatNum
        // before filling the live_person_num format string.
        if (liveStatus) {
            mLiveStatusIconView.setVisibility(VISIBLE);
            mLiveStatusIconView.setTextColor(Color.parseColor("#00c853"));
            mLiveStatusNumTextView.setText(String.format(getResources().getString(R.string.live_person_num),
                    StringUtils.formatNum(currentAudienceCount), StringUtils.formatNum(newFansCount)));
        }
    }

    public void setHeaderName(String topTitle) {
        if (!StringUtils.isEmpty(topTitle)) {
            if (mNameTextView != null) {
                mNameTextView.setText(topTitle);
                mNameTextView.setTag(topTitle);
                // With the host id back at 0, follow clicks are dropped and follow events for the
                // previous host no longer match.
                mAnchorId = 0;
            }
        }
        // The follow button is hidden even when the title is empty and the old name stays.
        if (mSubscribe != null) {
            mSubscribe.setVisibility(GONE);
        }
    }

    @OnClick(R.id.channel_header)
    public void onChannelHeaderClicked() {
        if (mHeaderClickListener != null) {
            mHeaderClickListener.onChannelHeaderClick(channelHeader);
        }
        // The analytics event is sent on every click, with or without a listener.
        UmsAgent.onEvent(getContext(), "EVENT_LIVE_CHANNEL_USERLOGO");
    }

    @OnClick(R.id.channel_live_head_subscribe)
    public void onClickSubscribe() {
        if (mSubscribeClickListener != null) {
            // Clicks before a host is known are not forwarded, but the analytics event below is
            // still sent.
            if (mAnchorId != 0) {
                mSubscribeClickListener.onSubscribeClick(mAnchorId);
            }
        }
        UmsAgent.onEvent(getContext(), "EVENT_LIVE_CHANNEL_FOLLOWANCHOR");
    }

    /**
     * 关注成功事件接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLiveMessageSubscribeSuccessEvent(LiveSubscribeEvent event) {
        // Only a follow of the current, non-zero host refreshes the button, which rereads the
        // follow state through FollowUtils.
        if (event != null && event.userId != 0 && event.userId == mAnchorId) {
            updateSubscribeState(event.userId);
        }
    }

    /**
     * 是否关注事件接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryRelationShipSuccessEvent(RelationShipEvent event) {
        if (event.userIds != null) {
            // Each id in the batch that equals the current host refreshes the button; the Long is
            // unboxed for the comparison with mAnchorId.
            for (Long userId : event.userIds) {
                if (userId == mAnchorId) {
                    updateSubscribeState(mAnchorId);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginEvent(UserLoginEvent event) {
        if (event.isLogin) {
            requestUserInfo();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        Logger.debug("onAttachedToWindow.............");
        super.onAttachedToWindow();
        // The isRegistered check keeps a repeated attach from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.debug("onDetachedFromWindow.............");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
