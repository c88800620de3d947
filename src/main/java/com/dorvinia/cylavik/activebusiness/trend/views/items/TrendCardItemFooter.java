/*
 * Renders the footer of a trend card: publish time, comment, like and forward counts, the like
 * icon state, and a badge showing whether the card's author is live. Callers first call renderView
 * to store the position, the item and whether counts are shown, then bindData to paint them;
 * bindData does nothing while no item is stored. Taps on the count and icon views reach onComment,
 * onLike and onForward, which pass the stored position or a like code and the item to the
 * registered listener. The live badge handles its own tap by running the author's action.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorvinia.cylavik.EventReporter;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.manager.LiveFollowUserManager;
import com.dorvinia.cylavik.common.base.models.bean.LiveFollowUser;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IActionService;
import com.dorvinia.cylavik.common.base.utils.TimeFormatUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.core.model.trend.TrendCacheItem;
import com.dorvinia.cylavik.sdk.platformtools.ResourceUtils;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import org.json.JSONException;

public class TrendCardItemFooter extends RelativeLayout {

    /**
     * Position and item come from the latest renderView call; clicks report them and bindData
     * reads the item.
     */
    private int position;
    private TrendCacheItem trendCard;

    @BindView(R.id.trend_card_item_footer_like_icon)
    public IconFontTextView mLikeIcon;
    @BindView(R.id.trend_card_item_footer_like_count)
    public TextView mLikeCount;
    @BindView(R.id.trend_card_item_footer_forward_icon)
    public IconFontTextView mForwardIcon;
    @BindView(R.id.trend_card_item_footer_forward_count)
    public TextView mForwardCount;
    @BindView(R.id.trend_card_item_footer_publish_time)
    TextView mPublishTime;
    @BindView(R.id.trend_card_item_footer_comment_count)
    public TextView mCommentCount;
    @BindView(R.id.trend_card_item_live_state)
    public LinearLayout mLiveStateLayout;
    @BindView(R.id.trend_card_item_live_state_ic)
    public ShapeTextView mLiveStateIcon;
    @BindView(R.id.trend_card_item_live_state_tv)
    public TextView mLiveStateTv;
    @BindView(R.id.trend_card_item_live_state_tag)
    public IconFontTextView mLiveStateTag;

    /**
     * Icon texts, the empty-like label and both colours are resolved once per footer. Field
     * initialisers run after the RelativeLayout constructor, so getResources() already has a
     * context here.
     */
    private String unlikeIconText = ResourceUtils.getString(R.string.ic_unlaud);
    private String likeIconText = ResourceUtils.getString(R.string.ic_laud);
    private String likeEmptyText = getResources().getString(R.string.trend_like_empty);
    private int defaultColor = ResourceUtils.getColor(R.color.black_30);
    private int likedColor = ResourceUtils.getColor(R.color.color_ff278e);

    /**
     * When false, bindData leaves the three count texts as they are but still updates the like
     * icon and colours.
     */
    private boolean showCounts;

    private TrendCardItemFooterListener listener;

    public void setTrendCardItemFooterListener(TrendCardItemFooterListener listener) {
        this.listener = listener;
    }

    public TrendCardItemFooter(Context context) {
        this(context, null);
    }

    public TrendCardItemFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @OnClick({R.id.trend_card_item_footer_comment_count, R.id.trend_card_item_footer_comment_icon})
    void onComment() {
        Logger.debug("comment layout clicked this=%s", this);
        if (listener != null) {
            listener.onCommentClicked(position, trendCard);
        }
    }

    /**
     * Sends 2 when the item is already liked and 1 otherwise, so a tap on a liked card reports 2.
     * The listener decides what each code means.
     */
    @OnClick({R.id.trend_card_item_footer_like_count, R.id.trend_card_item_footer_like_icon})
    void onLike() {
        Logger.debug("like layout clicked this=%s", this);
        if (listener != null && trendCard != null) {
            listener.onLikeClicked(trendCard.isLiked() ? 2 : 1, trendCard);
        }
    }

    @OnClick({R.id.trend_card_item_footer_forward_count, R.id.trend_card_item_footer_forward_icon})
    void onForward() {
        Logger.debug("forward layout clicked this=%s", this);
        if (listener != null && trendCard != null) {
            listener.onForwardClicked(position, trendCard);
        }
    }

    /**
     * Called from the constructor, before any renderView. inflate attaches the footer layout to
     * this view, so ButterKnife.bind(this) finds every bound id inside it.
     */
    public void initView(Context context) {
        Logger.debug("initView this=%s", this);
        inflate(context, R.layout.trend_card_item_footer, this);
        ButterKnife.bind(this);
    }

    /**
     * Must follow renderView. The like branch checks likeCount first. With a count of 0 the icon
     * is the unliked one in the default colour even if isLiked() is true. With a count of 12, the
     * icon and colours follow isLiked() and the formatted count is shown.
     */
    public void bindData() {
        if (trendCard != null) {
            mPublishTime.setText(TimeFormatUtils.formatPublishTime(getContext(), trendCard.publishTime));

            if (showCounts) {
                // A zero count shows the empty label rather than a number, and the like and
                // forward counts do the same below.
                if (trendCard.commentCount == 0) {
                    mCommentCount.setText(getResources().getString(R.string.trend_comment_empty));
                } else {
                    mCommentCount.setText(StringUtils.formatCount(trendCard.commentCount));
                }
            }

            if (trendCard.likeCount == 0) {
                mLikeIcon.setText(unlikeIconText);
                if (showCounts) {
                    mLikeCount.setText(likeEmptyText);
                }
                mLikeCount.setTextColor(defaultColor);
                mLikeIcon.setTextColor(defaultColor);
            } else {
                if (trendCard.isLiked()) {
                    mLikeIcon.setText(likeIconText);
                    mLikeIcon.setTextColor(likedColor);
                    mLikeCount.setTextColor(likedColor);
                } else {
                    mLikeIcon.setText(unlikeIconText);
                    mLikeIcon.setTextColor(defaultColor);
                    mLikeCount.setTextColor(defaultColor);
                }

                if (showCounts) {
                    mLikeCount.setText(StringUtils.formatCount(trendCard.likeCount));
                }
            }
            if (showCounts) {
                if (trendCard.forwardCount == 0) {
                    mForwardCount.setText(getResources().getString(R.string.trend_forward_empty));
                } else {
                    if (showCounts) {
                        mForwardCount.setText(StringUtils.formatCount(trendCard.forwardCount));
                    }
                }
            }
            // The badge is refreshed on every bind, since a reused footer may still hold the
            // previous author's badge.
            updateLiveState();
            Logger.debug("mTrendCard.trend.commentCount=%s，mTrendCard.trend.likeCount=%s,isLike=%s,flag=%s",
                    trendCard.commentCount, trendCard.likeCount, trendCard.isLiked(), trendCard.flag);
        }
    }

    /**
     * Looks up the card's author in the LiveFollowUserManager singleton. The badge is shown only
     * when that user is found and its status equals one of the two literals below, and is set to
     * GONE in every other case.
     */
    private void updateLiveState() {
        final LiveFollowUser liveUser = LiveFollowUserManager.getInstance().getLiveFollowUser(trendCard.user.userId);
        if (liveUser != null) {
            if ("直播中".equals(liveUser.status) || "正在玩".equals(liveUser.status)) {
                mLiveStateLayout.setVisibility(View.VISIBLE);
            } else {
                mLiveStateLayout.setVisibility(View.GONE);
                return;
            }
            // A new listener is attached on each bind, replacing the old one and capturing this
            // bind's liveUser. An empty action does nothing. If the action JSON fails to parse,
            // the error is logged and no action runs, but the click event and the live home report
            // are still sent.
            mLiveStateLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (!StringUtils.isNullOrEmpty(liveUser.action)) {
                        Action action = null;
                        try {
                            action = Action.parseJson(NBSJSONObjectInstrumentation.init(liveUser.action), "");
                        } catch (JSONException e) {
                            Logger.error(e);
                        }
                        IActionService actionService = ModuleServiceUtil.HostService.actionService;
                        if (action != null && actionService != null) {
                            actionService.action(action, getContext(), "");
                        }
                        EventReporter.onEvent(getContext(), "EVENT_LIVE_FEED_CLICK", liveUser.status);
                        ModuleServiceUtil.LiveService.liveModuleService.resetLiveHomeReport("", "trend");
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // The status text is shown as received. The first literal gets the live drawable and
            // icon, and the other accepted status gets the second pair.
            mLiveStateTv.setText(liveUser.status);
            if ("直播中".equals(liveUser.status)) {
                mLiveStateLayout.setBackground(getResources().getDrawable(R.drawable.trend_card_item_live_state));
                mLiveStateIcon.setText(getResources().getString(R.string.trend_card_item_status_liveing_ic));
            } else {
                mLiveStateLayout.setBackground(
                        getResources().getDrawable(R.drawable.trend_card_item_live_listenter_state));
                mLiveStateIcon.setText(getResources().getString(R.string.trend_card_item_status_live_listenter_ic));
            }

            // A negative statusColor skips colouring, so the icon, text and tag keep the colours
            // they already had, which on a reused footer may come from the previous bind.
            long color = liveUser.statusColor;
            if (color >= 0) {
                try {
                    // Values up to 0xFFFFFF are zero-padded to 6 hex digits and larger ones to 8;
                    // for example 0xFFFF0000 gives "#ffff0000". Wider values throw, and the catch
                    // leaves the default colours.
                    String cl = color <= 0xFFFFFFL ? String.format("#%06x", color) : String.format("#%08x", color);
                    mLiveStateIcon.setNormalBackgroundByParse(Color.parseColor(cl));
                    mLiveStateTv.setTextColor(Color.parseColor(cl));
                    mLiveStateTag.setTextColor(Color.parseColor(cl));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            mLiveStateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * This overload always shows counts. Neither overload repaints, so bindData must follow.
     */
    public void renderView(int position, TrendCacheItem mTrendCard) {
        Logger.debug("renderView trendCard=%s,this=%s", mTrendCard, this);
        this.position = position;
        this.trendCard = mTrendCard;
        showCounts = true;
    }


    public void renderView(int position, TrendCacheItem mTrendCard, boolean showCounts) {
        Logger.debug("renderView trendCard=%s,this=%s", mTrendCard, this);
        this.position = position;
        this.trendCard = mTrendCard;
        this.showCounts = showCounts;
    }

    /**
     * Callbacks for the footer taps. onLikeClicked receives the 1 or 2 code from onLike where the
     * other two receive the position.
     */
    public interface TrendCardItemFooterListener {
        void onLikeClicked(int action, TrendCacheItem mTrendCard);

        void onForwardClicked(int position, TrendCacheItem mTrendCard);

        void onCommentClicked(int position, TrendCacheItem mTrendCard);
    }
}
