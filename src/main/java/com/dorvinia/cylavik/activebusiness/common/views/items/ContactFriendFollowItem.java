/*
 * Shows one address-book contact who can be followed: a circular avatar, the local contact name, a
 * formatted second name and a follow button whose look depends on the contact's status field.
 * setData stores the contact and redraws the views when it is non-null. Tapping the follow button
 * registers this view on the shared net-scene queue for op 12340 and queues a FollowScene. end()
 * then removes the listener, shows any server prompt and marks the contact followed on success.
 * While attached to a window the view is also subscribed on the default EventBus, so FollowEvents
 * from elsewhere update the same contact's button; tapping the avatar opens that user's profile.
 */
package com.dorvinia.cylavik.activebusiness.common.views.items;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.common.base.analytics.ActivityEventTracker;
import com.dorvinia.cylavik.activebusiness.common.models.bean.ContactFriend;
import com.dorvinia.cylavik.common.network.scenes.FollowScene;
import com.dorvinia.cylavik.common.base.events.FollowEvent;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通讯录中可关注的好友
 *
 */
public class ContactFriendFollowItem extends ConstraintLayout implements ITNetSceneEnd {

    /**
     * These views are injected by ButterKnife.bind in initView from item_contact_friend_follow and
     * are set to null again when the binding is unbound.
     */
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_local_name)
    TextView tvLocalName;
    @BindView(R.id.tv_lizhi_name)
    EmojiTextView tvLizhiName;
    @BindView(R.id.bt_follow)
    TextView btFollow;

    /**
     * Overwritten on each tap, so end() only acts on the reply to the most recent request sent
     * from this item.
     */
    private FollowScene followScene;
    /**
     * Held by reference, so the status changes made below also change the caller's object: 1 after
     * a successful follow or a followed event, 2 after an unfollowed event.
     */
    private ContactFriend contactData;

    /**
     * Every constructor inflates and binds the layout, so the bound views exist before setData can
     * be called.
     */
    public ContactFriendFollowItem(Context context) {
        super(context);
        initView();
    }

    public ContactFriendFollowItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ContactFriendFollowItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setData(ContactFriend contactData) {
        this.contactData = contactData;
        updateViews();
    }

    private void initView() {
        inflate(getContext(), R.layout.item_contact_friend_follow, this);
        // The 72 dp full-width default applies only when no layout params are set yet; params
        // later set by a parent replace it.
        if (null == getLayoutParams()) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(72.0F)));
        }
        // Binding must come after inflate so the ids are found among the children just added.
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check keeps a repeated attach from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void updateViews() {
        if (null != contactData) {
            bindProfile();
            updateFollowButton();
        }
    }

    private void bindProfile() {
        ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                .circle()
                .setPlaceholderRes(R.drawable.default_user_cover)
                .build();
        LZImageLoader.getInstance().displayImage(contactData.avatarUrl, ivAvatar, options);
        tvLocalName.setText(contactData.localName);
        tvLizhiName.setText(String.format(getResources().getString(R.string.address_book_friend_lizhi_name), contactData.lizhiName));
    }

    private void updateFollowButton() {
        // Status 1 gives a disabled, dimmed followed label and status 2 an enabled white follow
        // label; any other value leaves the button exactly as it was.
        if (contactData.status == 1) {
            btFollow.setEnabled(false);
            btFollow.setTextColor(getResources().getColor(R.color.color_000000_30));
            btFollow.setText(getResources().getString(R.string.address_book_friend_followed));
        } else if (contactData.status == 2) {
            btFollow.setEnabled(true);
            btFollow.setTextColor(getResources().getColor(R.color.color_ffffff));
            btFollow.setText(getResources().getString(R.string.address_book_friend_follow));
        }
    }

    private void requestFollow() {
        // The listener is added before the send so this request's end callback cannot be missed;
        // it stays registered until end() sees this exact scene.
        CylaVikCore.getNetSceneQueue().addNetSceneEndListener(12340, this);
        followScene = new FollowScene(1, contactData.userId);
        CylaVikCore.getNetSceneQueue().send(followScene);

    }

    @OnClick(R.id.iv_avatar)
     void onAvatarClick() {
        getContext().startActivity(UserProfileUserPlusHomeActivity.intentFor(getContext(), contactData.userId));
    }

    @OnClick(R.id.bt_follow)
     void onFollowClick() {
        // The request is queued before the analytics event, which is labelled with the contact's
        // user id.
        requestFollow();
        ActivityEventTracker.onEvent("EVENT_MOBILE_FRIEND_FOLLOW_CLICK",
                ActivityEventTracker.userIdLabel(contactData.userId));
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        // Scenes other than the last one sent from this item are ignored, and the listener is
        // removed only on a match.
        if (scene == followScene) {
            CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(12340, this);
            if (scene != null) {
                // A server prompt is shown whenever a response is present, whatever errType and
                // errCode are.
                ZalneRaBusiness.ResponsePPFollowUser response = followScene.reqResp.getResponse().response;
                if (response != null) {
                    PromptUtil.getInstance().showPrompt(response.getRcode(), response.getPrompt(),
                            getContext());
                }
            }
            // errType 0 or 4 with errCode below 246 counts as a usable reply, but status changes
            // only if rcode is also 0. For example, errType 4, errCode 0 and rcode 0 marks the
            // contact followed, while a non-zero rcode changes nothing; other errType or errCode
            // values show the network error toast.
            if ((errType == 0 || errType == 4) && errCode < 246) {
                if (followScene.reqResp.getResponse().response != null
                        && followScene.reqResp.getResponse().response.getRcode() == 0) { //请求成功
                    contactData.status = 1;
                    updateFollowButton();
                }
            } else {
                ToastUtils.showNetError(getContext(), errType, errCode, errMsg, scene);
            }
        }
    }

    /**
     * 关注后会发送关注通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUserEvent(FollowEvent followEvent) {
        // Only an event for this contact's user id is applied: followed true sets status 1, false
        // sets status 2, and the button is redrawn.
        if (followEvent.userId == contactData.userId) {
            if (followEvent.followed) {
                contactData.status = 1;
            } else {
                contactData.status = 2;
            }
            updateFollowButton();
        }
    }

}
