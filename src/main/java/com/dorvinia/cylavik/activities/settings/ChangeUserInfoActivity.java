/*
 * Edits the logged-in user's profile. onCreate checks the session, loads the stored User off the
 * main thread, fills the rows and adds the gallery fragment, which reports the voice card.
 * onViewClicked opens a per-row editor or dialog. onActivityResult and the delete and gender paths
 * update the User, write session values and send a ChangeUserInfoScene through updateUserInfo.
 * end() handles the replies: it applies a held gender choice on success, and after a portrait
 * upload it chains a session refresh and then reloads the user. Listeners and the EventBus
 * registration added in onCreate are removed in onDestroy.
 */
package com.dorvinia.cylavik.activities.settings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalnera.common.bean.VoiceCardUser;
import com.zalnera.common.player.VoicePlayer;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.R;
import com.zentezo.zalnera.user.ui.profile.activity.BirthdayActivity;
import com.dorvinia.cylavik.activities.account.LocationActivity;
import com.dorvinia.cylavik.activities.fm.EditContentActivity;
import com.dorvinia.cylavik.common.base.listeners.ImagePickerManager;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.FollowUtils;
import com.dorvinia.cylavik.common.base.utils.ImageUtils2;
import com.dorvinia.cylavik.common.base.utils.PermissionUtil;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.common.netwoker.scene.SessionInfoScene;
import com.dorvinia.cylavik.common.network.scenes.ChangeUserInfoScene;
import com.dorvinia.cylavik.events.UserInfoChangedEvent;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;
import com.dorvinia.cylavik.middleware.imagepicker.model.SelectMode;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.ResourceUtils;
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB;
import com.dorvinia.cylavik.sdk.platformtools.thread.ThreadPoolHelper;
import com.dorvinia.cylavik.sdk.platformtools.thread.TriggerExecutorRunner;
import com.dorvinia.cylavik.uploadlibrary.model.UploadTaskModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.zentezo.zalnera.user.profile.event.EditVoiceDeleteEvent;
import com.zentezo.zalnera.user.profile.event.EditVoiceUploadSuccessEvent;
import zalnera.kotlin.setting.network.UserGalleryNetHelper;
import zalnera.kotlin.setting.wdigets.EditContentVoiceView;
import zalnera.kotlin.setting.wdigets.InfoChangeMoreItemView;
import zalnera.kotlin.setting.wdigets.dialog.EditVoiceDialogHelper;
import zalnera.kotlin.setting.wdigets.fragment.UserGalleryGridFragment;

/**
 * 修改用户个人信息
 */
