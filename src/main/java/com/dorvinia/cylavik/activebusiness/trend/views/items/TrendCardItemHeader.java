/*
 * Shows the author row of a trend card: avatar, name, a delete action for the signed-in user's own
 * trends, and a follow button. setData stores the item, passes its trend to the presenter and
 * binds user info. Binding writes the follow button state back to trend storage and asks the
 * presenter for the current follow status. A follow tap sends a FollowScene through the shared net
 * scene queue with this view as end listener, and end() updates the button and storage. While
 * attached, and unless cobubTab is 2, the view also listens on EventBus for FollowEvent, so a
 * follow change made elsewhere for the same user updates this header.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import android.app.Activity;
import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.network.request.FollowUserRequest;
import com.dorvinia.cylavik.common.network.scene.FollowScene;
import com.dorvinia.cylavik.common.base.events.FollowEvent;
import com.dorvinia.cylavik.common.base.events.TrendRefreshEvent;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.login.ui.router.LoginIntentFactory;
import com.dorvinia.cylavik.core.model.trend.TrendCacheItem;
import com.dorvinia.cylavik.AppComponents;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrendCardItemHeader extends ConstraintLayout implements ITNetSceneEnd {

    @BindView(R.id.trend_card_item_header_user_cover)
    UserIconHollowImageView mUserCover;
    @BindView(R.id.trend_card_item_header_user_name)
    EmojiTextView mUserName;
    @BindView(R.id.trend_card_item_header_follow)
    View mFollowView;
    @BindView(R.id.trend_card_item_header_delete)
    TextView mDeleteText;
    @BindView(R.id.trend_card_item_header_follow_icon)
    View mFollowIcon;
    @BindView(R.id.trend_card_item_header_follow_text)
    TextView mFollowText;
    @BindView(R.id.trend_card_item_tv_publish_time)
    TextView mPublishTime;
    @BindView(R.id.trend_card_item_tv_from_tag)
    TextView mTrendCardItemTvFromTag;

    /**
     * Null until setData; the click handlers and callbacks check it before use, except follow(),
     * which expects it and its user to be set.
     */
    private TrendCacheItem trendData;
    private BaseTrendCardItem.TrendCardItemHeaderListener headerListener;
    /**
     * The scene last sent by follow(); end() compares the finished scene to it by identity, so it
     * ignores other scenes with the same op code.
     */
    private FollowScene followRequest;
    /**
     * This value is sent in analytics events. It is also read on attach to decide EventBus
     * registration, so set it before the view is attached.
     */
    private int cobubTab;
    /**
     * Created in initView after binding; setData forwards the trend to it and queryFollowStatus
     * asks it to fetch the follow status.
     */
    private TrendCardItemHeaderPresenter headerPresenter;

    public void setTrendCardItemHeaderListener(BaseTrendCardItem.TrendCardItemHeaderListener listener) {
        headerListener = listener;
    }


    public TrendCardItemHeader(Context context) {
        this(context,null);
    }

    public TrendCardItemHeader(Context context, AttributeSet attrs) {

        super(context, attrs);
        initView(context);
    }

    @OnClick(R.id.trend_card_item_header_delete)
    public void deleteTrend(){
        if(headerListener != null){
            headerListener.onDeleteClicked(trendData);
        }
    }

    /**
     * Opens the author's profile only for a positive user id, and not when the context is already
     * the profile activity. The click is logged with the trend id and cobubTab first.
     */
    @OnClick(R.id.trend_card_item_header_user_cover)
    public void enterUserProfile(){
        if(trendData != null
                && trendData.user != null
                && trendData.user.userId > 0){
            if(!(getContext() instanceof UserProfileUserPlusHomeActivity)) {
                String json = String.format(Locale.CHINA, "{\"id\": \"%s\", \"tab\": \"%d\"}", trendData.id, cobubTab);
                UmsAgent.onEvent(getContext(), "EVENT_MOMENT_HEAD_CLICK", json);
                getContext().startActivity(UserProfileUserPlusHomeActivity.intentFor(getContext(), trendData.user.userId));
            }
        }
    }

    /**
     * A logged-out tap starts login for a result, so the context must be an Activity. A logged-in
     * tap logs the event, registers this view for the follow op code and sends a new scene. The
     * new scene replaces any earlier followRequest, so end() matches only the newest one.
     */
    @OnClick(R.id.trend_card_item_header_follow)
    void follow(){
        if (!LzSession.getUserHelper().isLoggedIn()) {
            // 4098: login request code
            LoginIntentFactory.startLoginForResult((Activity) getContext(), 4098);
        } else {
            String json = String.format(Locale.CHINA, "{\"tab\": \"%d\", \"userId\": \"%d\"}",
                   cobubTab,  trendData.user.userId);
            UmsAgent.onEvent(getContext(), "EVENT_MOMENT_FOLLOW_CLICK", json);
            // 12340: op code of the follow scene
            CylaVikCore.getNetSceneQueue().addNetSceneEndListener(12340, this);
            followRequest = new FollowScene(1, trendData.user.userId);
            CylaVikCore.getNetSceneQueue().send(followRequest);
        }
    }

    public void initView(Context context){
        // Inflating into this view adds the layout as children, which ButterKnife.bind needs in
        // order to find the bound ids.
        inflate(context, R.layout.trend_card_item_header, this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setPadding(0,DensityUtils.dpToPx(24),0,DensityUtils.dpToPx(16));
        ButterKnife.bind(this);
        headerPresenter = new TrendCardItemHeaderPresenter(this);
    }

    public void setData(TrendCacheItem data) {
        trendData = data;
        if (headerPresenter != null && trendData != null) {
            headerPresenter.bindTrend(trendData.trend);
        }

        bindUserInfo();
    }

    public void setCobubTab(int tab){
        cobubTab = tab;
    }

    /**
     * Does nothing without a user. Otherwise it sets the avatar and name and shows delete only
     * when the user id equals the session id. It then applies the cached follow flag, which also
     * persists followButtonState, and finally asks the presenter for a fresh status.
     */
    public void bindUserInfo() {
        if (trendData != null && trendData.user != null) {
            final SimpleUser user = trendData.user;
            mUserCover.setUser(user);
            if (user != null){
                mUserName.setText(user.name);
            }
            // getSessionUserId gives 0 when logged out, so no user with a positive id gets the
            // delete text then.
            if(user != null && getSessionUserId() == user.userId){
                mDeleteText.setVisibility(VISIBLE);
            }else{
                mDeleteText.setVisibility(GONE);
            }

            updateFollowState(trendData.isFollowed());
            queryFollowStatus();
        }
    }

    /**
     * Any exception from the presenter call is dropped, so the cached follow state stays on
     * screen.
     */
    private void queryFollowStatus() {
        try {
            if (headerPresenter != null) {
                headerPresenter.fetchFollowStatus(trendData.user.userId);
            }
        } catch (Exception e) {
        }
    }

    public long getSessionUserId() {
        SessionDBHelper dbHelper = LzSession.getUserHelper();
        return dbHelper.isLoggedIn() ? dbHelper.getSessionUid() : 0L;
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        // The listener is removed as soon as this view's own scene finishes, so later scenes with
        // op code 12340 no longer reach this view.
        if (scene == followRequest) {
            CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(12340, this);
            // The server prompt is shown whenever a response body exists, before the error check,
            // so it can appear alongside the error toast below.
            if (scene != null) {
                ZalneRaBusiness.ResponsePPFollowUser response = ((FollowScene) followRequest).reqResp.getResponse().response;
                if (response != null)
                    PromptUtil.getInstance().showPrompt(response.getRcode(), response.getPrompt(), mFollowText.getContext());
            }

            // Success needs errType 0 or 4 with errCode below 246. For example, errType 4 with
            // errCode 10 passes, while errType 0 with errCode 300 goes to the toast. A response
            // with a non-zero rcode leaves the button unchanged.
            if ((errType == 0 || errType == 4) && errCode < 246) {
                ZalneRaBusiness.ResponsePPFollowUser response = ((FollowScene) followRequest).reqResp.getResponse().response;
                FollowUserRequest request = (FollowUserRequest) ((FollowScene) followRequest).reqResp.getRequest();
                // On success the follow view stays visible as a "has followed" label without
                // background, unlike updateFollowState(true), which hides it.
                if (response != null && response.getRcode() == 0) {
                    mFollowIcon.setVisibility(View.GONE);
                    mFollowView.setVisibility(VISIBLE);
                    mFollowView.setBackgroundResource(0);
                    mFollowText.setTextColor(getResources().getColor(R.color.white));
                    mFollowText.setText(R.string.has_followed);
                    if(trendData != null) {
                        trendData.followButtonState = 0;
                        AppComponents.getStorageModule().getTrendStorage().updateTrend(trendData);
                    }
                    // TrendRefreshEvent(10) is posted only when the sent request's operation field
                    // is 1.
                    if (request != null && request.operation == 1){
                        EventBus.getDefault().post(new TrendRefreshEvent(10));
                    }
                }
            } else {
                ToastUtils.showNetErrorToast(getContext(), errType, errCode, errMsg, scene);
            }
        }
    }

    /**
     * Both branches write followButtonState to trend storage when trendData is set: 0 when
     * followed, 1 when not.
     */
    private void updateFollowState(boolean isFollow) {
        if (isFollow) {
            mFollowView.setVisibility(View.GONE);
            if(trendData != null) {
                trendData.followButtonState = 0;
                AppComponents.getStorageModule().getTrendStorage().updateTrend(trendData);
            }
        } else {
            mFollowIcon.setVisibility(View.VISIBLE);
            mFollowView.setVisibility(View.VISIBLE);
            mFollowView.setBackgroundResource(R.drawable.trend_card_item_header_follow_selector);
            mFollowText.setTextColor(getResources().getColor(R.color.white));
            mFollowText.setText(R.string.followLabel);
            if(trendData != null) {
                trendData.followButtonState = 1;
                AppComponents.getStorageModule().getTrendStorage().updateTrend(trendData);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(12340, this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this) && cobubTab != 2) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Runs on the main thread and applies the event only when its userId matches this card's
     * author; updateFollowState also persists the new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(FollowEvent followEvent) {
        if (trendData != null
                && trendData.user != null
                && trendData.user.userId == followEvent.userId) {
            updateFollowState(followEvent.isFollow);
        }
    }
}
