/*
 * Draws the live room header: the host avatar, name, frequency label with the listener count, the
 * live status icon and the pp count. It also has alternate modes for channel rooms and carousel
 * rooms. The constructors inflate the layout and bind views. After that, callers push data through
 * updateHeader, updatePeopleCount, renderLiveStatus and the status setters. These share fmText and
 * peopleCount so that the one text line can be rebuilt. setIsChannel decides whether calls are
 * also forwarded to the embedded ChannelLiveHeaderView. setCarouselRoom swaps the visible widgets
 * and binds the carousel host.
 */
package com.dorvinia.cylavik.livebusiness.live.views.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.MarqueeControlTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.EmojiManager;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.events.JockeyHeadClickEvent;
import com.dorvinia.cylavik.livebusiness.common.models.cache.LiveCacheManager;
import com.zentezo.zalnera.live.service.roomSeat.manager.LiveFunGuestJoinCallManager;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.dorvinia.cylavik.livebusiness.funmode.models.bean.FunModeInfo;
import com.dorvinia.cylavik.livebusiness.funmode.view.FunHostSeatView;
import com.dorvinia.cylavik.livebusiness.live.models.bean.CarouselHostInfo;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.views.widgets.AvatarWidgetView;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.livetalk.CallFactory;
import com.dorvinia.cylavik.livebusiness.officialchannel.views.ChannelLiveHeaderView;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播间头部主播信息
 */
public class LiveStudioJokeyInfoLayout extends RelativeLayout {
    /**
     * Callback that updateHeader fires when the frequency shown in the header changes.
     */
    public interface onHeaderDisPlayListener {
        void onSuccess();
    }

    /**
     * No-op implementation that also carries a caller-chosen long, readable through getValue, so
     * callers can override only what they need.
     */
    public static class HeaderDisplayListenerAdapter implements onHeaderDisPlayListener {
        public long value;

        public HeaderDisplayListenerAdapter(long value) {
            this.value = value;
        }

        @Override
        public void onSuccess() {

        }

        public long getValue() {
            return value;
        }
    }

    @BindView(R.id.live_header_people_text_numberTv)
    TextView mFmAndPeopleNumberTextView;
    @BindView(R.id.live_header_name_text_numberTv)
    MarqueeControlTextView mNameTextView;
    @BindView(R.id.live_status_text)
    IconFontTextView mLiveStatusIconView;
    @BindView(R.id.iv_jockey_cover)
    UserIconHollowImageView mJockeyCover;


    @BindView(R.id.jockey_img_frme)
    FrameLayout mJockeyImgFrme;

    @BindView(R.id.jockey_tag)
    TextView mJockeyTag;

    @BindView(R.id.header_info_layout)
    View mInfoLayout;

    @BindView(R.id.channel_live_header_view)
    ChannelLiveHeaderView channelLiveHeaderView;
    @BindView(R.id.tv_pp_num)
    TextView tvPPNum;

    @BindView(R.id.host_seat_layout)
    LinearLayout mHostSeatLayout;     // 主播位

    @BindView(R.id.host_nickname_tv)
    MarqueeControlTextView mHostNameTv;    //主播位昵称

    @BindView(R.id.host_seat_tab)
    ShapeTvTextView mHostSeatTab;       // 主播位tab

    @BindView(R.id.host_seat_view)
    FunHostSeatView mFunHostSeatView;      // 主播位view

    @BindView(R.id.ll_header)
    ViewGroup mHeaderInfoLayout;      // 头部主播

    @BindView(R.id.avatar_widget)
    AvatarWidgetView mAvatarWidgetView;

    /**
     * Set only by setIsChannel; while true, updateHeader, renderLiveStatus and updateChannelStatus
     * also forward to channelLiveHeaderView.
     */
    private boolean isChannel = false;
    /**
     * Last listener count, kept so refreshFmAndPeopleText can rebuild the label after fmText
     * changes.
     */
    private long peopleCount;
    /**
     * Formatted frequency prefix built in updateHeader; it is empty until the first non-null user
     * arrives.
     */
    private String fmText = "";
    private boolean carouselRoom;   // 轮播间

