/*
 * Edit-profile screen that shows the signed-in user's record from the local database, then
 * replaces it with a server copy whose extra property also fills personal-tag and red-point state.
 * Edits made in child screens return through onActivityResult, which updates the shared user
 * object, the session store and the row text, then sends the whole profile through
 * sendUpdateRequest. Replies arrive in end(), which confirms a pending gender change and, after an
 * avatar upload, triggers another fetch. Listeners registered in onCreate are removed in onDestroy
 * in matching pairs. The user field stays null until the first load, so several handlers return
 * early on null.
 */
package com.zentezo.zalnera.user.ui.profile.activity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.bean.UserPersonalTagHelper;
import com.zentezo.zalnera.user.bean.UserPersonalTagInfo;
import com.zentezo.zalnera.user.profile.event.EditVoiceDeleteEvent;
import com.zentezo.zalnera.user.profile.event.EditVoiceUploadSuccessEvent;
import com.zentezo.zalnera.user.events.UserInfoUpdateEvent;
import com.zentezo.zalnera.user.tracker.GiftWallTracker;
import com.zentezo.zalnera.user.ui.profile.fragment.UserGalleryGridFragment;
import com.zentezo.zalnera.user.profile.ui.widget.EditContentVoiceView;
import com.zentezo.zalnera.user.ui.view.InfoChangeMoreItemView;
import com.zentezo.zalnera.user.util.UserGalleryNetHelper;
import com.zalnera.common.bean.PlayerCommonMedia;
import com.zalnera.common.events.UserInfoPageCloseEvent;
import com.zalnera.common.network.viewmodel.UserInfoViewModel;
import com.zalnera.common.utils.GenderUtil;
import com.zalnera.common.utils.VoicePlayer;
import com.zalnera.common.views.UserPersonalTagShowView;
import com.dorvinia.cylavik.common.base.listeners.ImagePicker;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveCommonModuleService;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.FileUtils;
import com.dorvinia.cylavik.common.base.utils.ImagePreviewUtil;
import com.dorvinia.cylavik.common.base.utils.PermissionUtil;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.ThreadExecutor;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;
import com.dorvinia.cylavik.middleware.imagepicker.model.SelectMode;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneQueue;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.ResUtil;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import zalnera.kotlin.profile.bean.UserConfigInfo;

/**
 * 功能 编辑资料页
 */
public class ChangeUserInfoActivity extends BaseActivity implements ITNetSceneEnd, NotificationObserver {

    /**
     * Log tag for the image pick and avatar upload messages. It is public, so other code can
     * filter on it.
     */
    public static final String TAG = "tag_change_user_info";
    /**
     * Extra key under which the list-taking intentFor stores the config list as a Serializable.
     */
    private static final String CONFIG_LIST_KEY = "config_list";

    /**
     * Request code for the name editor; onActivityResult matches on it and it is the only case
     * that sets isChangeName.
     */
    private static final int USER_NAME_REQUEST_CODE = 1;
    private static final int SIGNATURE_REQUEST_CODE = 5;
    /**
     * Request code for the location picker. Unlike the other request codes it is public.
     */
    public static final int RETURN_FROM_SELECT_LOCATION = 4;
    /**
     * Both the age row and the star row use this code, because each opens the same birthday picker
     * and a single result updates both.
     */
    private static final int BIRTHDAY_REQUEST_CODE = 6;

    /**
     * Upload limit of 800 * 1024 = 819200 bytes. The check is length >= limit, so a file of
     * exactly 819200 bytes is refused and one of 819199 bytes is accepted.
     */
    private static final int MAX_IMAGE_SIZE_BYTES = 800 * 1024; // 图片大小限制（800k）

    private static final int GENDER_ITEM_ID = 2;
    private static final int AGE_ITEM_ID = 3;
    private static final int AVATAR_ITEM_ID = 7;
    private static final int VOICE_ITEM_ID = 8;
    /**
     * Sent to the tag editor. onActivityResult treats any request code of 111 or more as a
     * tag-edit result.
     */
    private static final int PERSONAL_TAG_REQUEST_CODE = 111;
    private static final String PERSONAL_TAG_HELPER_KEY = "personal_tag_helper";//个性话标签

    private UserInfoViewModel userInfoViewModel;

    /**
     * Shared by every avatar pick: one image at a time, with cropping and the camera enabled.
     */
    private FunctionConfig imagePickerConfig = new FunctionConfig.Builder().setSelectMode(SelectMode.SELECT_MODE_SINGLE)
            .setEnableCrop(true).setEnableCamera(true).build();

    @BindView(R.id.header)
    Header mHeader;
    @BindView(R.id.user_name)
    InfoChangeMoreItemView mUserName;
    @BindView(R.id.user_gender)
    InfoChangeMoreItemView mUserGender;
    @BindView(R.id.user_birth)
    InfoChangeMoreItemView mUserBirth;
    @BindView(R.id.user_location)
    InfoChangeMoreItemView mUserLocation;
    @BindView(R.id.user_signature)
    InfoChangeMoreItemView mUserSignature;

    @BindView(R.id.user_voice)
    InfoChangeMoreItemView mUserVoice;
    @BindView(R.id.user_star)
    InfoChangeMoreItemView mUserStar;
    @BindView(R.id.user_avatar)
    InfoChangeMoreItemView mUserAvatar;
    @BindView(R.id.userPersonalTag)
    InfoChangeMoreItemView mUserPersonTag;
    @BindView(R.id.user_gallery_fragment_layout)
    FrameLayout mUserGalleryFragmentLayout;
    /**
     * Found inside the tag row's container in initViews. It stays null when that row has no
     * container, and refreshPersonalTags checks for this.
     */
    UserPersonalTagShowView personalTagShowView;

    /**
     * Portrait view inside the avatar row, found by findChildView; may be null, so showUser and
     * updateUser check it before loading an image.
     */
    private CircleImageView avatarImage;

    /**
     * Voice widget inside the voice row. Its play and stop callbacks drive mediaPlayer; it may be
     * null, and every use checks.
     */
    private EditContentVoiceView voiceView;
    private UserGalleryGridFragment galleryFragment;
    /**
     * Created on the first play and reused after that. releasePlayer destroys it in onDestroy.
     */
    private VoicePlayer mediaPlayer;
    /**
     * The clip shown in the voice row. The gallery fragment's load callback and the upload-success
     * event set it, and a successful delete clears it. openVoiceEditor opens it for editing when
     * it has a URL.
     */
    private PlayerCommonMedia voiceMedia; ///语音Tag
    /**
     * An id is added the first time its dot is reported as shown and removed when the dot hides. A
     * dot that hides and reappears is therefore reported again, while repeated refreshes with the
     * dot still showing report it once.
     */
    private final Set<Integer> selectedItemIds = new ConcurrentSkipListSet<>(); ///已上报红点的项
    /**
     * Created on the first voice delete and reused for later deletes; onDestroy destroys it if it
     * exists.
     */
    private UserGalleryNetHelper galleryNetHelper = null;

