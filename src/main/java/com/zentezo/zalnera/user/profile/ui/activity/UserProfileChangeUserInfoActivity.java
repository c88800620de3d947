/*
 * Runs the profile-editing screen. It shows the cached profile from local storage, then refreshes
 * it from the server, and sends each edit (gender, birthday, area, name, signature, register-days
 * switch, personal tags, avatar, background) to ChangeUserInfoViewModel. Every edit works on a
 * fresh User copy from getNewUser, which is registered in latestChangeRequest. The result
 * observers commit a copy (bind, persist, apply tags) only while it is still the registered one;
 * otherwise they roll the screen back to userOrigin. Voice intro playback, upload and deletion
 * arrive through EventBus events, and red-dot exposure and click reporting runs alongside field
 * binding. initView must build binding before the listener, data and result methods touch it.
 */
package com.zentezo.zalnera.user.profile.ui.activity;

import android.content.Context;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;

import com.google.protobuf.ByteString;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.common.log.UserLogServiceProvider;
import com.zentezo.zalnera.user.databinding.UserProfileActivityEditProfileBinding;
import com.zentezo.zalnera.user.bean.UserPersonalTagInfo;
import com.zentezo.zalnera.user.profile.bean.UserProfileUserPageBackground;
import com.zentezo.zalnera.user.profile.buriedPoint.UserBuriedReportUtil;
import com.zentezo.zalnera.user.profile.event.EditVoiceDeleteEvent;
import com.zentezo.zalnera.user.profile.event.EditVoiceUploadSuccessEvent;
import com.zentezo.zalnera.user.profile.event.UserAvatarUpdateEvent;
import com.zentezo.zalnera.user.profile.manager.UserPersonalTagManager;
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.ChangeUserInfoParams;
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.ChangeUserInfoViewModel;
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserInfoHomeViewModel;
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserProfileChangeBackgroundViewModel;
import com.zentezo.zalnera.user.profile.ui.fragment.UserProfileAvatarBackgroundPreviewFragment;
import com.zentezo.zalnera.user.profile.ui.widget.EditContentVoiceView;
import com.zentezo.zalnera.user.profile.ui.widget.InfoChangeMoreItemView;
import com.zentezo.zalnera.user.profile.util.UserGalleryNetHelper;
import com.zalnera.common.bean.PlayerCommonMedia;
import com.zalnera.common.events.PersonalMatchDegreeEvent;
import com.zalnera.common.glide.GlideUtils;
import com.zalnera.common.mvvm.v2.helper.VMFramentExtKt;
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel;
import com.zalnera.common.utils.EditRecordListenter;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.utils.SimpleMediaListener;
import com.zalnera.common.views.UserPersonalTagShowView;
import com.zalnera.component.ui.dialog.DialogExtKt;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveCommonModuleService;
import com.dorvinia.cylavik.common.base.utils.IOUtils;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.utils.PPRxDB;
import com.dorvinia.cylavik.common.base.utils.PermissionUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;
import com.dorvinia.cylavik.middleware.imagepicker.model.SelectMode;
import com.dorvinia.cylavik.permission.LzPermission;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.uploadlibrary.model.QiniuUploadEngine;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zalnera.kotlin.profile.bean.UserConfigInfo;

/**
 * 修改资料首页
 */
public class UserProfileChangeUserInfoActivity extends BaseActivity implements NotificationObserver {
    /**
     * Request code for the area picker. onActivityResult matches it to read the country, province
     * and city extras.
     */
    public final static int RETURN_FROM_SELECT_LOCATION = 4;

    /**
     * Logging tag shared by the upload, image-picking and database-write logs in this screen.
     */
    public final static String TAG = "tag_change_user_info";

    private ChangeUserInfoViewModel changeUserInfoViewModel;
    private CommonUserInfoViewModel commonUserInfoViewModel;
    private UserProfileChangeBackgroundViewModel userProfileChangeBackgroundViewModel;
    private UserInfoHomeViewModel userInfoHomeViewModel;
    private EditContentVoiceView voiceView;
    private long userId;
    /**
     * Last profile bound to the screen. Every new edit copy starts from it, and a failed save
     * restores it. It is volatile, so a write by one thread is seen by reads on another.
     */
    private volatile User userOrigin;
    /**
     * Tags sent with the latest save, held until that same User instance is confirmed or rolled
     * back.
     */
    private volatile PendingTagUpdate pendingTagUpdate;
    private EditRecordListenter mUserProfileEditVoiceListControllerListener;
    /**
     * Set when an avatar upload is sent. It is cleared by the requestUser callback after the new
     * avatar is shown, or by a rollback that has no edit user.
     */
    private volatile boolean uploadAvatar;
    private PlayerCommonMedia currentVoiceMedia;
    /**
     * Created lazily and reused, so cancel can drop an earlier scheduled refresh before a new one
     * is posted.
     */
    private Runnable refreshBackToStartRunnable;

    private UserProfileUserPageBackground pageBackground;
    /**
     * Ids (1–7) of red-dot modules whose exposure has already been reported. An id is removed when
     * its dot hides, so the next time the dot shows it is reported again.
     */
    private final Set<Integer> reportedRedPointModuleIds = new ConcurrentSkipListSet<>();
    /**
     * Holds the one edit copy whose server reply may still change the screen. Replies are matched
     * by object identity, not by field values.
     */
    private final AtomicReference<User> latestChangeRequest = new AtomicReference<>();

    /**
     * Pairs the exact User instance of a save with a private copy of its tag list, so tags are
     * only committed when the reply for that instance succeeds.
     */
    private static final class PendingTagUpdate {
        private final User user;
        private final List<UserPersonalTagInfo> tags;

        private PendingTagUpdate(User user, List<UserPersonalTagInfo> tags) {
            this.user = user;
            this.tags = tags;
        }
    }


    /**
     * 待确认的性别选择，-1 表示未修改
     */
    private int genderChangeTag = -1;

    /**
     * Created on the first voice delete event and released in onDestroy.
     */
    private UserGalleryNetHelper galleryViewModelHelper = null;

    /**
     * Tag chips inside the personal-tag row. It stays null when initView finds no container, and
     * every use checks for that.
     */
    UserPersonalTagShowView personalTagView;


    /**
     * 图片选择配置
     */
    private FunctionConfig pickImageConfig = new FunctionConfig.Builder()
            .setSelectMode(SelectMode.SELECT_MODE_SINGLE)
            .setShowCamera(true)
            .setEnableCrop(true)
            .build();
    /**
     * Set in initView. All binding, click and result methods dereference it without a null check.
     */
    private UserProfileActivityEditProfileBinding binding;

    /** 停止并释放语音播放资源 */
    private void releasePlayAndRecordController() {
        // The controller is only created lazily by playVoice, so there is nothing to stop or
        // release when no voice was ever played.
        if (mUserProfileEditVoiceListControllerListener != null) {
            // Playback is stopped when active; the controller is always released.
            if (mUserProfileEditVoiceListControllerListener.isPlaying()) {
                mUserProfileEditVoiceListControllerListener.stop2();
            }
            mUserProfileEditVoiceListControllerListener.release();
        }
    }

