/*
 * Shows the author row of a shared trend: a circle-cropped avatar from the user's portrait
 * thumbnail, the name, a tag text, delete for the signed-in user's own item, and a follow button.
 * setDataWithTag stores the item and tag, then bindUserInfo fills the views from the cached follow
 * flag without writing storage. A follow tap sends a FollowScene through the net scene queue, and
 * end() marks the button followed and persists that. Follow changes made elsewhere arrive as
 * FollowEvent on EventBus. ignoreNextRefresh makes the view skip the first such event after its
 * own send, and onRefresh persists the state that updateFollowState only displays.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import android.app.Activity;
import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.login.ui.router.LoginIntentFactory;
import com.dorvinia.cylavik.core.model.trend.TrendCacheItem;
import com.dorvinia.cylavik.AppComponents;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrendCardItemShareHeader extends ConstraintLayout implements ITNetSceneEnd{

    @BindView(R.id.trend_card_item_header_user_cover)
    ImageView mUserCover;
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
    @BindView(R.id.trend_card_item_header_tag)
    TextView mTagText;
    /**
     * Null until setDataWithTag; follow() expects it and its user to be set.
     */
    private TrendCacheItem trendData;
    private BaseTrendCardItem.TrendCardItemHeaderListener headerListener;
    /**
     * The last scene sent; end() handles a finished scene only when it is this same object.
     */
    private FollowScene followRequest;
    private int cobubTab;
    /**
     * Shown in mTagText on each bind; a null tag leaves the label empty.
     */
    private String tagText;
    // set when this view sent the follow request itself, so its own follow event is skipped once
    private boolean ignoreNextRefresh;

    public void setTrendCardItemHeaderListener(BaseTrendCardItem.TrendCardItemHeaderListener listener) {
        headerListener = listener;
    }

    /**
     * Built per instance as a field initializer, so it exists before the constructor body runs
     * initView. The placeholder is the default cover.
     */
    ImageLoaderOptions userCoverOptions = new ImageLoaderOptions.Builder()
            .centerCrop().placeholder(R.drawable.default_user_cover).circleCrop().build();

    public TrendCardItemShareHeader(Context context) {
        this(context,null);
    }

    public TrendCardItemShareHeader(Context context, AttributeSet attrs) {

        super(context, attrs);
        initView(context);
    }

    @OnClick(R.id.trend_card_item_header_delete)
    public void deleteTrend(){
        if(headerListener != null){
            headerListener.onDeleteClicked(trendData);
        }
    }

    @OnClick(R.id.trend_card_item_header_user_cover)
    public void enterUserProfile(){
        if(trendData != null
                && trendData.user != null
                && trendData.user.userId > 0){
            // Skipped when the context is the profile activity itself; otherwise the click is
            // logged with the trend id and cobubTab before the profile opens.
            if(!(getContext() instanceof UserProfileUserPlusHomeActivity)) {
                String json = String.format(Locale.CHINA, "{\"id\": \"%s\", \"tab\": \"%d\"}", trendData.id, cobubTab);
                UmsAgent.onEvent(getContext(), "EVENT_MOMENT_HEAD_CLICK", json);
                getContext().startActivity(UserProfileUserPlusHomeActivity.intentFor(getContext(), trendData.user.userId));
            }
        }
    }

    /**
     * Logged out, this starts login for a result, which needs an Activity context. Logged in, it
     * logs the tap, registers for op code 12340, replaces followRequest with a new scene and sends
     * it.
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
            // The flag is set on every send and stays set until some FollowEvent arrives or the
            // request fails.
            ignoreNextRefresh = true;
        }
    }

    public void initView(Context context){
        // Binding must follow inflation so the bound ids exist; unlike the other header, no
        // presenter is created here.
        inflate(context, R.layout.trend_card_item_share_header, this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setPadding(0,DensityUtils.dpToPx(10),0,DensityUtils.dpToPx(10));
        ButterKnife.bind(this);
    }

    public void setDataWithTag(TrendCacheItem data, String tag) {
        trendData = data;
        tagText = tag;
        bindUserInfo();
    }

    public void setCobubTab(int tab){
        cobubTab = tab;
    }

    /**
     * Without a user nothing is rebound, so the views keep their previous content.
     */
    public void bindUserInfo() {
        if (trendData != null && trendData.user != null) {
            final SimpleUser user = trendData.user;
            // The thumbnail is loaded only when portrait, thumb and a non-empty file are all
            // present. For example, a null portrait or an empty file string falls back to the
            // default cover resource.
            if (user.portrait != null && user.portrait.thumb != null && !StringUtils.isEmpty(user.portrait.thumb.file)) {
                Logger.debug("user cover " + user.portrait.thumb.file);
                LZImageLoader.getInstance().displayImage(user.portrait.thumb.file, mUserCover, userCoverOptions);
            } else {
                Logger.debug("user cover default");
                mUserCover.setImageResource(R.drawable.default_user_cover);
            }
            mUserName.setText(user.name);
            // When logged out getSessionUserId returns 0, so delete then shows only for an item
            // whose user id is 0.
            if(getSessionUserId() == user.userId){
                mDeleteText.setVisibility(VISIBLE);
            }else{
                mDeleteText.setVisibility(GONE);
            }
            mTagText.setText(tagText);
            // This only changes visibility, colour and text; nothing is written to trend storage
            // on bind.
            updateFollowState(trendData.isFollowed());
        }
    }

    public long getSessionUserId() {
        SessionDBHelper dbHelper = LzSession.getUserHelper();
        return dbHelper.isLoggedIn() ? dbHelper.getSessionUid() : 0L;
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        if (scene == followRequest) {
            CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(12340, this);
            // A server prompt is shown whenever a response exists, even when the error branch
            // below also shows a toast.
            if (scene != null) {
                ZalneRaBusiness.ResponsePPFollowUser response = ((FollowScene) followRequest).reqResp.getResponse().response;
                if (response != null)
                    PromptUtil.getInstance().showPrompt(response.getRcode(), response.getPrompt(), mFollowText.getContext());
            }

            // Success needs errType 0 or 4 and errCode under 246. errType 4 with errCode 10
            // passes, while errType 0 with errCode 300 takes the toast branch.
            if ((errType == 0 || errType == 4) && errCode < 246) {
                ZalneRaBusiness.ResponsePPFollowUser response = ((FollowScene) followRequest).reqResp.getResponse().response;
                FollowUserRequest request = (FollowUserRequest) ((FollowScene) followRequest).reqResp.getRequest();
                // The success look keeps the follow view visible as a "has followed" label with no
                // background, while a later updateFollowState(true) hides it entirely.
                if (response != null && response.getRcode() == 0) {
                    mFollowIcon.setVisibility(View.GONE);
                    mFollowView.setVisibility(VISIBLE);
                    mFollowView.setBackgroundResource(0);
                    mFollowText.setTextColor(getResources().getColor(R.color.color_000000_30));
                    mFollowText.setText(R.string.has_followed);
                    if(trendData != null) {
                        trendData.followButtonState = 0;
                        AppComponents.getStorageModule().getTrendStorage().updateTrend(trendData);
                    }
                    if (request != null && request.operation == 1){
                        EventBus.getDefault().post(new TrendRefreshEvent(10));
                    }
                } else {
                    // A non-zero rcode leaves the button unchanged and clears the flag, so the
                    // next FollowEvent is applied normally.
                    ignoreNextRefresh = false;
                }
            } else {
                // Clearing the flag on failure lets the next FollowEvent update this view.
                ignoreNextRefresh = false;
                ToastUtils.showNetErrorToast(getContext(), errType, errCode, errMsg, scene);
            }
        }
    }

    /**
     * Followed hides the icon, button and text together; not followed shows all three and resets
     * the background, colour and label.
     */
    private void updateFollowState(boolean isFollow) {
        if (isFollow) {
            mFollowIcon.setVisibility(View.GONE);
            mFollowView.setVisibility(View.GONE);
            mFollowText.setVisibility(View.GONE);
        } else {
            mFollowIcon.setVisibility(View.VISIBLE);
            mFollowView.setVisibility(View.VISIBLE);
            mFollowText.setVisibility(View.VISIBLE);
            mFollowView.setBackgroundResource(R.drawable.trend_card_item_header_follow_selector);
            mFollowText.setTextColor(getResources().getColor(R.color.selector_fe5353_80fe5353));
            mFollowText.setText(R.string.followLabel);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // tab 2 does not listen for follow events
        if (!EventBus.getDefault().isRegistered(this) && cobubTab != 2) {
            EventBus.getDefault().register(this);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(FollowEvent followEvent) {
        // The skip check runs before the user match, so the event it consumes may concern another
        // user. Trace: a follow tap sets the flag, a successful end() leaves it set, and the first
        // FollowEvent only clears it.
        if (ignoreNextRefresh) {
            ignoreNextRefresh = false;
        } else if (trendData != null
                && trendData.user != null
                && trendData.user.userId == followEvent.userId) {
            updateFollowState(followEvent.isFollow);
            // State is persisted here because updateFollowState in this class does not write
            // storage: 0 for followed, 1 for not followed.
            if (followEvent.isFollow) {
                if (trendData != null) {
                    trendData.followButtonState = 0;
                    AppComponents.getStorageModule().getTrendStorage().updateTrend(trendData);
                }

            } else {
                if (trendData != null) {
                    trendData.followButtonState = 1;
                    AppComponents.getStorageModule().getTrendStorage().updateTrend(trendData);
                }
            }
        }
    }
}