    public LiveStudioJokeyInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveStudioJokeyInfoLayout(Context context) {
        this(context, null);
    }

    /**
     * This constructor times its own setup and logs it, incrementing the shared task counter in
     * LiveStudioActivity; the four-argument constructor does neither.
     */
    public LiveStudioJokeyInfoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        long begin = System.currentTimeMillis();
        resetHeader(context);
        Logger.debug("LiveStudioActivity Task: TaskId=%s,onCreate,setContentView LiveStudioJokeyInfoLayout 耗时：%s", ++LiveStudioActivity.mTaskId, System.currentTimeMillis() - begin);
    }

    @RequiresApi (api = Build.VERSION_CODES.LOLLIPOP)
    public LiveStudioJokeyInfoLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        resetHeader(context);
    }

    /**
     * Layout must be inflated before ButterKnife.bind, or the bound fields would find no views.
     * The fixed 60dp height with an 8dp top margin applies only until a parent adds this view with
     * params of its own.
     */
    private void resetHeader(Context context) {
        inflate(context, R.layout.view_live_jokey_info, this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 60.f));
        layoutParams.topMargin = DensityUtils.dpToPx(context, 8.0f);
        setLayoutParams(layoutParams);

        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_jockey_cover)
    void onHeadClick() {
        // Publishes the current jockey id from the player helper on the default EventBus rather
        // than handling the click here.
        EventBus.getDefault().post(new JockeyHeadClickEvent(LivePlayerHelper.getInstance().getJockeyId()));
    }


    @OnClick(R.id.host_nickname_tv)
    void onHostNickNameClick() {
        // Tapping the host name behaves as a tap on the host seat view, so both share that view's
        // click handling.
        mFunHostSeatView.performClick();
    }


    /**
     * Clearing the saved frequency tag makes the next updateHeader treat the frequency as new and
     * fire its listener again.
     */
    public void resetHeader() {
        mFmAndPeopleNumberTextView.setTag(R.id.live_header_fm_number, "");
        if (channelLiveHeaderView != null) {
            channelLiveHeaderView.resetHeader();
        }
    }

    public void updateHeader(UserPlus userPlus, HeaderDisplayListenerAdapter listener) {
        if (userPlus != null) {
            mJockeyCover.setUser(userPlus.user);
            // The name tag caches the last shown name, so the emoji text is rebuilt only when the
            // name really changes.
            Object tag = mNameTextView.getTag();
            String oldName = null;
            if (tag != null) {
                oldName = (String) tag;
            }
            String name = "";
            if (userPlus.user != null) {
                name = userPlus.user.name;
            }

            // In fun mode the header shows the live room's cached name instead of the user's name,
            // when the cache has one.
            if (FunModeManager.getInstance().isFunModeOn()) {
                Live live = LiveCacheManager.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
                if (live != null) {
                    name = live.name;
                }
            }
            if (oldName == null || !oldName.equals(name)) {
                mNameTextView.setText(EmojiManager.getInstance().getEmojiText(name));
                mNameTextView.setTag(name);
                Logger.debug(" name = %s", name);
            }
            // The frequency prefix is rebuilt on every call, so the people count is redrawn with
            // it; this replaces any status text put there by setStatusText.
            fmText = String.format(getResources().getString(R.string.fm), userPlus.waveband);
            refreshFmAndPeopleText();

            // The old value must be read before the new value is stored below. The listener then
            // fires on the first frequency after creation or resetHeader, and on any change, but
            // not on repeats.
            String oldWaveband = (String) mFmAndPeopleNumberTextView.getTag(R.id.live_header_fm_number);
            if ((StringUtils.isNullOrEmpty(oldWaveband) || !oldWaveband.equals(userPlus.waveband)) && listener != null) {
                Logger.debug("listener.onSuccess();");
                listener.onSuccess();
            }
            mFmAndPeopleNumberTextView.setTag(R.id.live_header_fm_number, userPlus.waveband);

            if (isChannel) {
                channelLiveHeaderView.updateHeader(userPlus);
            }
        }
    }

    private void refreshFmAndPeopleText() {
        // The label is always fmText followed by the formatted people count, so fmText and
        // peopleCount must be set before calling.
        String waveband = fmText + String.format(getResources().getString(R.string.live_person_num_simple), formatCount(peopleCount));
        Logger.debug(" 设置fm号码和在线人数 = %s", waveband);
        mFmAndPeopleNumberTextView.setText(waveband);
    }

    /**
     * Counts under 1000 and from 1000 to 9999 stay as plain digits. Larger counts are scaled to
     * one decimal with a unit suffix. For example, 1500 gives "1500", 15000 gives "1.5万", 25000000
     * gives "2.5千万" and 250000000 gives "2.5亿". Negative counts fall into the under-1000 branch
     * and print as they are.
     */
    private String formatCount(long count) {
        String formatCount = count + "";
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        if (count >= 10000 || count < 1000) {
            if (count < 10000000 && count >= 10000) {
                float wanCount = count / 10000f;
                try {
                    formatCount = decimalFormat.format(wanCount) + "万";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (count >= 10000000 && count < 100000000) {
                float wanwanCount = count / 10000000f;
                try {
                    formatCount = decimalFormat.format(wanwanCount) + "千万";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (count >= 100000000) {
                float yiCount = count / 100000000f;
                try {
                    formatCount = decimalFormat.format(yiCount) + "亿";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return formatCount;
    }


    /**
     * Uses the same count formatting as the listener count, so 15000 pp also shows as "1.5万".
     */
    public void setPPNumber(long ppNum) {
        String pp = String.format(getResources().getString(R.string.live_pp_number), formatCount(ppNum));
        tvPPNum.setText(pp);
    }

    /**
     * 设置图标和显示文案
     */
    private void setStatusText(int color, String statusText) {
        // Only the icon's color changes here. The text line loses the people count until the next
        // refresh rebuilds it from fmText and peopleCount.
        mLiveStatusIconView.setTextColor(color);
        mFmAndPeopleNumberTextView.setText(fmText + statusText);
    }

    /**
     * 前端根据中央服描述渲染直播间状态文字
     *
     * @param status        ：服务端返回状态
     */
    public void renderLiveStatus(int status, int socketStatus, long listeners, long totalListeners) {
        // A negative listeners or totalListeners value skips the whole update, including
        // forwarding to the channel header.
        if (listeners >= 0 && totalListeners >= 0) {
            mLiveStatusIconView.setVisibility(VISIBLE);
            Logger.debug("renderLiveStatusText listeners:%s,totalListeners:%s,isChannel:%s", listeners, totalListeners, isChannel);
            switch (status) {
                case 0:
                    mLiveStatusIconView.setTextColor(Color.parseColor("#66625b"));
                    break;
                case 1:
                    // The socket state is only consulted when both call managers report zero. With
                    // any call active, the normal listener status is shown whatever the socket
                    // state is.
                    if (LiveFunGuestJoinCallManager.getInstance().currentWhatNow() == 0 &&
                            CallFactory.getCall(getContext()).whatNow() == 0) {
                        // Socket states 2 to 5 all show the connecting text; any other value shows
                        // the normal listener count.
                        switch (socketStatus) {
                            case 4:
                            case 3:
                            case 2:
                            case 5:
                                setStatusText(Color.parseColor("#fe5353"), getResources().getString(R.string.live_connectting_hasempty));
                                break;
                            default:
                                updateChannelStatus(true, listeners, totalListeners);
                                break;
                        }
                    } else {
                        updateChannelStatus(true, listeners, totalListeners);
                    }
                    break;
                // Both values show the ended text; statuses not listed here leave the header as it
                // was.
                case -2:
                case -1:
                    setStatusText(Color.parseColor("#fe5353"), getResources().getString(R.string.live_is_end_hasempty));
                    break;
                default:
                    break;
            }
            if (isChannel) {
                channelLiveHeaderView.renderLiveStatus(status, socketStatus, listeners, totalListeners);
            }
        }
    }

    /**
     * 根据直播间状态设置状态图标颜色和文案
     */
    public void setLiveStatus(int liveStatus) {
        mLiveStatusIconView.setVisibility(VISIBLE);
        switch (liveStatus) {
            case 0:
                mLiveStatusIconView.setTextColor(Color.parseColor("#66625b"));
                break;
            case -2:
            case -1:
                setStatusText(Color.parseColor("#fe5353"), getResources().getString(R.string.live_is_end_hasempty));
                break;
            default:
                break;
        }
    }

    /**
     * @param status true 为 正在连线中  false 为 恢复正常状态
     */
    public void setConnectingState(boolean status) {
        // Returning to normal only recolors the icon; the text stays as the connecting text until
        // another call refreshes it.
        if (status) {
            setStatusText(Color.parseColor("#fe5353"), getResources().getString(R.string.live_connectting_hasempty));
        } else {
            mLiveStatusIconView.setVisibility(VISIBLE);
            mLiveStatusIconView.setTextColor(Color.parseColor("#00c853"));
        }
    }

    /**
     * Only the listener count is stored and drawn; the pp number passed here is not shown by this
     * method.
     */
    public void updatePeopleCount(long peopleCount, long ppNum) {
        this.peopleCount = peopleCount;
        refreshFmAndPeopleText();
    }

    public void showConnecting() {
        setStatusText(Color.parseColor("#fe5353"), getResources().getString(R.string.live_connectting_hasempty));
    }

    /**
     * When isList is true, listeners becomes the stored people count and the label is redrawn.
     * Channel rooms get the call either way.
     */
    public void updateChannelStatus(boolean isList, long listeners, long totalListeners) {
        if (isList) {
            mLiveStatusIconView.setVisibility(VISIBLE);
            mLiveStatusIconView.setTextColor(Color.parseColor("#00c853"));
            this.peopleCount = listeners;
            refreshFmAndPeopleText();
        }

        if (isChannel) {
            channelLiveHeaderView.updateChannelStatus(isList, listeners, totalListeners);
        }
    }

    /**
     * beginTime is not shown; the header only shows the fixed pre-live text after the frequency.
     */
    public void showPreStatus(String beginTime) {
        mLiveStatusIconView.setVisibility(VISIBLE);
        setStatusText(Color.parseColor("#66625b"), getResources().getString(R.string.live_is_pre_hasempty));
    }

    public void playAvatarWidget(long avatarWidget) {
        // The first argument is a fixed value passed through to the avatar widget.
        mAvatarWidgetView.play(1001, avatarWidget);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The avatar widget is released whenever this view leaves the window.
        mAvatarWidgetView.release();
    }

    /**
     * The first argument toggles between the jockey info block and the channel header; both states
     * are fully set each time, so repeated calls are harmless.
     */
    public void setIsChannel(boolean isChannel) {
        this.isChannel = isChannel;

        if (isChannel) {
            hideJockeyInfo();
            showChannelHeader();
        } else {
            showJockeyInfo();
            hideChannelHeader();
        }

    }

    private void showChannelHeader() {
        channelLiveHeaderView.setVisibility(VISIBLE);
    }

    private void hideChannelHeader() {
        channelLiveHeaderView.setVisibility(GONE);
    }

    private void hideJockeyInfo() {
        mJockeyImgFrme.setVisibility(GONE);
        mInfoLayout.setVisibility(GONE);
    }

    private void showJockeyInfo() {
        mJockeyImgFrme.setVisibility(VISIBLE);
        mInfoLayout.setVisibility(VISIBLE);
    }

    /**
     * The carousel flag must be stored before bindCarouselHost, which checks it. The visible
     * widgets switch even when hostInfo is null.
     */
    public void setCarouselRoom(boolean carouselRoom, CarouselHostInfo hostInfo) {
        this.carouselRoom = carouselRoom;
        setVisibleCarouselRoomHeader(carouselRoom);

        bindCarouselHost(hostInfo);
    }


    // 绑定轮播间主播信息
    private void bindCarouselHost(CarouselHostInfo hostInfo) {
        // When not in carousel mode, or with no host info, the seat fields keep whatever they
        // showed before.
        if (carouselRoom && hostInfo != null) {
            mFunHostSeatView.bindCarouselHost(hostInfo);
            // With no host user, the tab is hidden and a placeholder name is shown; otherwise the
            // tab text and color depend on whether the host is the jockey.
            if (hostInfo.hostUser == null) {
                mHostSeatTab.setVisibility(GONE);

                mHostNameTv.setText(getResources().getString(R.string.carouselRoom_tab_emptyname));

            } else {
                mHostSeatTab.setVisibility(VISIBLE);
                mHostSeatTab.setText(hostInfo.isJockey ? R.string.carouselRoom_tab_jocky : R.string.carouselRoom_tab_host);
                mHostNameTv.setText(hostInfo.hostUser.user != null ? hostInfo.hostUser.user.name + "" : "");
                mHostSeatTab.setNormalBackgroundColor(hostInfo.isJockey ? R.color.color_ff4560 : R.color.color_01c3ff);
            }
        }
    }

    //显示轮播房头部
    private void setVisibleCarouselRoomHeader(boolean visibleCarousel) {

        // Carousel mode swaps the avatar, name and pp count for the host seat widgets. The cover
        // and avatar widget use INVISIBLE rather than GONE, so their space is kept.
        mHostSeatLayout.setVisibility(visibleCarousel ? VISIBLE : GONE);

        mNameTextView.setVisibility(visibleCarousel ? GONE : VISIBLE);
        mJockeyCover.setVisibility(visibleCarousel ? INVISIBLE : VISIBLE);
        mAvatarWidgetView.setVisibility(!visibleCarousel ? VISIBLE : INVISIBLE);
        mFunHostSeatView.setVisibility(visibleCarousel ? VISIBLE : GONE);
        tvPPNum.setVisibility(!visibleCarousel ? VISIBLE : GONE);

        mHeaderInfoLayout.setBackground(visibleCarousel ?
                ContextCompat.getDrawable(getContext(), R.drawable.bg_live_header_carousel_personal_info) :
                ContextCompat.getDrawable(getContext(), R.drawable.bg_live_header_personal_info));
    }

    public void updateHostSeat(int gender) {
        // The seat updates only while it is visible, which in this class means carousel mode is
        // on.
        if (mFunHostSeatView != null && mFunHostSeatView.getVisibility() == View.VISIBLE) {
            mFunHostSeatView.updateHostSeat(gender);
        }
    }

    public void updateJockeyName(FunModeInfo funModeInfo) {
        // The tag shows only when fun mode is on and info is given. The name is also written to
        // the tag that updateHeader compares against, so a later updateHeader with the same name
        // skips redrawing.
        if (funModeInfo == null || !FunModeManager.getInstance().isFunModeOn()) {
            mJockeyTag.setVisibility(GONE);
        } else {
            mJockeyTag.setVisibility(VISIBLE);
            Live live = LiveCacheManager.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
            if (live != null) {
                String name = live.name;
                if (mNameTextView != null) {
                    mNameTextView.setText(EmojiManager.getInstance().getEmojiText(name));
                    mNameTextView.setTag(name);
                }
            }
        }
    }
}