    /** 根据当前用户信息刷新小红点状态 */
    private void updateRedDotStatus(User user) {
        // With no profile yet, red dots keep their current state and nothing is reported.
        if (user == null) {
            return;
        }
        if (user.genderConfig == 0) {
            //未设置性别
            binding.userGender.setShowRedPoint(UserPersonalTagManager.showRedPoint(1, ""));
        } else {
            //已设置性别，不显示小红点
            binding.userGender.setShowRedPoint(false);
        }
        // 只有当当前点位为true时，才会进行上报，否则不上报
        reportRedPointExpose(binding.userGender, 1);

        // Ages of zero or below count as unset. Gender and birthday decide "set" locally and pass
        // an empty value to the manager; star, location and signature below pass their current
        // value and let the manager decide.
        if (user.age <= 0) {
            binding.userBirth.setShowRedPoint(UserPersonalTagManager.showRedPoint(2, ""));
        } else {
            binding.userBirth.setShowRedPoint(false);
        }
        reportRedPointExpose(binding.userBirth, 2);

        binding.userStar.setShowRedPoint(UserPersonalTagManager.showRedPoint(3, user.constellation));
        reportRedPointExpose(binding.userStar, 3);

        binding.userLocation.setShowRedPoint(UserPersonalTagManager.showRedPoint(4, user.getLocation()));
        reportRedPointExpose(binding.userLocation, 4);

        binding.userSignature.setShowRedPoint(UserPersonalTagManager.showRedPoint(5, user.signature));
        reportRedPointExpose(binding.userSignature, 5);

        // Tags come from UserPersonalTagManager rather than the user object, so this also covers
        // module 6.
        refreshPersonalityTag();
    }

    /** 刷新标签信息 */
    private void refreshPersonalityTag() {
        // Reads the manager's tag names, which requestUser and applyPendingTagUpdate keep current.
        List<String> tags = UserPersonalTagManager.getAllTags();

        binding.userPersonalTag.setShowRedPoint(UserPersonalTagManager.INSTANCE.showRedPointForTag());
        reportRedPointExpose(binding.userPersonalTag, 6);

        // Chips are shown only when the view exists and at least one tag is present. Otherwise the
        // row falls back to the "未设置" description and the chips are hidden.
        if (personalTagView != null && !tags.isEmpty()) {
            personalTagView.setVisibility(View.VISIBLE);
            binding.userPersonalTag.setDescription("");
            personalTagView.bindTags(tags, 0, R.layout.user_change_user_info_personal_tag_item);
        } else {
            if (personalTagView != null) {
                personalTagView.setVisibility(View.GONE);
            }
            binding.userPersonalTag.setDescription("未设置");
        }
    }

    /** 上报点击事件埋点 */
    private void reportRedPointClick(InfoChangeMoreItemView itemView, String moduleTitle) {
        // Reports the click only if the dot is visible at click time. Callers start the dialog or
        // editor first, but the dot is not cleared until the fields are bound again.
        if (Boolean.TRUE.equals(itemView.isRedPointVisible())) {
            UserBuriedReportUtil.INSTANCE.reportEditEmptyFieldClick(moduleTitle);
        }
    }

    /** 修改失败后回滚信息 */
    private void rollbackIfSaveFailed(User editUser) {
        // Avatar uploads are sent without an edit user, so a null here only clears the avatar
        // flag.
        if (editUser == null) {
            uploadAvatar = false;
            return;
        }
        User origin = userOrigin;

        // Only the still-registered copy is rolled back. If edit A fails after edit B replaced it,
        // the CAS fails and B's optimistic display stays. On a match the slot is set to origin,
        // not null, and the fields are rebound from origin.
        if (latestChangeRequest.compareAndSet(editUser, origin)) {
            clearPendingUpdateIfMatches(editUser);
            genderChangeTag = -1;
            bindUserFields(origin);
        }
    }

    /**
     * Each picked file must exist and be under the size cap before it is uploaded. A missing file
     * shows a toast and moves to the next item.
     */
    private void handleSelectedImages(List<BaseMedia> result) {
        for (BaseMedia baseMedia : result) {
            if (baseMedia != null && baseMedia.getPath() != null) {
                File file = new File(baseMedia.getPath());
                Logz.tag(TAG).e("文件路径 path=" + baseMedia.getPath() + " ,isExist=" + file.exists() + " ,size=" + file.length());
                if (file.exists()) {
                    Context context = ApplicationContext.getAppContext();
                    // The cap is 5 × 1024 × 1024 = 5,242,880 bytes. A file of exactly that size is
                    // rejected, and the return also abandons any remaining items.
                    if (file.length() >= 5 * 1024 * 1024) {
                        String tips = PPResUtil.getString4(R.string.user_profile_change_user_info_image_tips);
                        ShowUtils.showToast(context, tips);
                        return;
                    }
                    if (LoginUserInfoUtil.isLoggedIn()) {
                        // The file read and the upload run on the task executor, not on the
                        // calling thread, and only while a session is logged in.
                        MyTaskExecutor.INSTANCE.execute(() -> uploadAvatarFile(file));
                    }
                } else {
                    Context context = ApplicationContext.getAppContext();
                    String tips = "选择的图片不存在";
                    ShowUtils.showToast(context, tips);
                }
            }
        }
    }

    /**
     * 上传头像文件
     */
    private void uploadAvatarFile(File file) {
        // Loads the whole image into memory, then hands the bytes to uploadAvatarBytes on the same
        // executor thread.
        byte[] data = IOUtils.readFileBytes(file.getAbsolutePath());
        uploadAvatarBytes(data);
    }

    /** 删除生日（弹窗确认） */
    private void showDeleteBirthdayDialog() {
        // Confirming runs deleteBirthday. The null argument supplies no cancel action.
        DialogExtKt.showCommonConfirmDialog(
                this,
                getString(R.string.notify),
                getString(R.string.user_profile_notify_delete_birthday_tip),
                this::deleteBirthday,
                null
        );
    }

    /** 删除地区（弹窗确认） */
    private void showDeleteAreaDialog() {
        // Confirming runs deleteArea, which does nothing if the area is already empty.
        DialogExtKt.showCommonConfirmDialog(
                this,
                getString(R.string.notify),
                getString(R.string.user_profile_notify_delete_area_tip),
                this::deleteArea
        );
    }

