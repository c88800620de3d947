/*
 * Renders the header of a shared trend card from a TrendCacheItem and lets the user open the
 * author's profile or follow the author. bindTrendInfo stores the item and share type, then calls
 * renderContent, which fills in the avatar, name and share-type tag and resets the follow control.
 * A follow click sends a FollowScene through the core net-scene queue, and this view, as
 * ITNetSceneEnd, gets the result in end(), which restyles the button on success. While attached,
 * the view also listens for FollowEvent on EventBus to mirror follow changes for the same author,
 * and followPending makes it skip the first such event after its own follow request.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import android.app.Activity;
import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.events.FollowEvent;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.common.network.scene.FollowScene;
import com.dorvinia.cylavik.commonbusiness.login.ui.intent.LoginIntentFactory;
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
 * 分享动态的卡片item header，显示用户头像、用户名称、关注按钮、删除按钮和分享类型(声音/播单)
 */
public class TrendInfoItemShareHeader extends ConstraintLayout implements ITNetSceneEnd {

    @BindView(R.id.trend_card_item_header_user_cover)
    ImageView mUserCover;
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
    @BindView(R.id.trend_card_item_header_tag)
    TextView mShareTypeText;

    /**
     * Set when this view sends a follow request; cleared by the next FollowEvent or by a failed
     * request, so that event does not overwrite the result end() shows.
     */
    private boolean followPending;
    /**
     * Item currently shown; while null, rendering and avatar clicks do nothing.
     */
    private TrendCacheItem trendInfo;
    /**
     * 5 selects the voice tag text and 6 the playlist tag text; any other value leaves the tag
     * text as it was.
     */
    private int shareType;
    /**
     * Last follow scene sent; end() compares scenes by reference, so results of other scenes on
     * the shared queue are ignored.
     */
    private FollowScene followRequest;

    /**
     * When 2, this view never registers on EventBus. Set it before attach, since attach reads it.
     */
    private int cobubTab;


    public TrendInfoItemShareHeader(Context context) {
        this(context, null);
    }

    /**
     * Inflation and binding happen during construction, so the bound views exist before
     * bindTrendInfo is first called.
     */
    public TrendInfoItemShareHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @OnClick(R.id.trend_card_item_header_delete)
    public void onClick(TextView view) {
        Logger.debug("delete clicked this=%s", this);
    }

    /**
     * Acts only when an author with a positive userId is bound: it reports a head-click event with
     * the trend id and a fixed tab of 3, then opens that user's profile.
     */
    @OnClick(R.id.trend_card_item_header_user_cover)
    public void onClick(ImageView view) {
        Logger.debug("RoundImageView clicked this=%s", this);
        if (trendInfo != null && trendInfo.author != null && trendInfo.author.userId > 0) {

            long trendId = trendInfo.trendId;
            // For trendId 42 this yields {"id": "42", "tab": "3"}; the fixed Locale keeps the
            // digit formatting independent of the device locale.
            String string = String.format(Locale.CHINA, "{\"id\": \"%s\", \"tab\": \"%d\"}", trendId, 3);
            UmsAgent.onEvent(getContext(), "EVENT_MOMENT_HEAD_CLICK", string);

            getContext().startActivity(UserProfileUserPlusHomeActivity.intentFor(getContext(), trendInfo.author.userId));
        }
    }

    /**
     * A logged-out user is sent to login with request code 0x1002 and no request is sent;
     * otherwise the method marks followPending, reports the click with cobubTab and the author id,
     * registers for scene results, and sends the request.
     */
    @OnClick(R.id.trend_card_item_header_follow)
    void follow() {
        boolean isLoggedIn = LzSession.getUserHelper().isLoggedIn();
        if (!isLoggedIn) {
            LoginIntentFactory.startLogin((Activity) getContext(), 0x1002);
            return;
        }
        followPending = true;

        //cobub
        UmsAgent.onEvent(getContext(), "EVENT_MOMENT_FOLLOW_CLICK", String.format(Locale.CHINA,
                "{\"tab\": \"%d\", \"userId\": \"%d\"}", cobubTab, trendInfo.author.userId));

        // The listener is registered before send so the result reaches end(); it is removed again
        // in end() or on detach.
        CylaVikCore.getNetSceneQueue().addNetSceneEndListener(12340, this);
        followRequest = new FollowScene(1, trendInfo.author.userId);
        CylaVikCore.getNetSceneQueue().send(followRequest);
    }


    /**
     * Inflates the layout into this view itself, then binds fields and click handlers; binding
     * must come after inflation because it looks up ids among the inflated children.
     */
    public void initView(Context context) {
        Logger.debug("initView this=%s", this);
        inflate(context, R.layout.trend_card_item_share_header, this);
        ButterKnife.bind(this);
        int padding = DensityUtils.dpToPx(16f);
        this.setPadding(0, padding, 0, padding);
    }