    /**
     * Set on the executor thread by uploadAvatarBytes and read by end() and the fetch callback.
     * The volatile keyword makes that write visible to the other threads.
     */
    private volatile boolean avatarUploadPending;
    /**
     * Built once on the first confirmed gender change and reused. It is cancelled before each
     * scheduling and again in onDestroy, so only one delayed fetch is queued at a time.
     */
    private Runnable genderUpdateRunnable;
    /**
     * Read from the session in onCreate. The database load, every fetch, the gallery fragment tag
     * and the tag editor all use it.
     */
    private long userId;
    /**
     * In-memory profile shared by all handlers. showUser and updateUser replace it with a new
     * object, so edits made before a reload are kept only if they were sent or saved first.
     */
    private User user;
    /**
     * Sends change-info scenes and calls end() on this activity for ops 12336 and 12338 while the
     * listeners are registered.
     */
    private ITNetSceneQueue netSceneQueue = ModuleServiceUtil.HostService.connectBridgeService.getNetSceneQueue();

    /**
     * Session store that onActivityResult, the delete dialogs and end() write changed fields into,
     * each under its own integer key.
     */
    private SessionDBHelper sessionDBHelper = AppHolder.ActionAndLiveServices.accountService.getAccountSessionDBHelper();
    /**
     * A value of -1 means no gender change is waiting. showGenderDialog sets it. end() applies it
     * to user and persists it only on rcode 0, and resets it to -1 on every other reply.
     */
    private int pendingGender = -1;
    /**
     * The list is cast to Serializable, so its runtime class must implement Serializable or the
     * cast throws ClassCastException.
     */
    public static Intent intentFor(Context context, List<UserConfigInfo> config) {
        MethodTracer.i(90640);
        IntentBuilder intentBuilder = new IntentBuilder(context, ChangeUserInfoActivity.class);
        intentBuilder.putExtra(CONFIG_LIST_KEY, (Serializable) config);
        Intent intent = intentBuilder.build();
        MethodTracer.o(90640);
        return intent;
    }

    /**
     * Builds a plain intent for this screen with no extras.
     */
    public static Intent intentFor(Context context) {
        MethodTracer.i(90641);
        IntentBuilder intentBuilder = new IntentBuilder(context, ChangeUserInfoActivity.class);
        Intent intent = intentBuilder.build();
        MethodTracer.o(90641);
        return intent;
    }

