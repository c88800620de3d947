/*
 * Shows one address-book contact who can be invited: a circular avatar from the invite avatar URL,
 * the local name and an invite button driven by the contact's status. setData stores the contact
 * and redraws. Tapping invite disables the button, sends an invite keyed by the contact's phone
 * through SceneManager and logs an analytics event labelled with that phone. The reply callbacks
 * set the status, the button and a toast, and tapping the avatar opens the profile for the
 * contact's user id. No event-bus subscription exists here, so status changes made elsewhere show
 * only after setData is called again.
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

import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.common.models.bean.ContactFriend;
import com.dorvinia.cylavik.activebusiness.common.models.network.responses.InviteSceneResponse;
import com.dorvinia.cylavik.activebusiness.common.models.network.scenes.AddressBookFriendInviteScene;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.network.rxscene.BaseSceneWrapper;
import com.dorvinia.cylavik.network.rxscene.observer.SceneObserver;
import com.dorvinia.cylavik.network.rxscene.observer.SceneResponse;
import com.dorvinia.cylavik.commonbusiness.common.models.network.SceneManager;
import com.dorvinia.cylavik.protocol.LZActiveBusinessPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.activebusiness.common.base.analytics.ActivityEventTracker;

/**
 * 通讯录中可邀请的好友
 *
 */
public class ContactFriendInviteItem extends ConstraintLayout {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_local_name)
    TextView tvLocalName;

    @BindView(R.id.bt_invite)
    TextView btInvite;

    /**
     * Held by reference; status 3 is shown as invitable, 4 as invited, and a successful invite
     * sets 4 on the caller's object.
     */
    private ContactFriend contactData;

    public ContactFriendInviteItem(Context context) {
        super(context);
        initView();
    }

    public ContactFriendInviteItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ContactFriendInviteItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * A null contact leaves the views as they are.
     */
    public void setData(ContactFriend contactData) {
        this.contactData = contactData;
        updateViews();
    }


    private void initView() {
        inflate(getContext(), R.layout.item_contact_friend_invite, this);
        // The 72 dp default height applies only when no layout params are set yet.
        if (null == getLayoutParams()) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(72.0F)));
        }
        ButterKnife.bind(this);
    }

    private void updateViews() {
        if (null != contactData) {
            bindProfile();
            updateInviteButton();
        }
    }

    private void bindProfile() {
        ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                .circle()
                .setPlaceholderRes(R.drawable.default_user_cover)
                .build();
        LZImageLoader.getInstance().displayImage(contactData.inviteAvatarUrl, ivAvatar, options);
        tvLocalName.setText(contactData.localName);
    }

    private void updateInviteButton() {
        // Status 3 enables the red invite label and status 4 disables it with the dimmed invited
        // label; any other value leaves the button unchanged, including a disabled state left by
        // sendInvite.
        if (contactData.status == 3) {
            btInvite.setEnabled(true);
            btInvite.setText(getResources().getString(R.string.address_book_friend_invite));
            btInvite.setTextColor(getResources().getColor(R.color.color_fe5353));
        } else if (contactData.status == 4) {
            btInvite.setEnabled(false);
            btInvite.setText(getResources().getString(R.string.address_book_friend_invited));
            btInvite.setTextColor(getResources().getColor(R.color.color_000000_30));
        }
    }

    private void sendInvite() {
        // Invite is keyed by the contact's phone. The button is disabled until a reply arrives,
        // so repeated taps do not send more than one request.
        btInvite.setEnabled(false);
        SceneManager.getInstance().sendFriendInvite(contactData.phone)
                .asObservable()
                .subscribe(new SceneObserver<SceneResponse<LZActiveBusinessPtlbuf.ResponseAddressBookFriendInvite>>() {
                    @Override
                    public void onSucceed(SceneResponse<LZActiveBusinessPtlbuf.ResponseAddressBookFriendInvite> response) {
                        Logger.debug("%s sendInviteScene success", "ContactFriendInviteItem");
                        // The rcode is read by casting the scene and its response to the invite
                        // types. Rcode 0 marks the contact invited and shows the success toast, 1
                        // re-enables the button with the failure toast, and any other code only
                        // re-enables it; for example, rcode 2 leaves status at 3 and the button
                        // tappable again.
                        switch (((InviteSceneResponse) ((AddressBookFriendInviteScene) response.scene).reqResp.getResponse()).response.getRcode()) {
                            case 0:
                                contactData.status = 4;
                                updateInviteButton();
                                ToastUtils.showToast(getContext(), getResources().getString(R.string.address_book_friend_invite_success));
                                break;
                            case 1:
                                btInvite.setEnabled(true);
                                ToastUtils.showToast(getContext(), getResources().getString(R.string.address_book_friend_invite_fail));
                                break;
                            default:
                                btInvite.setEnabled(true);
                                break;
                        }
                    }

                    @Override
                    public void onFailed(BaseSceneWrapper.SceneException sceneException) {
                        Logger.debug("%s sendInviteScene fail", "ContactFriendInviteItem");
                        btInvite.setEnabled(true);
                        super.onFailed(sceneException);
                    }
                });
    }

    @OnClick(R.id.iv_avatar)
    void onAvatarClick() {
        getContext().startActivity(UserProfileUserPlusHomeActivity.intentFor(getContext(), contactData.userId));
    }

    @OnClick(R.id.bt_invite)
    void onInviteClick() {
        // sendInvite runs first, so the button is already disabled when the analytics event is
        // logged.
        sendInvite();
        ActivityEventTracker.onEvent("EVENT_MOBILE_FRIEND_INVITE_CLICK",
                ActivityEventTracker.phoneLabel(contactData.phone));
    }

}