    /**
     * Can be called again when the view shows another item; each call re-renders and resets the
     * follow control.
     */
    public void bindTrendInfo(TrendCacheItem item, int shareType) {
        Logger.debug("renderView trendInfo=%s,this=%s", item, this);
        this.trendInfo = item;
        this.shareType = shareType;
        renderContent();
    }

    /**
     * Returns without changes when no item or author is bound; the avatar is loaded only when a
     * thumbnail path is present, otherwise the previous image stays.
     */
    public void renderContent() {
        if (trendInfo == null || trendInfo.author == null) {
            Logger.debug("renderView return");
            return;
        }

        SimpleUser user = trendInfo.author;
        if (user.portrait != null && user.portrait.thumb != null && !StringUtils.isNullOrEmpty(user.portrait.thumb.file)) {
            ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                    .centerCrop()
                    .setPlaceholderRes(R.drawable.default_user_cover).circle().build();
            LZImageLoader.getInstance().displayImage(user.portrait.thumb.file, mUserCover, options);
        }

        Logger.debug("renderView setText=%s", user.name);
        mUserName.setText(user.name);
        //分享的类型
        if (shareType == 5) {
            mShareTypeText.setText(getResources().getString(R.string.trend_share_voice));
        } else if (shareType == 6) {
            mShareTypeText.setText(getResources().getString(R.string.trend_share_playlist));
        }


        // Every render restores the unfollowed look, undoing any "followed" styling end() applied
        // for an earlier item; the whole control is hidden when the item asks for it.
        mFollowView.setVisibility(trendInfo.shouldHideFollow() ? View.GONE : View.VISIBLE);
        mFollowIcon.setVisibility(VISIBLE);
        mFollowText.setVisibility(VISIBLE);
        mFollowView.setBackgroundResource(R.drawable.trend_card_item_header_follow_selector);
        mFollowText.setTextColor(getResources().getColor(R.color.white));
        mFollowText.setText(R.string.followLabel);
    }

    public void setCobubTab(int cobubTab) {
        this.cobubTab = cobubTab;
    }

    /**
     * Success needs errType 0 or 4, errCode below 246 and a response rcode of 0; the icon and
     * button background are then removed and the text shows the followed label. A failed scene
     * clears followPending and shows a network-error toast, while a nonzero rcode changes nothing.
     */
    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        if (scene == followRequest) {
            CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(12340, this);

            if ((errType == 0 || errType == 4) && errCode < 246) {
                if (followRequest.reqResp.getResponse().pbResp.getRcode() == 0) {
                    mFollowIcon.setVisibility(GONE);

                    mFollowView.setBackgroundResource(0);
                    mFollowText.setTextSize(12f);
                    mFollowText.setBackgroundResource(R.color.transparent);
                    mFollowText.setTextColor(getResources().getColor(R.color.white));
                    mFollowText.setText(R.string.has_followed);
                }
            } else {
                followPending = false;
                ToastUtils.showNetError(this.getContext(), errType, errCode, errMsg, scene);
            }
        }
    }

    /**
     * The isRegistered check keeps repeated attaches from registering twice, since EventBus throws
     * on a duplicate registration.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this) && cobubTab != 2) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on the main thread. Other events for the bound author hide the whole follow control
     * when followed, or restore the unfollowed button when not; the null checks cover fields
     * cleared by unbind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(FollowEvent event) {
        if (followPending) {
            followPending = false;
        } else {
            if (trendInfo != null && trendInfo.author != null && trendInfo.author.userId == event.userId) {
                if (event.isFollowed) {
                    if (mFollowIcon != null && mFollowView != null && mFollowText != null) {
                        mFollowIcon.setVisibility(GONE);
                        mFollowView.setVisibility(GONE);
                        mFollowText.setVisibility(GONE);
                    }
                } else {
                    if (mFollowIcon != null && mFollowView != null && mFollowText != null) {
                        mFollowIcon.setVisibility(VISIBLE);
                        mFollowView.setVisibility(VISIBLE);
                        mFollowText.setVisibility(VISIBLE);

                        mFollowView.setBackgroundResource(R.drawable
                                .trend_card_item_header_follow_selector);
                        mFollowText.setTextColor(getResources().getColor(R.color.white));
                        mFollowText.setText(R.string.followLabel);
                    }
                }
            }
        }
    }

    /**
     * Removes the scene listener and the EventBus registration, so a detached view receives no
     * further follow results or events.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(12340, this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