    /**
     * Without a session the activity finishes before userId is read and before any listener is
     * registered. initViews must run before loadUserFromDb, because showUser needs the avatar and
     * voice views it finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(90642);
        super.onCreate(savedInstanceState);
        // Applies the bottom-to-top entry animation on SDK levels from ECLAIR up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim);
        }
        setContentView(R.layout.activity_edit_profile, false);
        com.dorvinia.cylavik.uploadlibrary.model.UploadTaskManager.init();

        ButterKnife.bind(this);
        // ViewModelProviders.of(this) scopes the view model to this activity, so fetchUserPlusInfo
        // uses the same instance on every call.
        userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
        SessionDBHelper sessionDBHelper = AppHolder.ActionAndLiveServices.accountService.getAccountSessionDBHelper();
        if (!sessionDBHelper.hasSession()) {
            finish();
            MethodTracer.o(90642);
            return;
        }
        userId = sessionDBHelper.getSessionUid();

        initViews();
        loadUserFromDb();

        // Registers on the EventBus for the voice upload and delete events, on the scene queue for
        // two ops, and for two notification keys. Each registration has a matching removal in
        // onDestroy.
        EventBus.getDefault().register(this);
        netSceneQueue.addNetSceneEndListener(12336, this);
        netSceneQueue.addNetSceneEndListener(12338, this);
        ModuleServiceUtil.HostService.connectBridgeService.getNotificationCenter().addObserver("notifiLogOutOk", this);
        ModuleServiceUtil.HostService.connectBridgeService.getNotificationCenter().addObserver("my_userinfo_update", this);
        MethodTracer.o(90642);
    }

    /**
     * Posts the close event first, then removes every listener, releases the player and gallery
     * helper, and cancels any delayed gender fetch so it cannot run on a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        MethodTracer.i(90643);
        EventBus.getDefault().post(new UserInfoPageCloseEvent());
        netSceneQueue.removeNetSceneEndListener(12336, this);
        netSceneQueue.removeNetSceneEndListener(12338, this);
        ModuleServiceUtil.HostService.connectBridgeService.getNotificationCenter().removeObserver("notifiLogOutOk", this);
        ModuleServiceUtil.HostService.connectBridgeService.getNotificationCenter().removeObserver("my_userinfo_update", this);
        EventBus.getDefault().unregister(this);
        releasePlayer();
        if (galleryNetHelper != null) {
            galleryNetHelper.onDestroy();
        }
        if (genderUpdateRunnable != null) {
            ThreadExecutor.INSTANCE.cancel(genderUpdateRunnable);
            genderUpdateRunnable = null;
        }
        // Clears the tag state held in the singleton helper, which fetchUserPlusInfo fills with
        // add calls. A later visit therefore starts empty.
        UserPersonalTagHelper.INSTANCE.clearData();
        super.onDestroy();
        MethodTracer.o(90643);
    }

    /**
     * Stops voice playback whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        MethodTracer.i(90644);
        super.onPause();
        if (voiceView != null) {
            voiceView.stopVoice();
        }
        MethodTracer.o(90644);
    }

    /**
     * Results other than RESULT_OK are ignored, and so is every result that arrives before user
     * has loaded. isChange starts true, and each case sets it false when the value did not change.
     * The unmatched default also sets it false, so the tag path below does not send a second
     * request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodTracer.i(90662);
        super.onActivityResult(requestCode, resultCode, data);
        boolean isChange = true;
        boolean isChangeName = false;
        if (Activity.RESULT_OK != resultCode) {
            MethodTracer.o(90662);
            return;
        }
        if (user == null) {
            MethodTracer.o(90662);
            return;
        }
        switch (requestCode) {
            case USER_NAME_REQUEST_CODE:
                String newName = data.getStringExtra("content");
                // An empty name, or one equal to the current name, counts as no change. Only a
                // real rename sets isChangeName, which is what makes sendUpdateRequest include the
                // name.
                if (TextUtils.isEmpty(newName) || newName.equals(user.name)) {
                    isChange = false;
                } else {
                    user.name = newName;
                    mUserName.setDescription(user.name);
                    sessionDBHelper.setValue(2, newName);
                    isChangeName = true;
                }
                break;
            case RETURN_FROM_SELECT_LOCATION:
                String country = data.getStringExtra("country");
                String province = data.getStringExtra("province");
                String city = data.getStringExtra("city");
                // No change when each extra is null or equal to the current field. For example,
                // the same country, a null province and the same city leave everything as it is.
                // If any one differs, all three fields are overwritten, including with null.
                if ((country == null || country.equals(user.country))
                        && (province == null || province.equals(user.province))
                        && (city == null || city.equals(user.city))) {
                    isChange = false;
                } else {
                    user.country = country;
                    user.province = province;
                    user.city = city;
                    mUserLocation.setDescription(user.getLocation());
                    // The row's clear button shows only while getLocation() returns non-empty
                    // text.
                    mUserLocation.setCloseVisbility(!TextUtils.isEmpty(user.getLocation()));
                    sessionDBHelper.setValue(40, country);
                    sessionDBHelper.setValue(41, province);
                    sessionDBHelper.setValue(42, city);
                }
                break;
            case SIGNATURE_REQUEST_CODE:
                String userSignature = data.getStringExtra("content");
                // An unchanged signature skips the update; any other value, including empty text,
                // is saved and shown as not set when empty.
                if (userSignature.equals(user.signature)) {
                    isChange = false;
                } else {
                    user.signature = userSignature;
                    mUserSignature.setDescription(TextUtils.isEmpty(user.signature) ? getString(R.string.not_setted) : user.signature);
                    sessionDBHelper.setValue(43, userSignature);
                }
                break;
            case BIRTHDAY_REQUEST_CODE:
                // A missing birthday extra reads as 0, and a missing age as 1. For example, a
                // result carrying only a new birthday stores age 1.
                long newBirthDay = data.getLongExtra("birthday", 0);
                if (user.birthday == newBirthDay) {
                    isChange = false;
                } else {
                    String notSet = getString(R.string.not_setted);
                    user.birthday = newBirthDay;
                    user.age = data.getIntExtra("age", 1);
                    user.constellation = data.getStringExtra("constellation");
                    mUserBirth.setDescription(user.age + getString(R.string.user_profile_detail_age));
                    // The clear button stays hidden for age 0, so a cleared birthday cannot be
                    // cleared again.
                    mUserBirth.setCloseVisbility(user.age != 0);
                    mUserStar.setDescription(!TextUtils.isEmpty(user.constellation) ? user.constellation : notSet);
                    sessionDBHelper.setValue(37, user.birthday);
                    sessionDBHelper.setValue(38, user.age);
                    sessionDBHelper.setValue(39, user.constellation);
                }
                break;
            default:
                isChange = false;
                break;
        }

        // Tag-editor results arrive with codes of 111 or more. The helper's updated-tag list
        // drives everything here: if it is empty the method returns without further work.
        // Otherwise the tags are applied locally, the row is redrawn, and the list is sent with
        // the profile.
        if (requestCode >= 111) {
            if (UserPersonalTagHelper.INSTANCE.getAllUpdateTags().isEmpty()) {
                MethodTracer.o(90662);
                return;
            }
            UserPersonalTagHelper.INSTANCE.updateTags(UserPersonalTagHelper.INSTANCE.getAllUpdateTags());
            refreshPersonalTags();
            sendUpdateRequest(user, isChangeName, UserPersonalTagHelper.INSTANCE.getAllUpdateTags(), 0);
        }

        // Sends the changed profile and then writes the whole user object to storage through
        // RxDB.exec. onActivityResult does not wait for the write to finish.
        if (isChange) {
            sendUpdateRequest(user, isChangeName, null, 0);
            RxDB.exec(new RxDB.DBTask<Boolean>() {
                @Override
                public Boolean execute() {
                    MethodTracer.i(91121);
                    ModuleServiceUtil.HostService.hostModuleDBService.getUserStorage().addOrUpdateUser(user);
                    MethodTracer.o(91121);
                    return true;
                }
            });
        }
        MethodTracer.o(90662);
    }

    /**
     * Asks for the record permission once. While a live session is running, the editor is refused
     * with a toast. An existing clip with a URL opens in edit mode; otherwise the editor starts
     * empty.
     */
    private void openVoiceEditor() {
        MethodTracer.i(90659);
        com.dorvinia.cylavik.permission.PermissionRequester.with(this)
                .runtime()
                .overOnce()
                .permission(PermissionUtil.PermissionEnum.RECORD.getPermission())
                .onGranted(data -> {
                    MethodTracer.i(90677);
                    ILiveCommonModuleService service = ModuleServiceUtil.LiveService.liveCommonModuleService;
                    if (null != service && service.isLiveing()) {
                        ToastUtils.showErrorToast(this, ResUtil.getString(R.string.edit_record_open_live_error_tip));
                        MethodTracer.o(90677);
                        return;
                    }
                    if (voiceMedia != null && !TextUtils.isEmpty(voiceMedia.getUrl())) {
                        EditVoiceDialogActivity.Companion.startWithMedia(this, voiceMedia);
                    } else {
                        EditVoiceDialogActivity.Companion.start(this);
                    }
                    MethodTracer.o(90677);
                })
                .onDenied(data -> {
                    MethodTracer.i(90676);
                    ToastUtils.showTipToast(this, getResources().getString(R.string.user_openlive_record_permission_error));
                    MethodTracer.o(90676);
                }).start();
        MethodTracer.o(90659);
    }

    /**
     * Reads the stored user by userId through RxDB.query and shows it in onSucceed, then starts a
     * server fetch whose result replaces the stored copy on screen. A failed read only logs, so
     * the screen stays empty until the fetch returns.
     */
    private void loadUserFromDb() {
        MethodTracer.i(90652);
        RxDB.query(new RxDB.RxGetDBDataListener<User>() {
            @Override
            public User getData() {
                MethodTracer.i(88422);
                User loaded = loadUser();
                MethodTracer.o(88422);
                return loaded;
            }

            @Override
            public void onSucceed(User user) {
                MethodTracer.i(88421);
                applyLoadedUser(user);
                MethodTracer.o(88421);
            }

            @Override
            public void onFail() {
                MethodTracer.i(88420);
                Log.i("TAG", "onFail: ");
                MethodTracer.o(88420);
            }

            private User loadUser() {
                MethodTracer.i(88418);
                User loaded = ModuleServiceUtil.HostService.hostModuleDBService.getUserStorage().getUser(userId);
                MethodTracer.o(88418);
                return loaded;
            }

            private void applyLoadedUser(User loaded) {
                MethodTracer.i(88419);
                showUser(loaded);
                // needUserInfo is true here so that the server copy of the user replaces the
                // stored one on screen.
                fetchUserPlusInfo(true, true);
                MethodTracer.o(88419);
            }

        });
        MethodTracer.o(90652);
    }