    /** 显示性别选择 */
    private void showGendleDialog(User user) {
        // Option index 0 is male and 1 is female, matching bindUserFields, which shows female for
        // gender 1. The current gender is preselected.
        Dialog dialog = CommonDialog.createSingleChoiceDialogSimple(this,
            getString(R.string.user_profile_please_select_gender),
            new String[]{getString(R.string.male), getString(R.string.female)},
            user.gender, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    User updateUser = getNewUser();
                    if (updateUser == null) {
                        return;
                    }
                    // While gender has never been configured, any choice is saved, even one equal
                    // to the preselected value. After that, only a different choice triggers a
                    // save.
                    if (updateUser.genderConfig == 0) {
                        // 首次设置-弹窗选择
                        updateUser.gender = which;
                        // Remembers the choice so that a successful reply can force the gender and
                        // configured flag onto the edit copy. The save passes genderConfig 1,
                        // unlike the other edit paths.
                        genderChangeTag = which;
                        saveUserInfo(updateUser, false, null, 1);
                    } else {
                        if (updateUser.gender != which) {
                            updateUser.gender = which;
                            genderChangeTag = which;
                            saveUserInfo(updateUser, false, null, 1);
                        }
                    }
                }
            });
        // The dialog is shown through SafeDialog rather than shown directly.
        new SafeDialog(this, dialog).showSafely();
    }

    /** 请求录音权限并进入编辑声音页面 */
    private void checkRecordPermission() {
        // Asks for the record permission at runtime. Granting opens the voice editor, and denying
        // shows a toast.
        LzPermission.with(this)
                .runtime()
                .overOnce()
                .permission(PermissionUtil.PermissionEnum.RECORD.getPermission())
                .onGranted(this::onRecordPermissionGranted)
                .onDenied(this::onRecordPermissionDenied)
                .start();
    }

    /** 停止语音播放 */
    private void stopVoicePlayer() {
        // Stops playback but keeps the controller, so playVoice can reuse it.
        if (mUserProfileEditVoiceListControllerListener != null) {
            if (mUserProfileEditVoiceListControllerListener.isPlaying()) {
                mUserProfileEditVoiceListControllerListener.stop2();
            }
        }
    }

    /** 上报红点曝光埋点 */
    private void reportRedPointExpose(InfoChangeMoreItemView itemView, int moduleId) {
        // A module is reported at most once while its dot stays visible. For example, with the
        // gender dot shown, the first bind reports and later binds skip; once gender is set the
        // dot hides, the id is removed, and a later reappearance reports again.
        if (Boolean.TRUE.equals(itemView.isRedPointVisible())) {
            if (!reportedRedPointModuleIds.contains(moduleId)) {
                reportedRedPointModuleIds.add(moduleId);
                UserBuriedReportUtil.INSTANCE.reportEditEmptyFieldShow(getItemTitle(moduleId));
            }
        } else {
            reportedRedPointModuleIds.remove(moduleId);
        }
    }

    /** 选择文件（用户图片） */
    private void selectImagesFromAlbum(int reqType) {
        // Uses single-select mode with camera and crop enabled. reqType 0 means avatar and 1 means
        // background; any other value selects an image but does nothing with it.
        SafeImagePicker.getInstance().selectImageSafely(this, pickImageConfig, new ImagePickerSelectListener() {
            @Override
            public void onImageSelected(List<BaseMedia> result) {
                if (result == null || result.isEmpty()) {
                    Logz.tag(TAG).e("图片选择回调成功 未获取到图片");
                    return;
                }
                Logz.tag(TAG).e("图片选择回调成功 size=" + result.size());
                if (reqType == 0) {
                    handleSelectedImages(result);
                } else if (reqType == 1) {
                    uploadBackground(result);
                }
            }
        });
    }

    /** 更新头像 */
    private void showAvatarAndCover(User user) {
        // Stores the fetched user as userOrigin even when the screen is finishing. Only the avatar
        // view is refreshed, and the update event is posted only when a thumbnail file exists.
        if (user != null) {
            userOrigin = user;
            if (isFinishing()) {
                return;
            }
            if (user.portrait != null && user.portrait.thumb != null && user.portrait.thumb.file != null) {
                GlideUtils.INSTANCE.loadWithDefault(this, user.portrait.thumb.file, binding.sivAvatar);
                EventBus.getDefault().post(new UserAvatarUpdateEvent(user));
            }
        }
    }

    private void updateUserBackground() {
        // Draws the background only after requestUser has parsed one from the server.
        if (pageBackground != null) {
            //设置背景图
            GlideUtils.INSTANCE.loadWithDefault(this, pageBackground.getUrl(), binding.ivPersonalBg);
        }
    }

    /** 初始化用户资料展示 */
    private void bindUserFields(User user) {
        // Becomes the new base for edits, so any later getNewUser works from this profile.
        if (user == null) {
            return;
        }
        userOrigin = user;

        String defaultValue = getString(R.string.user_profile_not_setted);

        binding.userName.setDescription(user.name);

        // Only genderConfig 1 shows the gender name. Any other value shows "not set", even though
        // gender has a default value.
        if (user.genderConfig == 1) {
            //用户已主动设置过性别
            binding.userGender.setDescription(getString(user.gender == 1 ? R.string.female : R.string.male));
        } else {
            binding.userGender.setDescription(defaultValue);
        }
        // A non-zero age is shown as the number followed by the age suffix string. For example,
        // age 25 gives "25" plus that suffix. The delete button appears only when an age is
        // present.
        binding.userBirth.setDescription(
            user.age == 0
                ? defaultValue
                : String.valueOf(user.age) + getString(R.string.user_profile_detail_age)
        );
        binding.userBirth.setCloseVisbility(0 != user.age);

        binding.userStar.setDescription(
            TextUtils.isEmpty(user.constellation)
                ? defaultValue
                : user.constellation
        );

        binding.userLocation.setDescription(
            TextUtils.isEmpty(user.getLocation())
                ? defaultValue
                : user.getLocation()
        );
        // The area's delete button follows the same rule as birthday: it is shown only while a
        // location string exists.
        binding.userLocation.setCloseVisbility(!TextUtils.isEmpty(user.getLocation()));
        binding.userSignature.setDescription(
            !TextUtils.isEmpty(user.signature)
                ? user.signature
                : defaultValue
        );

        if (user.portrait != null && user.portrait.thumb != null && user.portrait.thumb.file != null) {
            GlideUtils.INSTANCE.loadWithDefault(this, user.portrait.thumb.file, binding.sivAvatar);
        }

        // Switch value 1 means checked. setChecked fires the listener from initView, but
        // onRegisterSwitchChanged only saves when the status differs from the edit copy's value.
        binding.userShowRegisterDays.getSwitchBtn().setChecked(user.showRegisterSwitch == 1);

        // Runs last so the dots and exposure reports reflect the profile just bound.
        updateRedDotStatus(user);
    }

    /** 录音授权成功后跳转语音编辑页 */
    private void onRecordPermissionGranted(List<String> permissionList) {
        // Recording is refused while the live module says a live session is running.
        ILiveCommonModuleService liveCommonModuleService = ModuleServiceUtil.LiveService.liveCommonModuleService;
        if (liveCommonModuleService != null && liveCommonModuleService.isLiveing()) {
            ShowUtils.showToast(this, PPResUtil.getString4(R.string.edit_record_open_live_error_tip));
            return;
        }

        // An existing voice with a URL opens the editor with it. Otherwise the editor opens empty.
        if (currentVoiceMedia != null && !TextUtils.isEmpty(currentVoiceMedia.getUrl())) {
            UserProfileEditVoiceDialogActivity.Companion.show(this, currentVoiceMedia);
        } else {
            UserProfileEditVoiceDialogActivity.Companion.show(this);
        }
    }

    /** 录音授权被拒绝 */
    private void onRecordPermissionDenied(List<String> permissionList) {
        ShowUtils.showToast(this, getResources().getString(R.string.user_profile_openlive_record_permission_error));
    }

    /** 选择图片后上传背景图 */
    private void uploadBackground(List<BaseMedia> images) {
        // Only the first picked image is uploaded as the background.
        if (images.isEmpty()) {
            return;
        }
        BaseMedia baseMedia = images.get(0);
        userProfileChangeBackgroundViewModel.uploadBackground(baseMedia.getPath(), this::onBackgroundUploadResult);
    }

    /** 获取当前待编辑的用户副本 */
    private User getNewUser() {
        // Without a bound profile there is nothing to copy, and callers then skip their edit.
        User baseUser = userOrigin;
        if (baseUser == null) {
            return null;
        }
        User newUser;
        User latest;
        // Builds a new copy and registers it as the latest request, retrying if another caller
        // swaps the slot in between. Each call yields a new instance, so an earlier outstanding
        // save no longer matches: its success is ignored and its failure does not roll back.
        do {
            newUser = new User();
            latest = latestChangeRequest.get();
            newUser.copyUser(EditUserSelector.select(latest, baseUser));
        } while (!latestChangeRequest.compareAndSet(latest, newUser));
        return newUser;
    }

    /** 红点模块 ID 对应的标题文案 */
    private String getItemTitle(int moduleId) {
        // Maps module ids 1–7 to row titles. Ids 6 and 7 have line breaks stripped, and unknown
        // ids give an empty string.
        if (moduleId == 1) {
            return PPResUtil.getString4(R.string.user_profile_edit_my_gender);
        } else if (moduleId == 2) {
            return PPResUtil.getString4(R.string.user_profile_edit_my_age);
        } else if (moduleId == 3) {
            return PPResUtil.getString4(R.string.user_profile_edit_my_star);
        } else if (moduleId == 4) {
            return PPResUtil.getString4(R.string.user_profile_edit_my_location);
        } else if (moduleId == 5) {
            return PPResUtil.getString4(R.string.user_profile_edit_my_sign);
        } else if (moduleId == 6) {
            return PPResUtil.getString4(R.string.user_profile_edit_personal_tag).replace("\n", "");
        } else if (moduleId == 7) {
            return PPResUtil.getString4(R.string.user_profile_edit_register_days_switch).replace("\n", "");
        }
        return "";
    }

    /** 上传背景图回调 */
    private Unit onBackgroundUploadResult(Boolean isSuccess, String url) {
        // Success needs both a true flag and a URL. It then forces a server fetch so
        // pageBackground picks up the new image. The null return stands in for Kotlin Unit.
        if (isSuccess && url != null) {
            requestUser(false, true);
            ShowUtils.showToast(UserProfileChangeUserInfoActivity.this, PPResUtil.getString4(R.string.user_profile_picture_already_upload));
        } else {
            ShowUtils.showToast(UserProfileChangeUserInfoActivity.this, PPResUtil.getString4(R.string.user_profile_picture_upload_fail_retry));
        }
        return null;
    }

    /**
     * The list is cast to Serializable for the extra, so callers must pass a Serializable list
     * implementation, or the cast throws.
     */
    public static Intent intentFor(Context context, List<UserConfigInfo> list) {
        IntentBuilder builder = new IntentBuilder(context, UserProfileChangeUserInfoActivity.class);
        builder.withExtra("config_list", (Serializable) list);
        return builder.build();
    }

    /**
     * Starts the screen with no extras.
     */
    public static Intent intentFor(Context context) {
        return new IntentBuilder(context, UserProfileChangeUserInfoActivity.class).build();
    }

    @Override
    public Context getObserverContext() {
        return this;
    }

    /**
     * Only the first voice in the list is shown, since the loop breaks after one pass. It is
     * marked as type 2 and kept so the editor can reopen it.
     */
    private void showVoice(ZalneRaBusiness.ResponsePPPlayerMediaList response) {
        List<ZalneRaBusiness.structPPPlayerCommonMedia> voiceList = response.getVoiceList();
        if (!voiceList.isEmpty()) {
            for (ZalneRaBusiness.structPPPlayerCommonMedia voice : voiceList) {
                if (voiceView != null) {
                    binding.userVoice.setDescription("");
                    voiceView.setVisibility(View.VISIBLE);
                    currentVoiceMedia = new PlayerCommonMedia(voice);
                    currentVoiceMedia.setType(2);
                    voiceView.setMedia(currentVoiceMedia);
                }
                break;
            }
        } else {
            // An empty list resets the row to "not set" and clears the voice view.
            binding.userVoice.setDescription(PPResUtil.getString4(R.string.user_profile_not_setted));
            voiceView.setVisibility(View.GONE);
            voiceView.setMedia(null);
        }
    }

    /**
     * Re-fetches without rebinding fields. Red dots are recomputed from userOrigin, and the
     * background is updated if the reply has one.
     */
    private void refreshUserFromServerQuietly() {
        requestUser(false, false);
    }

    /**
     * The progress dialog from saveUserInfo is dismissed first, whatever the outcome.
     */
    private void handleChangeUserInfoResult(ChangeUserInfoViewModel.Result changeUserInfoState) {
        dismissProgressDialog();
        ZalneRaBusiness.ResponsePPChangeUserInfo response = changeUserInfoState.getResp();
        User editUser = changeUserInfoState.getEditUser();

        // Only a present rcode equal to 0 counts as success. A missing or non-zero code goes to
        // rollback.
        if (response.hasRcode() && response.getRcode() == 0) {
            // A reply without an edit user belongs to an avatar upload. It triggers a forced
            // fetch, whose callback shows the new avatar.
            if (editUser == null) {
                if (uploadAvatar) {
                    Logz.tag(TAG).e("图片上传完成, 更新图片");
                    requestUser(false, true);
                }
                return;
            }
            // If the slot no longer holds this copy, a newer edit superseded it and this reply is
            // dropped. A match empties the slot so no edit counts as pending.
            if (!latestChangeRequest.compareAndSet(editUser, null)) {
                return;
            }
            // A confirmed gender choice is forced onto the copy and marked as configured, so
            // bindUserFields shows it. A quiet server refresh is scheduled 1000 ms later;
            // cancelling first keeps quick repeated changes to one pending refresh.
            if (genderChangeTag >= 0) {
                //手动修改了性别成功后1s才获取数据，重新渲染页面
                editUser.gender = genderChangeTag;
                editUser.genderConfig = 1;
                genderChangeTag = -1;
                if (refreshBackToStartRunnable == null) {
                    refreshBackToStartRunnable = this::refreshUserFromServerQuietly;
                }
                MyTaskExecutor.INSTANCE.cancel(refreshBackToStartRunnable);
                MyTaskExecutor.INSTANCE.executeDelayed(refreshBackToStartRunnable, 1000L);
            }

            // Tags are committed before binding, because bindUserFields ends in
            // refreshPersonalityTag, which reads them from the manager.
            applyPendingTagUpdate(editUser);
            bindUserFields(editUser);
            // Local persistence happens only after the screen shows the confirmed values.
            saveUserToDb(editUser);
        } else {
            // The rollback compares the copy by identity, so it only undoes the request that is
            // still registered.
            rollbackIfSaveFailed(editUser);
        }
    }

    private void handleChangeUserInfoError(ChangeUserInfoViewModel.Failure failure) {
        // A null failure carries no edit copy, so only the dialog is dismissed.
        dismissProgressDialog();
        if (failure != null) {
            rollbackIfSaveFailed(failure.getEditUser());
        }
    }

    private void onRegisterSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch maps to 1 for on and 2 for off. For example, turning it off while the copy
        // holds 1 gives 2 ≠ 1, so the copy is updated and saved. Re-checking the same state sends
        // nothing.
        int registerSwithBtnStatus = isChecked ? 1 : 2;
        User updateUser = getNewUser();
        if (updateUser != null) {
            if (registerSwithBtnStatus != updateUser.showRegisterSwitch) {
                if (isChecked) {
                    updateUser.showRegisterSwitch = 1;
                } else {
                    updateUser.showRegisterSwitch = 2;
                }
                saveUserInfo(updateUser, false, null, 0);
            }
        }
    }


    /**
     * Adapters for the row delete buttons. Each one opens its confirmation dialog and ignores the
     * clicked view.
     */
    private void onDeleteBirthdayClick(View it) {
        showDeleteBirthdayDialog();
    }

    private void onDeleteAreaClick(View it) {
        showDeleteAreaDialog();
    }

    /** 删除生日 */
    private Unit deleteBirthday() {
        // Birthday, age and constellation are cleared together, and the rows are updated before
        // the request is sent. With age 0, saveUserInfo sends birthday 0. Nothing happens if the
        // birthday is already 0.
        User user = getNewUser();
        if (user != null && user.birthday != 0L) {
            user.birthday = 0L;
            user.age = 0;
            user.constellation = "";
            String defaultValue = getString(R.string.user_profile_not_setted);
            binding.userBirth.setDescription(
                user.age == 0
                    ? defaultValue
                    : String.valueOf(user.age) + getString(R.string.user_profile_detail_age)
            );
            binding.userStar.setDescription(
                !TextUtils.isEmpty(user.constellation)
                    ? user.constellation
                    : defaultValue
            );
            saveUserInfo(user, false, null, 0);
            binding.userBirth.setCloseVisbility(false);
        }
        // The Unit return lets this method serve as the Kotlin confirm callback.
        return Unit.INSTANCE;
    }

    /** 删除地区 */
    private Unit deleteArea() {
        // With no bound profile there is nothing to clear.
        User user = getNewUser();
        if (user == null) {
            return Unit.INSTANCE;
        }
        // A field counts as set unless it equals "". A null country, province or city also
        // triggers the clear, and all three are blanked together before the save.
        if (!"".equals(user.country) || !"".equals(user.province) || !"".equals(user.city)) {
            user.country = "";
            user.province = "";
            user.city = "";
            String defaultValue = getString(R.string.user_profile_not_setted);
            binding.userLocation.setDescription(
                !TextUtils.isEmpty(user.getLocation())
                    ? user.getLocation()
                    : defaultValue
            );
            saveUserInfo(user, false, null, 0);
            binding.userLocation.setCloseVisbility(false);
        }
        return Unit.INSTANCE;
    }

    /** 从服务端拉取用户资料 */
    private void requestUser(boolean rebindUser, boolean forceRequest) {
        // When rebindUser is true, the whole screen is rebuilt from the reply. When it is false,
        // only red dots are recomputed from the current userOrigin. The finishing check stops late
        // replies from touching views.
        commonUserInfoViewModel.requestPPUserPlusInfo(userId, forceRequest, 1,
                new Function1<ZalneRaBusiness.ResponsePPUserPlusInfo, Unit>() {
            @Override
            public Unit invoke(ZalneRaBusiness.ResponsePPUserPlusInfo response) {
                if (isFinishing()) {
                    return null;
                }
                // Tags, rebinding and the avatar refresh all depend on the extended property being
                // present. Without it, uploadAvatar stays set until a later reply carries it.
                if (response.getUserPlus().hasExProperty()) {
                    ZalneRaBusiness.ppUserPlusExProperty exProperty = response.getUserPlus().getExProperty();
                    UserPersonalTagManager manager = UserPersonalTagManager.INSTANCE;
                    // The manager is filled before binding, so the tag row and tag red dot drawn
                    // during bindUserFields see the new data.
                    manager.addUserTags(exProperty.getUserTagsList());
                    manager.addFillTags(exProperty.getSuggestedFillTagsList());
                    manager.addFillItems(exProperty.getSuggestedFillItemsList());
                    manager.setLikeTagId(exProperty.getLikeTagId());
                    if (rebindUser) {
                        User user = new User();
                        user.copyUserFromPbPPUserPlus(response.getUserPlus());
                        bindUserFields(user);
                    } else {
                        updateRedDotStatus(userOrigin);
                    }
                    // The flag is cleared before the avatar is shown, so one upload refreshes the
                    // avatar once.
                    if (uploadAvatar) {
                        uploadAvatar = false;
                        User user = new User();
                        user.copyUserFromPbPPUserPlus(response.getUserPlus());
                        showAvatarAndCover(user);
                    }
                }
                // The background is parsed whenever present, independent of the extended property.
                if (response.hasUserPageBackground()) {
                    pageBackground = UserProfileUserPageBackground.parseFrom(response.getUserPageBackground());
                    updateUserBackground();
                }
                return null;
            }
        });
    }

    /** 上传头像 */
    private void uploadAvatarBytes(byte[] image) {
        Logz.tag(TAG).e("开始上传图片 image= " + image.length);
        // Only the portrait and a birthday of -1 are sent, with no edit user. The reply is
        // therefore handled by the avatar branch of handleChangeUserInfoResult.
        ChangeUserInfoParams params = new ChangeUserInfoParams.Builder().withPortrait(ByteString.copyFrom(image)).withBirthday(-1L).build();
        // Set before the request is sent; both the result handler and requestUser check this flag
        // to refresh the avatar once.
        uploadAvatar = true;
        // If the view model is missing, nothing is sent and the flag stays set.
        if (changeUserInfoViewModel != null) {
            changeUserInfoViewModel.requestChangeUserInfo(params);
        }
    }

    /** 上传资料 */
    private void saveUserInfo(
        User user,
        boolean isDirectlyChanged,
        List<UserPersonalTagInfo> tags,
        int genderConfig
    ) {
        // Every save sends the full snapshot of gender, birthday, area, register switch and
        // signature from this copy. genderConfig is 1 only from the gender dialog.
        if (user == null) {
            return;
        }

        ChangeUserInfoParams.Builder builder = new ChangeUserInfoParams.Builder()
            .withGender(user.gender)
            .withGenderConfig(genderConfig)
            //没有设置年龄，则生日为默认的 0
            .withBirthday(user.age <= 0 ? 0 : user.birthday)
            .withCountry(user.country)
            .withProvince(user.province)
            .withCity(user.city)
            .withShowRegisterSwitch(user.showRegisterSwitch)
            .withSignature(user.signature);
        // The name is sent only for a direct name edit with a non-empty value.
        if (isDirectlyChanged && !TextUtils.isEmpty(user.name)) {
            builder.withName(user.name);
        }
        // Each tag becomes a protobuf entry. The id is set only when non-null and the name only
        // when non-empty; options are always set, as "" when empty.
        if (tags != null) {
            List<ZalneRaBusiness.structPPUserTag> tagList = new ArrayList<>();
            for (UserPersonalTagInfo info : tags) {
                ZalneRaBusiness.structPPUserTag.Builder b = ZalneRaBusiness.structPPUserTag.newBuilder();
                if (info.getTagId() != null) {
                    b.setTagId(info.getTagId());
                }
                if (!TextUtils.isEmpty(info.getTagName())) {
                    b.setTagName(info.getTagName());
                }
                if (TextUtils.isEmpty(info.getTagOptions())) {
                    b.setTagOptions("");
                } else {
                    b.setTagOptions(info.getTagOptions());
                }
                tagList.add(b.build());
            }
            builder.withUserTags(tagList);
        }

        // Ties the server reply to this exact instance, which the result handlers compare against
        // latestChangeRequest.
        builder.setEditUser(user);

        // Each save replaces the pending entry, so a save without tags discards tags still waiting
        // from an earlier save. The list is copied at this point.
        pendingTagUpdate = tags != null
            ? new PendingTagUpdate(user, new ArrayList<>(tags))
            : null;

        // The progress dialog is shown only when a request is really sent. Both result observers
        // dismiss it.
        if (changeUserInfoViewModel != null) {
            showProgressDialog("", true, null);
            changeUserInfoViewModel.requestChangeUserInfo(builder.build());
        }
    }

    /** 保存成功后提交待更新的标签 */
    private void applyPendingTagUpdate(User user) {
        // The volatile field is read once, so the check and the commit use the same snapshot.
        // Identity must match the confirmed copy.
        PendingTagUpdate snapshot = pendingTagUpdate;
        if (snapshot != null && snapshot.user == user) {
            UserPersonalTagManager.INSTANCE.updateTags(snapshot.tags);
            pendingTagUpdate = null;
        }
    }

    private void clearPendingUpdateIfMatches(User user) {
        // Drops pending tags only when they belong to the copy being rolled back.
        PendingTagUpdate snapshot = pendingTagUpdate;
        if (snapshot != null && snapshot.user == user) {
            pendingTagUpdate = null;
        }
    }

    /**
     * 将修改后的资料写入本地存储
     */
    private void saveUserToDb(final User user) {
        // Writes the confirmed profile into session values under numeric keys, sets the session
        // gender, then saves the whole User to host storage. A failure only logs.
        PPRxDB.saveDbData(new PPRxDB.RxSetDBDataListener() {
            @Override
            public Object loadData() {
                return saveLocalUser();
            }

            @Override
            public void onError2() {
                Logz.tag(TAG).e("修改资料成功后写入本地数据库失败");
            }

            public Boolean saveLocalUser() {
                LoginUserInfoUtil.saveSessionValue(2, user.name);
                LoginUserInfoUtil.saveSessionValue(3, user.gender);
                LoginUserInfoUtil.saveSessionValue(37, user.birthday);
                LoginUserInfoUtil.saveSessionValue(38, user.age);
                LoginUserInfoUtil.saveSessionValue(39, user.constellation);

                LoginUserInfoUtil.saveSessionValue(40, user.country);
                LoginUserInfoUtil.saveSessionValue(41, user.province);
                LoginUserInfoUtil.saveSessionValue(42, user.city);

                LoginUserInfoUtil.saveSessionValue(43, user.signature);
                LoginUserInfoUtil.saveSessionValue(1005, user.showRegisterSwitch);

                LoginUserInfoUtil.INSTANCE.setGender(user.gender);

                ModuleServiceUtil.HostService.hostModuleDBService.getUserStorage().saveUser(user);

                return true;
            }
        });
    }

    /** 播放语音 */
    private void playVoice(String url) {
        // The controller is built on the first play. Its reset callback stops the voice view so
        // the play state matches.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (mUserProfileEditVoiceListControllerListener == null) {
            mUserProfileEditVoiceListControllerListener = new EditRecordListenter(this);
            mUserProfileEditVoiceListControllerListener.mediaListener = new SimpleMediaListener() {
                @Override
                public void onReset() {
                    super.onReset();
                    if (voiceView != null) {
                        voiceView.stop();
                    }
                }
            };
        }
        // A play request while audio is already playing is ignored, with no URL switch.
        if (mUserProfileEditVoiceListControllerListener != null && !mUserProfileEditVoiceListControllerListener.isPlaying()) {
            mUserProfileEditVoiceListControllerListener.setUrl(url);
            mUserProfileEditVoiceListControllerListener.play3();
        }
    }

    @Override
    protected void initData() {
        // The cached profile is bound first for a fast display. The forced server fetch is chained
        // on that success and rebinds the fields with fresh data.
        PPRxDB.fetchDbData(new PPRxDB.RxGetDBDataListener() {
            @Override
            public Object getData() {
                User user = loadUser();
                return user;
            }

            @Override
            public void onSucceed(Object user) {
                onUserLoaded((User) user);
            }

            // A failed local load is silent, and the fetch chained in onUserLoaded does not run.
            @Override
            public void onFail() {

            }

            public User loadUser() {
                return ModuleServiceUtil.HostService.hostModuleDBService.getUserStorage().getUser(userId);
            }

            public void onUserLoaded(User user) {
                bindUserFields(user);
                requestUser(true, true);
            }
        });

        // 请求获取语音
        userInfoHomeViewModel.requestPPPlayerMediaList(userId).observe(this, this::showVoice);
    }

    @Override
    protected void initListener() {
        // One double-click-guarded listener routes all text rows to onViewClicked, which
        // dispatches on view id.
        OnLizhiClickListener clickListener = new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onViewClicked(v);
            }
        };
        binding.userName.setOnClickListener(clickListener);
        binding.userGender.setOnClickListener(clickListener);
        binding.userBirth.setOnClickListener(clickListener);
        binding.userLocation.setOnClickListener(clickListener);
        binding.userSignature.setOnClickListener(clickListener);
        binding.userVoice.setOnClickListener(clickListener);
        binding.userPersonalTag.setOnClickListener(clickListener);
        binding.userStar.setOnClickListener(clickListener);

        // The avatar preview needs the original portrait file and uses a 1000 ms click guard. Its
        // callback only logs, because the new avatar arrives through other paths.
        binding.sivAvatar.setOnClickListener(new OnLizhiClickListener(1000L) {
            @Override
            protected void onNoDoubleClick(View v) {
                User user = userOrigin;
                if (user == null || user.portrait == null || user.portrait.original == null || user.portrait.original.file == null) {
                    return;
                }
                UserProfileAvatarBackgroundPreviewFragment.Companion.newInstance(user.portrait.original.file, user.id, (isSuccess, s) -> {
                    if (isSuccess) {
                        Logz.tag(TAG).i("头像上传完成, url = %s", s);
                    }
                    return null;
                }).show(getSupportFragmentManager(), "UserProfileAvatarBackgroundPreviewFragment");
            }
        });

        binding.ivPersonalBg.setOnClickListener(new OnLizhiClickListener(1000L) {

            // This shadows the activity method of the same name. It refetches on success but shows
            // no toast.
            private Unit onBackgroundUploadResult(Boolean isSuccess, String url) {
                if (isSuccess && null != url) {
                    Logz.tag(TAG).i("背景上传完成");
                    requestUser(false, true);
                }
                return null;
            }

            @Override
            protected void onNoDoubleClick(View v) {
                User user = userOrigin;
                // The preview opens only once both a background and a profile are loaded.
                if (pageBackground != null && user != null) {
                    UserProfileAvatarBackgroundPreviewFragment.Companion.newInstance(pageBackground, user.id, this::onBackgroundUploadResult)
                        .show(getSupportFragmentManager(), "UserProfileAvatarBackgroundPreviewFragment");
                }
            }
        });

        binding.rclChangeBg.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // While the current background is under audit, a new one cannot be picked.
                if (pageBackground != null) {
                    if (pageBackground.isAudit()) {
                        ShowUtils.showToast(UserProfileChangeUserInfoActivity.this, PPResUtil.getString4(R.string.user_profile_background_auditing));
                        return;
                    }
                }
                UserLogServiceProvider.get().getUserProfileLog().i("UserProfileChangeUserInfoActivity clicked changeBg");
                selectImagesFromAlbum(1);
            }
        });

        // Request type 0 routes the picked image to handleSelectedImages for the avatar upload.
        binding.tvChangeAvatar.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                UserLogServiceProvider.get().getUserProfileLog().i("UserProfileChangeUserInfoActivity clicked changeAvatar");
                selectImagesFromAlbum(0);
            }
        });

        // Both observers are bound to this lifecycle, so save results are delivered only while the
        // screen is active.
        if (changeUserInfoViewModel != null) {
            changeUserInfoViewModel.getChangeUserInfoLiveData().observe(this, this::handleChangeUserInfoResult);
            changeUserInfoViewModel.getChangeUserInfoErrorLiveData().observe(this, this::handleChangeUserInfoError);
        }
    }

    @Override
    protected void initView() {
        // The enter animation is set before content. The binding built here is used by every later
        // method.
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim);
        binding = UserProfileActivityEditProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The tag chip view is optional. refreshPersonalityTag handles its absence.
        if (binding.userPersonalTag.getContainerView() != null) {
            personalTagView = binding.userPersonalTag.getContainerView().findViewById(R.id.userPersonTagShowView);
        }

        // Switch changes are saved through onRegisterSwitchChanged, including ones caused by
        // setChecked during binding.
        binding.userShowRegisterDays.getSwitchBtn().setOnCheckedChangeListener((buttonView, isChecked) -> onRegisterSwitchChanged(buttonView, isChecked));
        binding.header.setLeftButtonOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {
                // The back press is wrapped in click-trace start and report calls.
                com.zentezo.component.tekiapm.cobra.click.CobraClickReport.startTrace(v);
                onBackPressed();
                com.zentezo.component.tekiapm.cobra.click.CobraClickReport.reportSafely(0);
            }
        });
        binding.userBirth.setRightCloseAction(this::onDeleteBirthdayClick);
        binding.userLocation.setRightCloseAction(this::onDeleteAreaClick);

        // The voice view starts hidden with "not set" until showVoice or an upload event supplies
        // media.
        voiceView = (EditContentVoiceView) binding.userVoice.findContainerViewById(R.id.view_edit_content_voice_view);
        if (voiceView != null) {
            voiceView.setVisibility(View.GONE);
            binding.userVoice.setDescription(PPResUtil.getString4(R.string.user_profile_not_setted));

            voiceView.setOnContentVoiceListener(new EditContentVoiceView.OnContentVoiceListener() {
                @Override
                public void onPlay(String url) {
                    playVoice(url);
                }

                @Override
                public void onStop() {
                    stopVoicePlayer();
                }
            });
        }
    }

    /** 处理各编辑页返回的结果 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 1 is name, 4 is area, 5 is signature, 6 is birthday or star, and 111 or
        // above is personal tags. Any RESULT_OK registers a new edit copy, even when nothing ends
        // up changing.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            User updateUser = getNewUser();
            if (updateUser == null) {
                return;
            }

            boolean needSaveChangeUserInfo = false;
            boolean isDirectlyChanged = false;
            switch (requestCode) {
                case 1:
                    String content = data.getStringExtra("content");
                    if (!TextUtils.isEmpty(content)) {
                        updateUser.name = content;
                        binding.userName.setDescription(content);
                        needSaveChangeUserInfo = true;
                        isDirectlyChanged = true;
                    }
                    break;
                case RETURN_FROM_SELECT_LOCATION:
                    String country = data.getStringExtra("country");
                    String province = data.getStringExtra("province");
                    String city = data.getStringExtra("city");
                    // A change counts if any non-null extra differs. All three fields are then
                    // overwritten, including null ones.
                    if (country != null && !country.equals(updateUser.country)
                            || province != null && !province.equals(updateUser.province)
                            || city != null && !city.equals(updateUser.city)) {
                        updateUser.country = country;
                        updateUser.province = province;
                        updateUser.city = city;
                        binding.userLocation.setDescription(updateUser.getLocation());
                        binding.userLocation.setCloseVisbility(!TextUtils.isEmpty(updateUser.getLocation()));
                        needSaveChangeUserInfo = true;
                    }
                    break;
                case 5:
                    String signature = data.getStringExtra("content");
                    if (!signature.equals(updateUser.signature)) {
                        updateUser.signature = signature;
                        binding.userSignature.setDescription(TextUtils.isEmpty(signature) ? getString(R.string.user_profile_not_setted) : updateUser.signature);
                        needSaveChangeUserInfo = true;
                    }
                    break;
                case 6:
                    // Only a different birthday is applied. The age falls back to 1 when the extra
                    // is missing, and the constellation comes from the same result.
                    long birthDay = data.getLongExtra("birthday", 0L);
                    if (updateUser.birthday != birthDay) {
                        String defaultValue = getString(R.string.user_profile_not_setted);
                        updateUser.birthday = birthDay;
                        updateUser.age = data.getIntExtra("age", 1);
                        updateUser.constellation = data.getStringExtra("constellation");
                        binding.userBirth.setDescription(String.valueOf(updateUser.age) + getString(R.string.user_profile_detail_age));
                        binding.userBirth.setCloseVisbility(updateUser.age != 0);
                        binding.userStar.setDescription(
                            TextUtils.isEmpty(updateUser.constellation)
                                ? defaultValue
                                : updateUser.constellation
                        );
                        needSaveChangeUserInfo = true;
                    }
                    break;
                default:
                    break;
            }

            // Tag codes hit the default case, so needSaveChangeUserInfo stays false. For example,
            // code 111 sends only the tag save. With no updated tags, nothing is saved.
            if (requestCode >= 111) {
                if (UserPersonalTagManager.INSTANCE.getAllUpdateTags().isEmpty()) {
                    return;
                }
                List<UserPersonalTagInfo> updatedTags = new ArrayList<>(UserPersonalTagManager.INSTANCE.getAllUpdateTags());
                saveUserInfo(updateUser, isDirectlyChanged, updatedTags, 0);
            }

            // Field edits send no tags, which also clears any pending tag update.
            if (needSaveChangeUserInfo) {
                saveUserInfo(updateUser, isDirectlyChanged, null, 0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The match-degree event is posted, and the notification and EventBus registrations made
        // in preInit are removed.
        EventBus.getDefault().post(new PersonalMatchDegreeEvent());
        ModuleServiceUtil.HostService.connectBridgeService.getNotificationCenter().removeObserver("notifiLogOutOk", this);
        ModuleServiceUtil.HostService.connectBridgeService.getNotificationCenter().removeObserver("my_userinfo_update", this);
        EventBus.getDefault().unregister(this);

        // 释放语音播放资源
        releasePlayAndRecordController();

        // 清理网络请求
        if (galleryViewModelHelper != null) {
            galleryViewModelHelper.release();
        }

        // 清理延迟任务
        if (refreshBackToStartRunnable != null) {
            // Cancelled so the delayed quiet refresh cannot run after destroy.
            MyTaskExecutor.INSTANCE.cancel(refreshBackToStartRunnable);
            refreshBackToStartRunnable = null;
        }
        // Clears the shared tag manager so the next screen starts from fresh server data.
        UserPersonalTagManager.INSTANCE.clearData();
        super.onDestroy();
    }

    /** 删除音频 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditVoiceDeleteEvent(EditVoiceDeleteEvent event) {
        // Runs on the main thread. A missing media returns early, and the helper is created on
        // first use.
        if (event.getMedia() == null) {
            return;
        }
        if (galleryViewModelHelper == null) {
            galleryViewModelHelper = new UserGalleryNetHelper();
        }
        galleryViewModelHelper.requestPPPlayerMediaDel(event.getMedia(), new UserGalleryNetHelper.OnReuqestResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean success) {
                // Only a successful delete clears the row and stops playback. A failure changes
                // nothing.
                if (success) {
                    if (voiceView != null) {
                        binding.userVoice.setDescription(PPResUtil.getString4(R.string.user_profile_not_setted));
                        voiceView.setVisibility(View.GONE);
                        voiceView.setMedia(null);
                    }
                    currentVoiceMedia = null;

                    if (mUserProfileEditVoiceListControllerListener != null && mUserProfileEditVoiceListControllerListener.isPlaying()) {
                        mUserProfileEditVoiceListControllerListener.stop2();
                    }
                }
            }
        });
    }

    /** 上传语音成功 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditVoiceUploadSuccessEvent(EditVoiceUploadSuccessEvent event) {
        // The local file path becomes the media URL, so the new recording plays right away.
        // currentVoiceMedia lets the editor reopen it.
        if (voiceView != null) {
            if (!TextUtils.isEmpty(event.getLocalPath())) {
                PlayerCommonMedia media = new PlayerCommonMedia();
                media.setUrl(event.getLocalPath());
                media.setDuration((int) event.getDuration());

                // 暂存语音对象
                currentVoiceMedia = media;
                binding.userVoice.setDescription("");
                voiceView.setVisibility(View.VISIBLE);
                voiceView.setMedia(media);
            }
        }
    }

    @Override
    public void onNotify(String key, Object value) {
        // Both keys are registered in preInit, but only the logout key acts, finishing the screen
        // once.
        if ("notifiLogOutOk".equals(key) && !isFinishing()) {
            finish();
        }
    }

    @Override
    protected void preInit(Bundle savedInstanceState) {
        super.preInit(savedInstanceState);
        QiniuUploadEngine.postSyncQuery();

        // View models are created before the login check.
        commonUserInfoViewModel = new ViewModelProvider(this).get(CommonUserInfoViewModel.class);
        userProfileChangeBackgroundViewModel = new ViewModelProvider(this).get(UserProfileChangeBackgroundViewModel.class);
        userInfoHomeViewModel = new ViewModelProvider(this).get(UserInfoHomeViewModel.class);

        // 使用 VMFramentExtKt
        changeUserInfoViewModel = VMFramentExtKt.getModels(this, ChangeUserInfoViewModel.class);

        // Without a login, the screen finishes before EventBus and notification registration and
        // before userId is read.
        if (!LoginUserInfoUtil.isLoggedIn()) {
            finish();
            return;
        }

        // userId is used by every local and server profile request in this screen.
        userId = LoginUserInfoUtil.getUserId();

        EventBus.getDefault().register(UserProfileChangeUserInfoActivity.this);
        ModuleServiceUtil.HostService.connectBridgeService.getNotificationCenter().addObserver("notifiLogOutOk", this);
        ModuleServiceUtil.HostService.connectBridgeService.getNotificationCenter().addObserver("my_userinfo_update", this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 重置语音播放视图
        if (voiceView != null) {
            // Only the voice view is reset here. The controller itself is not stopped.
            voiceView.stop();
        }
    }

    public void onViewClicked(View view) {
        // Clicks are ignored until a profile has been bound.
        User user = userOrigin;
        if (user == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.user_name) {
            // Result code 1 returns the new name in the "content" extra.
            startActivityForResult(
                    UserProfileEditContentActivity.intentFor(this,
                            getString(R.string.user_profile_name),
                            user.name,
                            30,
                            -1,
                            -1,
                            false,
                            true,
                            true,
                            0
                    ), 1);
        } else if (id == R.id.user_gender) {
            showGendleDialog(user);
            reportRedPointClick(binding.userGender, "性别");
        } else if (id == R.id.user_birth) {
            // The picker gets null when age is zero or below, so it opens without a preset
            // birthday.
            startActivityForResult(
                    UserProfileBirthdayActivity.intentFor(this,
                            user.age <= 0 ? null : user.birthday
                    ), 6);
            reportRedPointClick(binding.userBirth, "年龄");
        } else if (id == R.id.user_location) {
            startActivityForResult(
                    UserProfileLocationActivity.intentFor(this,
                            getString(R.string.user_profile_area),
                            2,
                            null,
                            null
                    ), RETURN_FROM_SELECT_LOCATION);
            reportRedPointClick(binding.userLocation, "地区");
        } else if (id == R.id.user_signature) {
            startActivityForResult(
                    UserProfileEditContentActivity.intentFor(
                            this,
                            getString(R.string.user_profile_signature),
                            user.signature,
                            300,
                            -1,
                            7,
                            true,
                            false,
                            true,
                            0
                    ), 5);
            reportRedPointClick(binding.userSignature, "签名");
        } else if (id == R.id.user_star) {
            // The star row opens the same birthday picker with code 6, since the constellation
            // comes back with the birthday result.
            startActivityForResult(
                    UserProfileBirthdayActivity.intentFor(
                            this,
                            user.age <= 0 ? null : user.birthday
                    ), 6);
            reportRedPointClick(binding.userStar, "星座");
        } else if (id == R.id.user_voice) {
            // The voice row first goes through the record permission request.
            checkRecordPermission();
        } else if (id == R.id.userPersonalTag) {
            // 个性标签
            reportRedPointClick(binding.userPersonalTag, "个性标签");
            // Code 111 lands in the ≥111 tag branch of onActivityResult.
            UserProfileEditPersonaOrTimbreActivity.navToEditPersonaActivityResult(this,
                    userId, 111);
        }
    }
}
