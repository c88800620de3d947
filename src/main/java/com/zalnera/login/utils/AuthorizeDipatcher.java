/*
 * Applies a login or logout session result off the main thread and then reports back on the main
 * thread. dispatch stores the given session, or clears it when the object is null or incomplete.
 * It then runs an empty hook and queues a background refresh of the profile, settings and saved
 * login display data on MyTaskExecutor without waiting for it. Back on the main thread, when a
 * session object was passed, the "notifiLoginOk" notification is posted and the push manager login
 * is queued before the caller's callback runs.
 */
package com.zalnera.login.utils;

import com.zalnera.common.disk.datastore.LoginUserDataStoreServiceProvider;
import com.zalnera.common.log.PPCommonLogServiceProvider;
import com.zalnera.common.manager.setting.UserSettingManager;
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.itnet.ITNetNewPushConfig;
import com.zalnera.login.beans.PPSessionUserInfo;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.models.db.UserStorage;
import com.dorvinia.cylavik.common.base.mvp.BaseObserver;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class AuthorizeDipatcher {


    /**
     * Called once per dispatch on the main thread, on both the success and the error path.
     */
    public interface onAuthorizeDipatcherCallback {
        void onResult();
    }

    /**
     * 授权session相关逻辑分发
     *
     * @param userSessionInfo 需要更新的session authorize info if null，means logout
     */
    public static synchronized void dispatch(PPSessionUserInfo userSessionInfo, onAuthorizeDipatcherCallback callback) {
        // Observable.just(1) only starts the chain and its value is ignored. The map runs on a new
        // thread and may still be running after dispatch returns, so the synchronized lock covers
        // only building the chain. callback is called unconditionally, so it must not be null.
        Observable.just(1).observeOn(Schedulers.newThread()).map(new Function<Integer, Boolean>() {
            @Override
            public Boolean apply(Integer integer) {
                Logz.d("Thread:%s, startDipatcher %s", Thread.currentThread().getName(), System.currentTimeMillis() + "");
                // The session must be saved first, because refreshUserInfo only does work when
                // LoginUserInfoUtil.isLoggedIn() is true; a null argument clears the session
                // instead.
                updateSession(userSessionInfo);
                onBeforeSessionUpdate();
                refreshUserInfo();
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                onDispatched(aBoolean);
            }

            // If any step in the map throws, the notification and push login still run, even for a
            // null userSessionInfo, before the callback.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                postLoginNotifications();
                runPushManagerLoginTask();
                Logz.d("Thread:%s, endDipatcher %s", Thread.currentThread().getName(), System.currentTimeMillis() + "");
                callback.onResult();
            }

            public void onDispatched(Boolean aBoolean) {
                // A null argument means logout, so only the callback runs; a non-null but
                // incomplete object takes this branch even though its session was cleared.
                if (userSessionInfo != null) {
                    postLoginNotifications();
                    runPushManagerLoginTask();
                }
                Logz.d("Thread:%s, endDipatcher %s", Thread.currentThread().getName(), System.currentTimeMillis() + "");
                callback.onResult();
            }
        });
    }


    static void postLoginNotifications() {
        postLoginOkNotification();
    }

    static void runPushManagerLoginTask() {
        runPushManagerLogin();
    }


    static void refreshUserInfo() {
        refreshUserInfoInBackground();
    }

    static void onBeforeSessionUpdate() {
        placeholderAction();
    }

    static void updateSession(PPSessionUserInfo userSessionInfo) {
        saveSessionUserInfo(userSessionInfo);
    }

    private static void postLoginOkNotification() {
        NotificationCenter.getInstance().postNotification("notifiLoginOk");
    }

    private static void runPushManagerLogin() {
        // Runs the host's pushManagerLogin on the shared executor, off the main thread.
        MyTaskExecutor.INSTANCE.execute(ModuleServiceUtil.HostService.hostModuleService::pushManagerLogin);
    }

    private static void refreshUserInfoInBackground() {
        // Login state is re-read when the task actually runs, so a session cleared in the meantime
        // skips the whole refresh.
        MyTaskExecutor.INSTANCE.execute(() -> {
            if (LoginUserInfoUtil.isLoggedIn()) {
                long uid = LoginUserInfoUtil.getUserId();
                CommonUserInfoViewModel commonUserInfoViewModel = new CommonUserInfoViewModel();
                commonUserInfoViewModel.requestPPUserPlusInfo(uid,true,0,null);
                // An empty mobile is passed; name and portrait come from whatever UserPlus is
                // stored locally at this moment.
                saveLoginSpInfo("");
                UserSettingManager.Companion.get().reloadSettingList();
            }
        });
    }

    /**
     * 空的 session 处理钩子
     */
    private static void placeholderAction() {

    }

    /**
     * 更新session 的UserInfo 信息
     *
     * @param userSessionInfo
     */
    private static void saveSessionUserInfo(PPSessionUserInfo userSessionInfo) {
        // A session is stored only when the object, its userPlus and its user all exist; otherwise
        // clearSession runs. The user id feeds the push alias, the login util, the login data
        // store and UserStorage.
        if (userSessionInfo != null && userSessionInfo.userPlus != null && userSessionInfo.userPlus.user != null) {
            PPCommonLogServiceProvider.get().getLogin().i("onUpdateSessionDBHelper uid = " + userSessionInfo.userPlus.user.userId);
            ITNetNewPushConfig.INSTANCE.setAlias2(userSessionInfo.userPlus.user.userId + "");
            LoginUserInfoUtil.setUserId(userSessionInfo.userPlus.user.userId);
            LoginUserInfoUtil.setToken(userSessionInfo.sessionId);
            LoginUserDataStoreServiceProvider.INSTANCE.saveLoginUser(userSessionInfo.userPlus.user.userId, userSessionInfo.userPlus.waveband, userSessionInfo.sessionId);
            LoginUserInfoUtil.setSessionValue(3, userSessionInfo.userPlus.user.gender);
            UserStorage.getInstance().saveSimpleUser(userSessionInfo.userPlus.user);
        } else {
            LoginUserInfoUtil.clearSession();
        }
    }

    private static void saveLoginSpInfo(String mobile) {
        // No effect without a session. Name and portrait default to empty strings, and the
        // portrait file is used only when portrait and its original image both exist.
        if (LoginUserInfoUtil.isLoggedIn()) {
            String name = "", portrait = "";
            long uid = LoginUserInfoUtil.getUserId();
            UserPlus user = ModuleServiceUtil.HostService.hostModuleDBService.getUserPlusStorage().getUserPlus(uid);
            if (user != null && user.user != null) {
                name = user.user.name;
                if (user.user.portrait != null && user.user.portrait.original != null) {
                    portrait = user.user.portrait.original.file;
                }
            }
            LoginSPUtil.saveLoginInfo(ApplicationContext.getAppContext(), 1, portrait, name, mobile);
        }
    }


}