    /**
     * Wires the header back button, the clear buttons on the birthday and location rows, and the
     * voice widget's play and stop callbacks to this activity's methods.
     */
    private void initViews() {
        MethodTracer.i(90645);
        if (mUserPersonTag.getContainerView() != null) {
            personalTagShowView = mUserPersonTag.getContainerView().findViewById(R.id.userPersonTagShowView);
        }

        mHeader.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(85711);
                // Times onBackPressed with the elapsed-time clock and passes the duration to the
                // click report.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                ChangeUserInfoActivity.this.onBackPressed();
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
                MethodTracer.o(85711);
            }
        });
        // The clear button on the birthday row opens a confirm dialog. Nothing is cleared until
        // the user confirms.
        mUserBirth.setRightCloseAction(itemView -> {
            MethodTracer.i(90679);
            showDeleteBirthdayDialog();
            MethodTracer.o(90679);
        });
        mUserLocation.setRightCloseAction(itemView -> {
            MethodTracer.i(90678);
            showDeleteLocationDialog();
            MethodTracer.o(90678);
        });

        avatarImage = (CircleImageView) mUserAvatar.findChildView(R.id.user_avatar_image);
        voiceView = (EditContentVoiceView) mUserVoice.findChildView(R.id.view_edit_content_voice_view);

        if (voiceView != null) {
            voiceView.setOnContentVoiceListener(new EditContentVoiceView.OnContentVoiceListener() {

                @Override
                public void onPlay(@NotNull String path) {
                    MethodTracer.i(84637);
                    playVoice(path);
                    MethodTracer.o(84637);
                }

                @Override
                public void onStop() {
                    MethodTracer.i(84638);
                    stopVoicePlayback();
                    MethodTracer.o(84638);
                }

            });
        }
        MethodTracer.o(90645);
    }

    /**
     * Empty paths are ignored. If a clip is already playing, the new request is dropped rather
     * than restarting playback, so the widget has to stop the current clip first.
     */
    private void playVoice(@NotNull String path) {
        MethodTracer.i(90646);
        if (TextUtils.isEmpty(path)) {
            MethodTracer.o(90646);
            return;
        }

        if (mediaPlayer == null) {
            mediaPlayer = new VoicePlayer(this);
        }
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.setUp(path);
            mediaPlayer.start();
        }
        MethodTracer.o(90646);
    }

    /**
     * Called only from onDestroy. The player is not set back to null, because the activity is
     * ending.
     */
    private void releasePlayer() {
        MethodTracer.i(90648);
        // The player is reset if it is playing at that moment, and destroyed in any case.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
            }
            mediaPlayer.onDestroy();
        }
        MethodTracer.o(90648);
    }

    /**
     * Resets only while playing. The player object is kept for the next play.
     */
    private void stopVoicePlayback() {
        MethodTracer.i(90647);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
        }
        MethodTracer.o(90647);
    }

    /**
     * needUserInfo decides whether the response replaces the displayed user, and isUpdate is
     * passed to the view model unchanged. Responses that arrive after the activity starts
     * finishing are dropped. All handling depends on the extra property: a response without it
     * updates no tags and no user, and leaves avatarUploadPending set.
     */
    private void fetchUserPlusInfo(boolean needUserInfo, boolean isUpdate) {
        MethodTracer.i(90649);
        userInfoViewModel.requestPPUserPlusInfo2(userId, isUpdate, 1, (ZalneRaBusiness.ResponsePPUserPlusInfo response) -> {
            MethodTracer.i(89650);
            if (isFinishing()) {
                MethodTracer.o(89650);
                return null;
            }

            if (response.getUserPlus().hasExProperty()) {
                ZalneRaBusiness.ppUserPlusExProperty exProperty = response.getUserPlus().getExProperty();
                // Feeds the singleton tag helper with the user's tags, suggested tags, suggested
                // items and liked tag id. refreshRedPoints then reads that helper to decide each
                // dot.
                UserPersonalTagHelper.INSTANCE.addUserTags(exProperty.getUserTagsList());
                UserPersonalTagHelper.INSTANCE.addFillTags(exProperty.getSuggestedFillTagsList());
                UserPersonalTagHelper.INSTANCE.addFillItems(exProperty.getSuggestedFillItemsList());
                UserPersonalTagHelper.INSTANCE.setLikeTagId(exProperty.getLikeTagId());
                refreshRedPoints();

                if (needUserInfo) {
                    User remoteUser = new User();
                    remoteUser.copyUserFromPbPPUserPlus(response.getUserPlus());
                    showUser(remoteUser);
                }

                // After an avatar upload the flag is cleared first, so a later response does not
                // apply the portrait a second time. updateUser then shows the new thumbnail and
                // posts UserInfoUpdateEvent.
                if (avatarUploadPending) {
                    avatarUploadPending = false;
                    User remoteUser = new User();
                    remoteUser.copyUserFromPbPPUserPlus(response.getUserPlus());
                    updateUser(remoteUser);
                }
            }
            MethodTracer.o(89650);
            return null;
        });
        MethodTracer.o(90649);
    }

    /**
     * The fragment tag includes userId, and the fragment is added only when no fragment with that
     * tag exists. The stored load and the server fetch can both call showUser, and this check
     * stops a second fragment from being added. galleryFragment is assigned only when a new
     * fragment is created.
     */
    private void loadGalleryFragment() {
        MethodTracer.i(90655);
        FragmentManager fragmentManager = getSupportFragmentManager();
        String tag = UserGalleryGridFragment.class.getSimpleName() + "_" + userId;

        if (fragmentManager.findFragmentByTag(tag) == null) {
            galleryFragment = new UserGalleryGridFragment();
            galleryFragment.setOnMediaLoadListener(new UserGalleryGridFragment.OnMediaLoadListenter() {
                @Override
                public void onLoadMediaVoice(@Nullable PlayerCommonMedia media) {
                    MethodTracer.i(83869);
                    if (voiceView != null) {
                        voiceMedia = media;
                        voiceView.setVoiceMedia(voiceMedia);
                    }
                    MethodTracer.o(83869);
                }
            });
            // commitAllowingStateLoss lets the add go through even after the activity state has
            // been saved, which can happen when a fetch returns late.
            fragmentManager.beginTransaction()
                    .add(R.id.user_gallery_fragment_layout, galleryFragment, tag)
                    .commitAllowingStateLoss();
        }
        MethodTracer.o(90655);
    }

    /**
     * Item ids 1 to 6 stand for gender, age, star, location, signature and tags, and
     * getRedPointText maps the same ids to labels. The gender and age dots can show only while
     * those fields are unset: genderConfig 0, or age 0 or below. The other rows let the helper
     * decide from the current value.
     */
    private void refreshRedPoints() {
        MethodTracer.i(90669);
        if (user == null) {
            MethodTracer.o(90669);
            return;
        }

        if (user.genderConfig == 0) {
            mUserGender.setShowRedPoint(UserPersonalTagHelper.showRedPoint(1, ""));
        } else {
            mUserGender.setShowRedPoint(false);
        }
        updateRedPoint(mUserGender, 1);

        if (user.age <= 0) {
            mUserBirth.setShowRedPoint(UserPersonalTagHelper.showRedPoint(2, ""));
        } else {
            mUserBirth.setShowRedPoint(false);
        }
        updateRedPoint(mUserBirth, 2);

        mUserStar.setShowRedPoint(UserPersonalTagHelper.showRedPoint(3, user.constellation));
        updateRedPoint(mUserStar, 3);

        mUserLocation.setShowRedPoint(UserPersonalTagHelper.showRedPoint(4, user.getLocation()));
        updateRedPoint(mUserLocation, 4);

        mUserSignature.setShowRedPoint(UserPersonalTagHelper.showRedPoint(5, user.signature));
        updateRedPoint(mUserSignature, 5);

        refreshPersonalTags();
        MethodTracer.o(90669);
    }

    /**
     * When tags exist and the view was found, the tag chips are shown and the row text is cleared.
     * Otherwise the chips are hidden and the row shows the fixed not-set text.
     */
    private void refreshPersonalTags() {
        MethodTracer.i(90670);
        List<String> tagList = UserPersonalTagHelper.getAllTags();
        mUserPersonTag.setShowRedPoint(UserPersonalTagHelper.INSTANCE.showRedPointForTag());
        updateRedPoint(mUserPersonTag, 6);
        if (personalTagShowView != null && !tagList.isEmpty()) {
            personalTagShowView.setVisibility(View.VISIBLE);
            mUserPersonTag.setDescription("");
            personalTagShowView.setTags(tagList, 0, R.layout.user_change_user_info_personal_tag_item);
        } else {
            if (personalTagShowView != null) {
                personalTagShowView.setVisibility(View.GONE);
            }
            mUserPersonTag.setDescription("未设置");
        }
        MethodTracer.o(90670);
    }

    /**
     * Option index 0 previews the original portrait when its file path is non-empty. Index 1
     * starts the picker, and any other index does nothing.
     */
    private void showAvatarOptions() {
        MethodTracer.i(90658);
        String[] arrayOptions = getResources().getStringArray(R.array.user_profile_detail_more_options_portrait);
        CommonDialog dialog = CommonDialog.createListDialog(this, getResources().getString(R.string.radio_list_item_more), arrayOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MethodTracer.i(92508);
                if (which == 0) {
                    if (user != null && user.portrait != null) {
                        if (user.portrait.original != null && !TextUtils.isEmpty(user.portrait.original.file)) {
                            ImagePreviewUtil.previewImage(ChangeUserInfoActivity.this, user.portrait.original.file);
                        }
                    }
                } else if (1 == which) {
                    pickAvatarImages();
                }
                MethodTracer.o(92508);
            }
        });

        dialog.show();
        MethodTracer.o(90658);
    }

    private void pickAvatarImages() {
        MethodTracer.i(90667);
        ImagePicker.getInstance().selectImage(this, imagePickerConfig, new ImagePickerSelectListener() {
            @Override
            public void onImageSelected(List<BaseMedia> medias) {
                MethodTracer.i(87552);
                // A null or empty selection is logged and nothing is uploaded.
                if (medias == null || medias.isEmpty()) {
                    Logz.tag(TAG).e("图片选择回调成功 未获取到图片");
                    MethodTracer.o(87552);
                    return;
                }
                Logz.tag(TAG).e("图片选择回调成功 size=" + medias.size());
                uploadSelectedImages(medias);
                MethodTracer.o(87552);
            }
        });
        MethodTracer.o(90667);
    }

    /**
     * Each file is checked in turn. A missing file shows a toast and the loop moves on. An
     * oversized file shows a toast and returns, so no later file in the list is examined. Reading
     * and uploading run on the executor thread, and are skipped without notice when there is no
     * session.
     */
    private void uploadSelectedImages(List<BaseMedia> medias) {
        MethodTracer.i(90668);
        for (BaseMedia media : medias) {
            if (media == null || media.getPath() == null) continue;

            final File file = new File(media.getPath());
            Logz.tag(TAG).e("文件路径 path=" + media.getPath() + " ,isExist=" + file.exists() + " ,size=" + file.length());
            if (file.exists()) {
                if (file.length() >= MAX_IMAGE_SIZE_BYTES) {
                    ToastUtils.showToast(AppContextHolder.getContext(),
                            ResUtil.getString(R.string.app_change_user_info_image_tips));
                    MethodTracer.o(90668);
                    return;
                }
                if (sessionDBHelper.hasSession()) {
                    ThreadExecutor.INSTANCE.execute(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(90674);
                            uploadAvatarBytes(FileUtils.readBytes(file.getAbsolutePath()));
                            MethodTracer.o(90674);
                        }
                    });
                }
            } else {
                ToastUtils.showToast(AppContextHolder.getContext(),
                        "选择的图片不存在");
            }
        }
        MethodTracer.o(90668);
    }

    /**
     * Confirming does nothing if no user is loaded or the birthday is already 0. Otherwise
     * birthday, age and star are cleared, the rows are updated, the profile is sent, and the
     * session keys and stored user are rewritten through RxDB.exec.
     */
    private void showDeleteBirthdayDialog() {
        MethodTracer.i(90650);
        showPosiNaviDialog(getString(R.string.notify),
                getString(R.string.notify_delete_birthday_tip),
                new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(88965);
                        if (user == null || user.birthday == 0) {
                            MethodTracer.o(88965);
                            return;
                        }

                        user.birthday = 0;
                        user.age = 0;
                        user.constellation = "";

                        String notSet = getString(R.string.not_setted);
                        // Age was just set to 0, so this shows the not-set text.
                        mUserBirth.setDescription(user.age == 0 ? notSet : user.age
                                + getString(R.string.user_profile_detail_age));
                        mUserStar.setDescription(!TextUtils.isEmpty(user.constellation) ? user.constellation : notSet);

                        // With age 0, sendUpdateRequest sends birthday 0 whatever the stored value
                        // was.
                        sendUpdateRequest(user, false, null, 0);

                        mUserBirth.setCloseVisbility(false);

                        RxDB.exec(new RxDB.DBTask<Boolean>() {
                            @Override
                            public Boolean execute() {
                                MethodTracer.i(90107);
                                sessionDBHelper.setValue(37, user.birthday);
                                sessionDBHelper.setValue(38, user.age);
                                sessionDBHelper.setValue(39, user.constellation);
                                ModuleServiceUtil.HostService.hostModuleDBService.getUserStorage().addOrUpdateUser(user);
                                MethodTracer.o(90107);
                                return true;
                            }
                        });
                        MethodTracer.o(88965);
                    }
                });
        MethodTracer.o(90650);
    }


    /**
     * Acts when any of the three location fields is not exactly empty text; a null field counts as
     * set. The cleared location is sent, and the three session keys are blanked. The stored user
     * record is not rewritten here.
     */
    private void showDeleteLocationDialog() {
        MethodTracer.i(90651);
        showPosiNaviDialog(getString(R.string.notify),
                getString(R.string.notify_delete_area_tip),
                new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(87721);
                        if (user == null) {
                            MethodTracer.o(87721);
                            return;
                        }

                        if (!"".equals(user.country) || !"".equals(user.province) || !"".equals(user.city)) {
                            user.country = "";
                            user.province = "";
                            user.city = "";

                            String notSet = getString(R.string.not_setted);
                            mUserLocation.setDescription(!TextUtils.isEmpty(user.getLocation()) ? user.getLocation() : notSet);

                            sendUpdateRequest(user, false, null, 0);

                            mUserLocation.setCloseVisbility(false);

                            RxDB.exec(new RxDB.DBTask<Boolean>() {
                                @Override
                                public Boolean execute() {
                                    MethodTracer.i(91332);

                                    sessionDBHelper.setValue(40, "");
                                    sessionDBHelper.setValue(41, "");
                                    sessionDBHelper.setValue(42, "");
                                    MethodTracer.o(91332);
                                    return true;
                                }
                            });
                        }
                        MethodTracer.o(87721);
                    }
                });
        MethodTracer.o(90651);
    }

    /**
     * Assigns the argument even when it is null, which puts the other handlers back into their
     * early return. genderConfig 1 means the gender is shown, with gender 1 as female and any
     * other value as male; any other config shows not set. The gallery fragment is added only
     * after a non-null user is shown.
     */
    private void showUser(User remoteUser) {
        MethodTracer.i(90653);
        this.user = remoteUser;
        if (remoteUser != null) {
            String notSet = getString(R.string.not_setted);
            mUserName.setDescription(user.name);
            if (user.genderConfig == 1) {
                mUserGender.setDescription(getString(user.gender == 1 ? R.string.female : R.string.male));
            } else {
                mUserGender.setDescription(notSet);
            }

            mUserBirth.setDescription(user.age == 0 ? notSet : user.age
                    + getString(R.string.user_profile_detail_age));
            mUserBirth.setCloseVisbility(user.age != 0);
            mUserStar.setDescription(TextUtils.isEmpty(user.constellation) ? notSet : user.constellation);
            mUserLocation.setDescription(TextUtils.isEmpty(user.getLocation()) ? notSet : user.getLocation());
            mUserLocation.setCloseVisbility(!TextUtils.isEmpty(user.getLocation()));
            mUserSignature.setDescription(!TextUtils.isEmpty(user.signature) ? user.signature : notSet);

            // The thumbnail is loaded only when the portrait and its thumb exist. Otherwise the
            // avatar view keeps its previous image.
            if (avatarImage != null && user.portrait != null) {
                if (user.portrait != null && user.portrait.thumb != null) {
                    LZImageLoader.getInstance().displayImage(user.portrait.thumb.file,
                            avatarImage);
                }
            }
            loadGalleryFragment();
        }
        MethodTracer.o(90653);
    }

    /**
     * Replaces user even when the activity is finishing, but updates the view and posts
     * UserInfoUpdateEvent only while it is alive. The event is posted only when a thumbnail
     * exists.
     */
    private void updateUser(User remoteUser) {
        MethodTracer.i(90654);
        if (remoteUser != null) {
            this.user = remoteUser;
            if (isFinishing()) {
                MethodTracer.o(90654);
                return;
            }
            if (avatarImage != null && user.portrait != null) {
                if (user.portrait != null && user.portrait.thumb != null) {
                    LZImageLoader.getInstance().displayImage(user.portrait.thumb.file,
                            avatarImage);
                    EventBus.getDefault().post(new UserInfoUpdateEvent(user));
                }
            }
        }
        MethodTracer.o(90654);
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        MethodTracer.i(90663);
        // Scenes with any other op are ignored, and op 12338 ends pass through without effect.
        if (scene.getOp() == 12336) {
            dismissProgressDialog();
            // A response is only parsed for these error types and codes. Anything else clears
            // pendingGender, and the progress dialog is still dismissed.
            if ((errType == 0 || errType == 4) && errCode < 246) {
                ZalneRaBusiness.ResponsePPChangeUserInfo resp = ((com.dorvinia.cylavik.common.network.scene.ITChangeUserInfoScene)
                        scene).reqResp.getResponse().pbResp;
                if (resp != null) {
                    if (resp.hasPrompt()) {
                        PromptUtil.getInstance().showPrompt(resp.getPrompt());
                    }
                    // On rcode 0 the dots are recomputed, and an avatar upload still marked
                    // pending starts a fetch that leaves the displayed fields alone. A response
                    // with a non-zero rcode, or with no rcode, drops the pending gender.
                    if (resp.hasRcode() && resp.getRcode() == 0) {
                        refreshRedPoints();
                        if (avatarUploadPending) {
                            Logz.tag(TAG).e("图片上传完成, 更新图片");
                            fetchUserPlusInfo(false, true);
                        }
                        // The chosen gender is committed only here, after the server accepts it.
                        // It is written to user, shown on the row, saved to the session store and
                        // the gender util, and the whole user is stored.
                        if (pendingGender >= 0) {
                            user.gender = pendingGender;
                            pendingGender = -1;
                            if (genderUpdateRunnable == null) {
                                genderUpdateRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        MethodTracer.i(90675);
                                        fetchUserPlusInfo(false, false);
                                        MethodTracer.o(90675);
                                    }
                                };
                            }
                            // Cancelling before scheduling restarts the 1000 ms delay. For
                            // example, two confirmed changes 400 ms apart lead to one fetch, 1000
                            // ms after the second.
                            ThreadExecutor.INSTANCE.cancel(genderUpdateRunnable);
                            ThreadExecutor.INSTANCE.schedule(genderUpdateRunnable, 1000L);
                            if (mUserGender != null) {
                                mUserGender.setDescription(getString(user.gender == 1 ? R.string.female : R.string.male));
                            }
                            RxDB.exec(new RxDB.DBTask<Boolean>() {
                                @Override
                                public Boolean execute() {
                                    MethodTracer.i(83898);
                                    sessionDBHelper.setValue(3, user.gender);
                                    GenderUtil.INSTANCE.saveGender(user.gender);
                                    ModuleServiceUtil.HostService.hostModuleDBService.getUserStorage().addOrUpdateUser(user);
                                    MethodTracer.o(83898);
                                    return true;
                                }
                            });
                        }
                    } else {
                        pendingGender = -1;
                    }
                }
            } else {
                pendingGender = -1;
            }
        }
        MethodTracer.o(90663);
    }

    /**
     * Each request carries the full set of gender, birthday, location and signature, whichever
     * field was edited. The birthday is sent as 0 when age is 0 or below; for example, age 0 with
     * a stored birthday still sends 0. callType is 1 from the gender dialog and 0 from every other
     * caller. A progress dialog is shown, and end() dismisses it when an op 12336 scene ends.
     */
    private void sendUpdateRequest(User user, boolean isChangeName, List<UserPersonalTagInfo> tagInfoList, int callType) {
        MethodTracer.i(90664);

        com.dorvinia.cylavik.common.network.scene.ITChangeUserInfoScene.Builder builder = new com.dorvinia.cylavik.common.network.scene.ITChangeUserInfoScene
                .Builder().setGender(user.gender).setCallType(callType).setBirthday(user.age > 0 ? user.birthday : 0L).
                        setCountry(user.country).setProvince(user.province).setCity(user.city).setSignature(user.signature);

        // The name goes out only after a rename and only when it is not empty, so other edits
        // never resend it.
        if (isChangeName && !TextUtils.isEmpty(user.name)) {
            builder.setName(user.name);
        }

        if (tagInfoList != null) {
            List<ZalneRaBusiness.structPPUserTag> tagList = new ArrayList<>();
            // Each tag becomes a proto tag. A null id and an empty name are left unset, and empty
            // options are sent as "" so the field is always present.
            for (UserPersonalTagInfo info : tagInfoList) {
                ZalneRaBusiness.structPPUserTag.Builder tag = ZalneRaBusiness.structPPUserTag.newBuilder();
                if (info.getTagId() != null) {
                    tag.setTagId(info.getTagId());
                }
                if (!TextUtils.isEmpty(info.getTagName())) {
                    tag.setTagName(info.getTagName());
                }
                if (TextUtils.isEmpty(info.getTagOptions())) {
                    tag.setTagOptions("");
                } else {
                    tag.setTagOptions(info.getTagOptions());
                }
                tagList.add(tag.build());
            }
            builder.setUserTags(tagList);
        }

        com.dorvinia.cylavik.common.network.scene.ITChangeUserInfoScene request = builder.build();

        showProgressDialog("", true, null);
        netSceneQueue.send(request);
        MethodTracer.o(90664);
    }

    /**
     * Wraps the bytes with ByteString.copyFrom in a portrait-only scene with birthday -1. No
     * progress dialog is shown for this request.
     */
    private void uploadAvatarBytes(byte[] imageBytes) {
        MethodTracer.i(90665);
        Logz.tag(TAG).e("开始上传图片 image= " + imageBytes.length);
        com.dorvinia.cylavik.common.network.scene.ITChangeUserInfoScene request = new com.dorvinia.cylavik.common.network.scene.ITChangeUserInfoScene
                .Builder().setPortrait(ByteString.copyFrom(imageBytes)).setBirthday(-1L).build();
        // Set just before the request is queued. end() reads this flag when the reply arrives and
        // then fetches the profile again to pick up the new portrait. This runs on the executor
        // thread, not the main thread.
        avatarUploadPending = true;
        netSceneQueue.send(request);
        MethodTracer.o(90665);
    }

    /**
     * Every row click is ignored until user has loaded. Clicks on rows with a dot are reported
     * through reportItemClick. Both the age and star rows open the birthday picker, passing the
     * current birthday only when age is above 0 and null otherwise.
     */
    @OnClick({R.id.user_name, R.id.user_gender, R.id.user_birth, R.id.user_location, R.id.user_signature, R.id.user_voice,
            R.id.user_star, R.id.user_avatar,R.id.userPersonalTag})
    public void onViewClicked(View view) {
        MethodTracer.i(90656);
        if (user == null) {
            MethodTracer.o(90656);
            return;
        }

        int id = view.getId();
        if (id == R.id.user_name) {
            Intent intent = EditContentActivity.intentFor(this,
                    getString(R.string.user_name), user.name,
                    30, -1, false, true, true);
            startActivityForResult(intent, USER_NAME_REQUEST_CODE);
        } else if (id == R.id.user_gender) {
            showGenderDialog();
            reportItemClick(mUserGender, "性别");
        } else if (id == R.id.user_birth) {
            startActivityForResult(BirthdayActivity.intentFor(this,
                    user.age > 0 ? Long.valueOf(user.birthday) : null), BIRTHDAY_REQUEST_CODE);
            reportItemClick(mUserBirth, "年龄");
        } else if (id == R.id.user_location) {
            startActivityForResult(LocationActivity.intentFor(this, getString(R.string.area),
                    2, null, null), RETURN_FROM_SELECT_LOCATION);
            reportItemClick(mUserLocation, "地区");
        } else if (id == R.id.user_signature) {
            startActivityForResult(EditContentActivity.intentFor(this,
                    getString(R.string.user_signature), user.signature,
                    300, -1, true, false, true), SIGNATURE_REQUEST_CODE);
            reportItemClick(mUserSignature, "签名");
        } else if (id == R.id.user_star) {
            startActivityForResult(BirthdayActivity.intentFor(this,
                    user.age > 0 ? Long.valueOf(user.birthday) : null), BIRTHDAY_REQUEST_CODE);
            reportItemClick(mUserStar, "星座");
        } else if (id == R.id.user_voice) {
            openVoiceEditor();
        } else if (id == R.id.user_avatar) {
            showAvatarOptions();
        } else if (id == R.id.userPersonalTag) {
            reportItemClick(mUserPersonTag, "个性标签");
            EditPersonaOrTimbreActivity.navToEditPersonaActivityResult(this, userId, PERSONAL_TAG_REQUEST_CODE);
        }

        MethodTracer.o(90656);
    }

    /**
     * Delivered on the main thread. A non-empty URL becomes the new voiceMedia with its duration
     * cast to int, and the voice row shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditVoiceUploadSuccessEvent(EditVoiceUploadSuccessEvent event) {
        MethodTracer.i(90660);
        if (voiceView != null && !TextUtils.isEmpty(event.getUrl())) {
            PlayerCommonMedia media = new PlayerCommonMedia();
            media.setUrl(event.getUrl());
            media.setDuration((int) event.getDuration());
            voiceMedia = media;
            voiceView.setVoiceMedia(voiceMedia);
        }
        MethodTracer.o(90660);
    }

    /**
     * Asks the server to delete the clip. Only a true result clears the voice row and voiceMedia,
     * and stops any clip that is playing. A false result leaves everything as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditVoiceDeleteEvent(EditVoiceDeleteEvent event) {
        MethodTracer.i(90661);
        if (event.getMedia() != null) {
            if (galleryNetHelper == null) {
                galleryNetHelper = new UserGalleryNetHelper();
            }

            galleryNetHelper.requestPPPlayerMediaDel(event.getMedia(),
                    new UserGalleryNetHelper.OnReuqestResultCallback() {

                        @Override
                        public void onResult(Object result) {
                            MethodTracer.i(88459);
                            onDeleteResult((Boolean) result);
                            MethodTracer.o(88459);
                        }

                        public void onDeleteResult(Boolean isDelSuccess) {
                            MethodTracer.i(88458);
                            if (isDelSuccess) {
                                if (voiceView != null) {
                                    voiceView.setVoiceMedia(null);
                                }
                                voiceMedia = null;
                                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                    mediaPlayer.reset();
                                }
                            }
                            MethodTracer.o(88458);
                        }
                    });

        }
        MethodTracer.o(90661);
    }

    /**
     * A logout notice closes the screen unless it is already finishing. The profile-update key is
     * registered in onCreate but has no branch here.
     */
    @Override
    public void onNotify(String key, Object obj) {
        MethodTracer.i(90666);
        if ("notifiLogOutOk".equals(key) && !isFinishing()) {
            finish();
        }
        MethodTracer.o(90666);
    }

    @Override
    public Context getObserverContext() {
        return this;
    }

    /**
     * isShowRedPoint may return null; Boolean.TRUE.equals treats null as no dot, so the click is
     * reported only while a dot is showing.
     */
    private void reportItemClick(InfoChangeMoreItemView itemView, String itemName) {
        MethodTracer.i(90671);
        if (Boolean.TRUE.equals(itemView.isShowRedPoint())) {
            GiftWallTracker.INSTANCE.onItemClick(itemName);
        }
        MethodTracer.o(90671);
    }

    /**
     * Reports a dot as shown only on its first appearance, using the id as a key into
     * selectedItemIds. When the dot hides, the id is removed so that its next appearance is
     * reported again.
     */
    private void updateRedPoint(InfoChangeMoreItemView itemView, int itemId) {
        MethodTracer.i(90672);

        if (Boolean.TRUE.equals(itemView.isShowRedPoint())) {
            if (!selectedItemIds.contains(itemId)) {
                selectedItemIds.add(itemId);
                GiftWallTracker.INSTANCE.onRedPointExposure(getRedPointText(itemId));
            }
        } else {
            selectedItemIds.remove(itemId);
        }
        MethodTracer.o(90672);
    }

    /**
     * Maps the ids used by refreshRedPoints to labels. Any other id returns empty text. The tag
     * label has its line breaks removed so that it fits on one line.
     */
    private String getRedPointText(int itemId) {
        MethodTracer.i(90673);
        if (itemId == 1) {
            String gender = ResUtil.getString(R.string.edit_my_gender);
            MethodTracer.o(90673);
            return gender;
        } else if (itemId == 2) {
            String age = ResUtil.getString(R.string.edit_my_age);
            MethodTracer.o(90673);
            return age;
        } else if (itemId == 3) {
            String star = ResUtil.getString(R.string.edit_my_star);
            MethodTracer.o(90673);
            return star;
        } else if (itemId == 4) {
            String location = ResUtil.getString(R.string.edit_my_location);
            MethodTracer.o(90673);
            return location;
        } else if (itemId == 5) {
            String sign = ResUtil.getString(R.string.edit_my_sign);
            MethodTracer.o(90673);
            return sign;
        } else if (itemId == 6) {
            String tag = ResUtil.getString(R.string.edit_personal_tag).replace("\n", "");
            MethodTracer.o(90673);
            return tag;
        }
        MethodTracer.o(90673);
        return "";
    }

    /**
     * The dialog preselects the index equal to user.gender, with 0 as male and 1 as female. While
     * genderConfig is 0, any choice is sent and stays in user at once. Once a gender is set, only
     * a different choice is sent: user.gender is changed just long enough to build the request,
     * then restored, so the new value takes effect only when end() confirms it.
     */
    private void showGenderDialog() {
        MethodTracer.i(90657);
        int genderCheck = user.gender;
        final SafeDialog dialog = new SafeDialog(this, CommonDialog.createSingleChoiceDialog(this, getString(R.string.please_select_gender),
                new String[]{getString(R.string.male), getString(R.string.female)}, genderCheck, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MethodTracer.i(91436);
                int previousGender;
                if (user.genderConfig == 0) {
                    user.gender = which;
                    pendingGender = which;
                    sendUpdateRequest(user, false, null, 1);
                } else if (user.gender != which) {
                    previousGender = user.gender;
                    user.gender = which;
                    pendingGender = which;
                    sendUpdateRequest(user, false, null, 1);
                    user.gender = previousGender;
                }
                MethodTracer.o(91436);
            }
        }));
        dialog.show();
        MethodTracer.o(90657);
    }

    /**
     * Reports the back press after the default handling has run.
     */
    @Override
    public void onBackPressed() {
        MethodTracer.i(90689);
        super.onBackPressed();
        CobraClickReport.reportOnBackPressed();
        MethodTracer.o(90689);
    }

}