@NBSInstrumented
public class ChangeUserInfoActivity extends BaseActivity implements NotificationObserver, ITNetSceneEnd {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.header)
    Header mHeader;
    @BindView(R.id.user_avatar)
    InfoChangeMoreItemView mUserAvatar;
    @BindView(R.id.user_name)
    InfoChangeMoreItemView mUserName;
    @BindView(R.id.user_voice)
    InfoChangeMoreItemView mUserVoice;
    @BindView(R.id.user_gender)
    InfoChangeMoreItemView mUserGender;
    @BindView(R.id.user_birth)
    InfoChangeMoreItemView mUserBirth;
    @BindView(R.id.user_star)
    InfoChangeMoreItemView mUserStar;
    @BindView(R.id.user_location)
    InfoChangeMoreItemView mUserLocation;
    @BindView(R.id.user_signature)
    InfoChangeMoreItemView mUserSignature;

    @BindView(R.id.user_gallery_fragment_layout)
    FrameLayout mUserGalleryFragmentLayout;
    /**
     * Assigned only when addGalleryFragment creates a new fragment; it stays null when a fragment
     * with the same tag already exists.
     */
    private UserGalleryGridFragment galleryFragment;
    private CircleImageView avatarView;
    /**
     * Found inside the voice row by child id and may be null, so every use checks it first.
     */
    private EditContentVoiceView voiceView;

    /**
     * 播放语音的player对象
     */
    private VoicePlayer voicePlayer;

    /**
     * 表示个人信息是否有更新
     */
    private boolean needRefreshSession;

    /**
     * 选择地区返回
     */
    public static final int RETURN_FROM_SELECT_LOCATION = 4;

    //当前登录用户user_id
    private long userId;
    //当前登录用户信息
    private User user;
    //语音卡片
    private VoiceCardUser voiceCard;
    //用户相册数据请求
    private UserGalleryNetHelper galleryNetHelper = null;

    /**
     * 点击性别时，记录选择结果。在后面的end中更新用户数据库信息，更新该UI信息。
     */
    private int pendingGender = -1;

    //选择图片配置
    private FunctionConfig pickerConfig = new FunctionConfig.Builder()
            .setSelectMode(SelectMode.SELECT_MODE_SINGLE)
            .enableCrop(true)
            .enableCamera(true)
            .build();

    /**
     * 跳转个人信息编辑页
     *
     * @param context
     * @return
     */
    public static Intent intentFor(Context context) {
        // Builds a plain intent with no extras; all data comes from storage by the session uid.
        return new IntentBuilder(context, ChangeUserInfoActivity.class).build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile, false);
        UploadTaskModel.init();
        // Binding must come before initViews and loadUser, which read the bound row views.
        ButterKnife.bind(this);
        SessionDBHelper sessionDBHelper = LzSession.getUserHelper();
        // Without a session the activity finishes before listeners, EventBus or loading are set
        // up; the create-end instrumentation call is repeated so the trace started above is closed
        // on this path too.
        if (!sessionDBHelper.isLoggedIn()) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // userId keys both storage reads and the gallery fragment tag.
        userId = sessionDBHelper.getSessionUid();
        initViews();
        loadUser();
        // Needed for the two @Subscribe voice handlers below; it pairs with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // 注册个人信息更改Scene的返回
        CylaVikCore.getNetSceneQueue().addNetSceneEndListener(12336, this);
        // 注册12338 Scene的返回
        CylaVikCore.getNetSceneQueue().addNetSceneEndListener(12338, this);
        // 注册当前用户登出的消息通知
        CylaVikCore.getNotificationCenter().addObserver("notifiLogOutOk", this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // 注销个人信息更改Scene的返回
        CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(12336, this);
        // 注销12338 Scene的返回
        CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(12338, this);
        // 注销当前用户登出的消息通知
        CylaVikCore.getNotificationCenter().removeObserver("notifiLogOutOk", this);
        // Each registration from onCreate is undone here, so the observers no longer reach this
        // activity after it is gone.
        EventBus.getDefault().unregister(this);
        releaseVoice();
        // galleryNetHelper is created lazily by the first voice delete event, so it can still be
        // null here.
        if (null != galleryNetHelper) {
            galleryNetHelper.cancelRequests();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback through the voice view when the screen leaves the foreground; the player
        // itself is only released in onDestroy.
        if (voiceView != null) {
            voiceView.stopPlay();
        }
    }

    private void initViews() {
        // The header's back button is routed through onBackPressed, so it behaves like the system
        // back key.
        mHeader.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The close icons on the birthday and location rows clear those fields after a
        // confirmation dialog.
        mUserBirth.setRightCloseAction(view -> deleteBirthday());
        mUserLocation.setRightCloseAction(view -> deleteArea());
        //设置语音卡片视图
        avatarView = (CircleImageView) mUserAvatar.getChildView(R.id.user_avatar_image);
        voiceView = (EditContentVoiceView) mUserVoice.getChildView(R.id.view_edit_content_voice_view);
        if (voiceView != null) {
            // Play and stop from the voice card go to playVoice and stopVoice, which share the
            // single voicePlayer.
            voiceView.setOnContentVoiceListenter(new EditContentVoiceView.OnContentVoiceListenter() {
                @Override
                public void onPlay(@NotNull String content) {
                    playVoice(content);
                }

                @Override
                public void onStop() {
                    stopVoice();
                }
            });
        }
    }

    /**
     * 删除个人出生日期
     */
    private void deleteBirthday() {

        // Runs only on confirmation. It does nothing if the user is not loaded yet or the birthday
        // is already 0. Otherwise it updates the UI, sends the request and writes storage without
        // waiting for the server reply.
        showPosiNaviDialog(getString(R.string.notify), getString(R.string.notify_delete_birthday_tip), () -> {

            if (null == user) {
                return;
            }
            if (0 == user.birthday) {
                return;
            }
            user.birthday = 0;
            user.age = 0;
            user.constellation = "";
            String text = getString(R.string.not_setted);
            // Age was just set to 0, so both rows fall back to the not-set text here.
            mUserBirth.setDescription((user.age == 0) ? text : (String.valueOf(user.age) + getString(R.string.user_profile_detail_age)));
            mUserStar.setDescription(!TextUtils.isEmpty(user.constellation) ? user.constellation : text);
            // Because age is now 0, updateUserInfo sends a birthday of 0.
            updateUserInfo(user, false);
            mUserBirth.setCloseVisbility(false);

            // Session keys and the user record are written on a background thread via RxDB.
            RxDB.asyncSetData(new RxDB.RxSetDBDataListener() {
                @Override
                public Object setData() {
                    LzSession.getUserHelper().setValue(37, Long.valueOf(user.birthday));
                    LzSession.getUserHelper().setValue(38, Integer.valueOf(user.age));
                    LzSession.getUserHelper().setValue(39, user.constellation);
                    CylaVikCore.getAccountStorage().getUserStorage().addOrUpdateUser(user);
                    return true;
                }
            });
        });
    }

    /**
     * 删除个人地区
     */
    private void deleteArea() {

        // Mirrors deleteBirthday for the location: it exits early when country, province and city
        // all already equal the empty string.
        showPosiNaviDialog(getString(R.string.notify), getString(R.string.notify_delete_area_tip), () -> {
            if (null == user) {
                return;
            }
            if (("" == null || "".equals(user.country)) && ("" == null || "".equals(user.province)) && ("" == null || "".equals(user.city))) {
                return;
            }
            user.country = "";
            user.province = "";
            user.city = "";
            String text = getString(R.string.not_setted);
            // The row falls back to the not-set text whenever getLocation() comes back empty after
            // the clear.
            mUserLocation.setDescription(!TextUtils.isEmpty(user.getLocation()) ? user.getLocation() : text);
            updateUserInfo(user, false);
            mUserLocation.setCloseVisbility(false);

            RxDB.asyncSetData(new RxDB.RxSetDBDataListener() {
                @Override
                public Object setData() {
                    LzSession.getUserHelper().setValue(40, "");
                    LzSession.getUserHelper().setValue(41, "");
                    LzSession.getUserHelper().setValue(42, "");
                    CylaVikCore.getAccountStorage().getUserStorage().addOrUpdateUser(user);
                    return true;
                }
            });
        });
    }

    /**
     * 播放语音
     *
     * @param filePath
     */
    private void playVoice(@NotNull String filePath) {
        // Empty paths are ignored. The player is created once and reused. A call made while audio
        // is playing is ignored, so a new path plays only after stopVoice has reset the player.
        if (!TextUtils.isEmpty(filePath)) {
            if (voicePlayer == null) {
                voicePlayer = new VoicePlayer(this);
            }
            if (voicePlayer != null && !voicePlayer.isPlaying()) {
                voicePlayer.setUp(filePath);
                voicePlayer.start();
            }
        }
    }

    /**
     * 停止播放语音
     */
    private void stopVoice() {
        // reset() is called only while playing; a stopped player is left as is.
        if (voicePlayer != null) {
            if (voicePlayer.isPlaying()) {
                voicePlayer.reset();
            }
        }
    }

    /**
     * 释放语音
     */
    private void releaseVoice() {
        // Called from onDestroy: any playback is reset before the player's own onDestroy.
        if (voicePlayer != null) {
            if (voicePlayer.isPlaying()) {
                voicePlayer.reset();
            }
            voicePlayer.onDestroy();
        }
    }

    /**
     * Sends a SessionInfoScene for the current session; end() calls this only after a portrait
     * upload set needRefreshSession.
     */
    private void refreshSession() {
        SessionInfoScene sessionScene = new SessionInfoScene(SessionManager.getInstance().getSession());
        CylaVikCore.getNetSceneQueue().send(sessionScene);
    }

    /**
     * 获取个人信息
     */
    private void loadUser() {
        // Reads the User off the main thread and fills the rows in onSucceed. The inner loadUser()
        // belongs to this listener, so getData does not recurse into the outer method. onFail is
        // empty, so the rows stay blank on failure.
        RxDB.asyncGetData(new RxDB.RxGetDBDataListener() {
            @Override
            public Object getData() {
                return loadUser();
            }

            @Override
            public void onSucceed(Object t) {
                onUserLoaded((User) t);
            }

            @Override
            public void onFail() {
            }

            public User loadUser() {
                return CylaVikCore.getAccountStorage().getUserStorage().getUser(userId);
            }

            public void onUserLoaded(User userInfo) {
                // user is assigned even when null; onViewClicked then ignores every click, and no
                // gallery fragment is added.
                user = userInfo;
                if (null == user) {
                    return;
                }
                mUserName.setDescription(user.name);
                // Gender 1 shows female and any other value shows male, matching the dialog order
                // of male at index 0 and female at index 1.
                mUserGender.setDescription((user.gender == 1) ? getString(R.string.female) : getString(R.string.male));
                String text = getString(R.string.not_setted);
                // For example, age 25 shows "25" plus the age suffix, while age 0 shows the
                // not-set text and hides the close icon.
                mUserBirth.setDescription((user.age == 0) ? text : (String.valueOf(user.age) + getString(R.string.user_profile_detail_age)));
                mUserBirth.setCloseVisbility(user.age != 0);
                mUserStar.setDescription(!TextUtils.isEmpty(user.constellation) ? user.constellation : text);
                mUserLocation.setDescription(!TextUtils.isEmpty(user.getLocation()) ? user.getLocation() : text);
                mUserLocation.setCloseVisbility(!TextUtils.isEmpty(user.getLocation()));
                mUserSignature.setDescription(!TextUtils.isEmpty(user.signature) ? user.signature : text);

                if (null != avatarView && null != user.portrait && null != user.portrait.thumb) {
                    LZImageLoader.getInstance().displayImage(user.portrait.thumb.file, avatarView);
                }
                // The gallery is added only after a non-null user loads; its callback supplies the
                // voice card, so no user means no voice card.
                addGalleryFragment();
            }

        });
    }

    /**
     * 重新获取个人信息
     */
    private void reloadUser() {
        // Unlike loadUser, a null result keeps the previous user, and only the avatar is
        // refreshed; the other rows are not redrawn.
        RxDB.asyncGetData(new RxDB.RxGetDBDataListener() {
            @Override
            public Object getData() {
                return loadUser();
            }

            @Override
            public void onSucceed(Object t) {
                onUserReloaded((User) t);
            }

            @Override
            public void onFail() {
            }

            public User loadUser() {
                return CylaVikCore.getAccountStorage().getUserStorage().getUser(userId);
            }

            public void onUserReloaded(User userInfo) {
                if (null == userInfo) {
                    return;
                }
                user = userInfo;
                if (null != avatarView && null != user.portrait && null != user.portrait.thumb) {
                    LZImageLoader.getInstance().displayImage(user.portrait.thumb.file, avatarView);
                    // UserInfoChangedEvent is posted only when the portrait thumbnail exists and
                    // avatarView is set.
                    EventBus.getDefault().post(new UserInfoChangedEvent(user));
                }
            }

        });
    }

    /**
     * 添加相册fragment
     */
    private void addGalleryFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The tag includes userId, so a fragment already restored under that tag is reused rather
        // than added twice. In that case no new media listener is attached here.
        String userGalleryTag = UserGalleryGridFragment.class.getSimpleName() + "_" + userId;
        Fragment fragmentByTag = supportFragmentManager.findFragmentByTag(userGalleryTag);
        if (null == fragmentByTag) {
            galleryFragment = new UserGalleryGridFragment();
            //相册fragment中回调语音卡片数据
            galleryFragment.setMediaLoadListener(new UserGalleryGridFragment.OnMediaLoadListenter() {
                @Override
                public void onLoadMediaVoice(@Nullable VoiceCardUser voiceCardUser) {
                    if (voiceView != null) {
                        voiceCard = voiceCardUser;
                        voiceView.setVoiceCard(voiceCardUser);
                    }
                }
            });
            fragmentByTag = galleryFragment;
            // commitAllowingStateLoss keeps the commit from throwing when the async load finishes
            // after the activity's state was saved.
            supportFragmentManager.beginTransaction().add(R.id.user_gallery_fragment_layout, fragmentByTag, userGalleryTag).commitAllowingStateLoss();
        }
    }

    /**
     * One handler serves every editable row; all clicks are ignored until the user has loaded.
     */
    @OnClick({R.id.user_birth, R.id.user_avatar, R.id.user_signature, R.id.user_gender, R.id.user_star, R.id.user_location, R.id.user_name, R.id.user_voice})
    public void onViewClicked(View view) {
        if (null == user) {
            return;
        }
        switch (view.getId()) {
            case R.id.user_name:
                // Request code 1 comes back to case 1 of onActivityResult as the new name.
                startActivityForResult(
                        EditContentActivity.intentFor(ChangeUserInfoActivity.this, getString(R.string.user_name), user.name, 30, -1, false, true, true),
                        1);
                break;
            case R.id.user_gender:
                showGenderDialog();
                break;
            case R.id.user_birth:
            case R.id.user_star:
                // The birthday and constellation rows both open the same picker with code 6; when
                // age is 0 or less no initial date is passed.
                startActivityForResult(BirthdayActivity.intentFor(ChangeUserInfoActivity.this, user.age <= 0 ? null : Long.valueOf(user.birthday)), 6);
                break;
            case R.id.user_location:
                // The location result returns under RETURN_FROM_SELECT_LOCATION and is handled in
                // the matching case.
                startActivityForResult(LocationActivity.intentFor(ChangeUserInfoActivity.this, getString(R.string.area), 2, null, null), RETURN_FROM_SELECT_LOCATION);
                break;
            case R.id.user_signature:
                // Request code 5 comes back as the new signature.
                startActivityForResult(EditContentActivity.intentFor(this, getString(R.string.user_signature), user.signature, 300, -1, true, false, true), 5);
                break;
            case R.id.user_avatar:
                showAvatarMenu();
                break;
            case R.id.user_voice:
                showVoiceRecorder();
                break;
            default:
                break;
        }
    }

    /**
     * 点击弹出选择性别弹窗
     */
    private void showGenderDialog() {
        // The dialog preselects user.gender as the checked index; picking the current value does
        // nothing.
        new SafeDialog(this, CommonDialog.singleChoiceDialog(this,
                getString(R.string.please_select_gender),
                new String[]{getString(R.string.male), getString(R.string.female)},
                user.gender,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (user.gender != which) {
                            // For example, gender 0 with 1 picked: user.gender becomes 1 only
                            // while updateUserInfo builds the request. pendingGender keeps 1, and
                            // gender goes back to 0 until end() confirms success. The order
                            // matters because the builder reads user.gender when called.
                            int prev = user.gender;
                            user.gender = which;
                            pendingGender = which;
                            updateUserInfo(user, false);
                            user.gender = prev;
                        }
                    }
                }
        )).showSafely();
    }

    /**
     * 弹出选择头像弹窗
     */
    private void showAvatarMenu() {
        // Option 0 previews the original portrait and option 1 opens the image picker; any other
        // index does nothing.
        String[] more = getResources().getStringArray(R.array.user_profile_detail_more_options_portrait);

        CommonDialog.listDialog(ChangeUserInfoActivity.this, getResources().getString(R.string.radio_list_item_more), more, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    if (null != user
                            && null != user.portrait
                            && null != user.portrait.original) {
                        String filePath = user.portrait.original.file;
                        if (!TextUtils.isEmpty(filePath)) {
                            FollowUtils.previewImage(ChangeUserInfoActivity.this, filePath);
                        }
                    }
                } else if (1 == which) {
                    pickAvatarImage();
                }
            }
        }).show();
    }

    /**
     * 显示录制语音dialog
     */
    private void showVoiceRecorder() {
        // Recording is refused while the live module reports an ongoing broadcast.
        if (ModuleServiceUtil.LiveService.module != null && ModuleServiceUtil.LiveService.module.isLiveing()) {
            ToastUtils.showToast(this, ResourceUtils.getString(R.string.edit_record_open_live_error_tip));
            return;
        }

        // When the check fails nothing opens here; the 1010 branch of onRequestPermissionsResult
        // calls this method again once permission is granted.
        if (!hasRecordPermission()) {
            return;
        }
        // An existing card with a voice URL opens the dialog in its edit-existing form; otherwise
        // it opens empty.
        if (null != voiceCard && !TextUtils.isEmpty(voiceCard.getVoiceUrl())) {
            EditVoiceDialogHelper.showWithVoice(this, voiceCard);
        } else {
            EditVoiceDialogHelper.show(this);
        }
    }

    /**
     * 录音dialog，上传成功回调
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditVoiceUploadSuccessEvent(EditVoiceUploadSuccessEvent event) {
        // The card is rebuilt locally from the event without a reload. The duration is cast to
        // int, which drops any fraction, and an empty URL leaves the current card.
        if (voiceView != null && !TextUtils.isEmpty(event.getVoiceUrl())){
            VoiceCardUser voiceCardUser = new VoiceCardUser();
            voiceCardUser.setVoiceUrl(event.getVoiceUrl());
            voiceCardUser.setDuration((int)event.getDuration());
            this.voiceCard = voiceCardUser;
            voiceView.setVoiceCard(voiceCardUser);
        }
    }

    /**
     * 语音卡片删除事件订阅
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditVoiceDeleteEvent(EditVoiceDeleteEvent event) {
        // A null media id is ignored. The helper is created once, reused for later deletes, and
        // cancelled in onDestroy.
        if (null != event.getMediaId()) {
            if(null == galleryNetHelper){
                galleryNetHelper = new UserGalleryNetHelper();
            }
            galleryNetHelper.deleteMedia(event.getMediaId(), new UserGalleryNetHelper.OnReuqestResultCallback() {
                @Override
                public void onResult(Object result) {
                    onDeleteResult((Boolean) result);
                }

                public void onDeleteResult(Boolean ret) {
                    // Only a true result clears the card and stops playback; false leaves the
                    // voice row unchanged.
                    if (ret) {
                        if (voiceView != null) {
                            voiceView.setVoiceCard((VoiceCardUser) null);
                        }
                        voiceCard = null;
                        if(voicePlayer!=null && voicePlayer.isPlaying()){
                            voicePlayer.reset();
                        }
                    }
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /**
         * 更新个人信息:
         * 1.用户名
         * 2.地区
         * 3.个性签名
         * 4.生日
         */
        if (resultCode == Activity.RESULT_OK && user != null) {
            // hasChanged starts true and each branch clears it when nothing differs, so a request
            // is sent only for a real change; needUpdateName is set only by the name branch.
            boolean hasChanged = true;
            boolean needUpdateName = false;
            switch (requestCode) {
                case 1: {
                    String newValue = data.getStringExtra("content");
                    // An empty or unchanged name is treated as no change.
                    if (!TextUtils.isEmpty(newValue) && !newValue.equals(user.name)) {
                        user.name = newValue;
                        needUpdateName = true;
                        mUserName.setDescription(user.name);
                        LzSession.getUserHelper().setValue(2, newValue);
                    } else {
                        hasChanged = false;
                    }
                    break;
                }
                case RETURN_FROM_SELECT_LOCATION: {
                    String country = data.getStringExtra("country");
                    String province = data.getStringExtra("province");
                    String city = data.getStringExtra("city");
                    // A change is any non-null part that differs. All three fields are then
                    // assigned as returned, including parts that came back null.
                    if ((country != null && !country.equals(user.country))
                            || (province != null && !province.equals(user.province))
                            || (city != null && !city.equals(user.city))) {
                        user.country = country;
                        user.province = province;
                        user.city = city;
                        mUserLocation.setDescription(user.getLocation());
                        mUserLocation.setCloseVisbility(!TextUtils.isEmpty(user.getLocation()));
                        // Session values are written immediately, before the server has replied.
                        LzSession.getUserHelper().setValue(40, country);
                        LzSession.getUserHelper().setValue(41, province);
                        LzSession.getUserHelper().setValue(42, city);
                    } else {
                        hasChanged = false;
                    }
                    break;
                }
                case 6: {
                    // A missing birthday extra reads as 0, and a missing age extra defaults to 1.
                    long birthday = data.getLongExtra("birthday", 0);
                    if (user.birthday != birthday) {

                        String text = getString(R.string.not_setted);
                        user.birthday = birthday;
                        user.age = data.getIntExtra("age", 1);
                        user.constellation = data.getStringExtra("constellation");

                        // Unlike loadUser, this line appends the age suffix without a zero check.
                        mUserBirth.setDescription(String.valueOf(user.age) + getString(R.string.user_profile_detail_age));
                        mUserBirth.setCloseVisbility(user.age != 0);
                        mUserStar.setDescription(!TextUtils.isEmpty(user.constellation) ? user.constellation : text);
                        LzSession.getUserHelper().setValue(37, Long.valueOf(user.birthday));
                        LzSession.getUserHelper().setValue(38, Integer.valueOf(user.age));
                        LzSession.getUserHelper().setValue(39, user.constellation);
                    } else {
                        hasChanged = false;
                    }
                    break;
                }
                case 5: {
                    String newValue = data.getStringExtra("content");
                    // Equality is checked against the returned text, so an unchanged signature
                    // sends nothing.
                    if (!newValue.equals(user.signature)) {
                        user.signature = newValue;
                        mUserSignature.setDescription(TextUtils.isEmpty(user.signature) ? getString(R.string.not_setted) : user.signature);
                        LzSession.getUserHelper().setValue(43, newValue);
                    } else {
                        hasChanged = false;
                    }
                    break;
                }

                // Any other request code is treated as no change.
                default: {
                    hasChanged = false;
                }
            }
            if (hasChanged) {
                // The name is sent only when it changed. The user record is saved to storage right
                // away rather than after the reply.
                updateUserInfo(user, needUpdateName);
                CylaVikCore.getAccountStorage().getUserStorage().addOrUpdateUser(user);
            }
        }
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        // Only command ids 12336 and 12338 are acted on; other scenes delivered here are ignored.
        int op = scene.getCmdId();
        // 处理用户信息更改Scene的返回
        if (op == 12336) {
            // The progress dialog is dismissed for every 12336 reply, including portrait uploads
            // that never showed it.
            dismissProgressDialog();
            // Only errType 0 or 4 counts as a delivered reply, and errCode below 246 is handled as
            // no failure; anything else drops pendingGender, so a later success cannot apply it.
            if (!(errType == 0 || errType == 4) || errCode >= 246) {
                pendingGender = -1;
            }
            if (errType == 0 || errType == 4) {
                if (errCode < 246) {
                    // 没有失败错误码
                    ZalneRaBusiness.ResponsePPChangeUserInfo response = ((ChangeUserInfoScene) scene).reqResp.getResponse().pbResp;
                    // 如果返回信息为空
                    if (response == null) {
                        return;
                    }
                    if (response.hasPrompt()) {
                        // 有提示信息
                        PromptUtil.getInstance().show(response.getPrompt());
                    }
                    // A reply without rcode 0 drops the held gender below, so the dialog choice is
                    // never stored locally.
                    if (response.hasRcode() && response.getRcode() == 0) {
                        // 操作成功
                        if (needRefreshSession) {
                            // needRefreshSession is set only by uploadPortrait, so only portrait
                            // changes trigger the session refresh.
                            refreshSession();
                        }

                        /**
                         * 更新本地性别
                         */
                        if (pendingGender >= 0) {
                            // The held choice is applied and reset to -1, so a later reply cannot
                            // apply it again; it is then persisted asynchronously.
                            user.gender = pendingGender;
                            pendingGender = -1;
                            if (null != mUserGender) {
                                mUserGender.setDescription((user.gender == 1) ? getString(R.string.female) : getString(R.string.male));
                            }
                            RxDB.asyncSetData(new RxDB.RxSetDBDataListener() {
                                @Override
                                public Object setData() {
                                    LzSession.getUserHelper().setValue(3, Integer.valueOf(user.gender));
                                    CylaVikCore.getAccountStorage().getUserStorage().addOrUpdateUser(user);
                                    return true;
                                }
                            });

                        }
                    } else {
                        pendingGender = -1;
                    }

                }
            }
        }

        // Only a successful 12338 reply clears needRefreshSession and reloads the user. If that
        // reply fails, the flag stays set, and the next successful 12336 reply refreshes the
        // session again.
        if (op == 12338) {
            if (errType == 0 || errType == 4) {
                if (errCode < 246) {
                    if (needRefreshSession) {
                        needRefreshSession = false;
                        // 重新读取当前用户信息
                        reloadUser();
                    }
                }
            }
        }
    }

    /**
     * 修改个人信息
     *
     * @param user
     * @param needSignature 是否同时提交用户名
     */
    private void updateUserInfo(@NonNull User user, boolean needSignature) {
        // Every request carries gender, birthday, country, city and signature from the given user.
        // Birthday is sent as 0 unless age is positive; for example, age 0 with any stored
        // birthday sends 0.
        ChangeUserInfoScene.Builder dataBuilder = new ChangeUserInfoScene.Builder()
                .setGender(user.gender)
                .setBirthday(user.age > 0 ? user.birthday : 0)
                .setCountry(user.country)
                .setCity(user.city)
                .setSignature(user.signature);

        // The flag only decides whether the name is added, and an empty name is never sent.
        if (needSignature && !TextUtils.isEmpty(user.name)) {
            dataBuilder.setName(user.name);
        }
        ChangeUserInfoScene request = dataBuilder.build();
        // 显示进度条
        showProgressDialog("", true, null);
        CylaVikCore.getNetSceneQueue().send(request);
    }

    /**
     * 上传头像
     *
     * @param portrait
     */
    private void uploadPortrait(byte[] portrait) {
        // Runs on a pool thread from pickAvatarImage. The request carries only the portrait bytes,
        // copied into a ByteString, and no progress dialog is shown.
        ChangeUserInfoScene request = new ChangeUserInfoScene.Builder().setPortrait(ByteString.copyFrom(portrait)).build();
        CylaVikCore.getNetSceneQueue().send(request);
        // 表示个人信息已经更新
        needRefreshSession = true;
    }

    @Override
    public Context getObserverContext() {
        // Lets the notification center use this activity as the observer's context.
        return this;
    }

    /**
     * 消息通知接口回调
     *
     * @param key
     * @param val
     */
    @Override
    public void onNotify(String key, Object val) {
        // A logout notification closes the screen unless it is already finishing.
        if ("notifiLogOutOk".equals(key) && !isFinishing()) {
            finish();
        }
    }

    /**
     * 选择图片照片
     */
    private void pickAvatarImage() {

        // Each selected media item with a non-null path whose file exists is uploaded while the
        // session is still logged in. The single-select config normally yields one item.
        ImagePickerManager.getInstance().selectImage(this, pickerConfig, new ImagePickerSelectListener() {
            @Override
            public void onImageSelected(List<BaseMedia> list) {
                for (BaseMedia media : list) {
                    if (media != null && media.getPath() != null) {
                        File file = new File(media.getPath());
                        if (file.exists() && LzSession.getUserHelper().isLoggedIn()) {
                            TriggerExecutorRunner.run(new TriggerExecutor() {
                                @Override
                                public boolean execute() {
                                    // Reading the image file and sending the upload both happen
                                    // off the main thread.
                                    uploadPortrait(ImageUtils2.readImageBytes(file.getAbsolutePath()));
                                    return false;
                                }
                            }, ThreadPoolHelper.getExecutor());
                        }
                    }
                }
            }
        });

    }

    public boolean hasRecordPermission() {
        // Request code 1010 must match the case in onRequestPermissionsResult that reopens the
        // recorder.
        return PermissionUtil.checkPermission(this, 1010, PermissionUtil.PermissionEnum.RECORD,
                PermissionUtil.PermissionEnum.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are passed to super only.
        switch (requestCode) {
            case 1010: {
                // Only the first result is checked; an empty result array counts as denied, so
                // only a grant reopens the recorder.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShortToast(this, getResources().getString(R.string.openlive_record_permission_error));
                } else {
                    showVoiceRecorder();
                }
                return;
            }
        }
    }

    /**
     * Each remaining lifecycle and key override only wraps the superclass call with the NBS
     * instrumentation calls; the super call must stay between them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
