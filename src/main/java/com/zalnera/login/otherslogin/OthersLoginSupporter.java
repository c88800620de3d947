/*
 * Runs a third-party QQ or WeChat authorization and turns its result into a login outcome for an
 * OthersLoginListenter. startAuth checks that the client is installed, attaches a lifecycle
 * observer to the owner, and asks LzAuthManager to authorize from an executor task, and the SDK
 * callbacks are moved back onto the activity's UI thread. In embedded mode a successful result is
 * packed into a BindPlatformInfo and handed to a lazily built OthersLoginIdentityCase, whose
 * callbacks this class forwards to the listener; otherwise the result leaves as a sticky
 * ThirdAuthEvent and the activity finishes. Every path reports to the one listener field, which
 * each startAuth overwrites and reset clears.
 */
package com.zalnera.login.otherslogin;

import android.app.Activity;
import android.widget.Toast;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zentezo.component.auth.authsdk.sdk.LzAuthManager;
import com.zentezo.component.auth.base.bean.AuthUserInfoBean;
import com.zentezo.component.auth.base.bean.AuthorizeError;
import com.zentezo.component.auth.base.constant.ClientInstallState;
import com.zentezo.component.auth.base.interfaces.OnAuthorizeCallback;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.ext.AnyExtKt;
import com.zalnera.base.utils.safeToast.SafeToast;
import com.zalnera.common.events.ThirdAuthEvent;
import com.zalnera.login.R;
import com.zalnera.login.beans.BindPlatformInfo;
import com.zalnera.login.beans.PPSessionUserInfo;
import com.zalnera.login.otherslogin.listenters.OnOthersLoginListenter;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/** 第三方登录帮助类 */
public class OthersLoginSupporter implements OthersLoginIdentityCase.OthersLoginIdentityCaseCallback {
    /** 平台名称 */
    @SuppressWarnings("unchecked")
    private static Map platformNames = new HashMap<>();

    static {
        // Keys are authorization types, and isSupportedType checks only the keys, so 0 and 1 are
        // the only supported types; the name values are not read in this class.
        platformNames.put(0, "QQ");
        platformNames.put(1, "WECHAT");
    }

    /** 登录事件监听 */
    private OnOthersLoginListenter listener;

    /**
     * Chooses how a successful authorization is delivered: true runs the login flow here, false
     * posts a sticky ThirdAuthEvent and finishes the activity; when false, failures also post a
     * sticky event with null data.
     */
    private boolean embedded;

    public OthersLoginSupporter(boolean embedded) {
        this.embedded = embedded;
    }

    /** 超时任务 */
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Handles authorization that has not finished a while after the user comes back: it
            // shows the timeout toast and calls onCancel, so the caller treats it like a user
            // cancel.
            MethodTracer.i(29552);
            ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(),
                    ApplicationContext.getAppContext().getString(R.string.share_auth_timeout));
            if (listener != null) {
                listener.onCancel(); // 授权超时，自动关闭
            }
            Logz.tag("OthersLoginSupporter").i("授权超时，自动关闭");
            MethodTracer.o(29552);
        }
    };

    /**
     * 生命周期控制接口
     */
    private final LifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        // The flag lives in the single observer instance that every startAuth re-adds, so it is
        // true only until this supporter's first onResume and is never set back.
        private boolean firstResume = true;

        @Override
        public void onResume(LifecycleOwner owner) {
            MethodTracer.i(29553);
            // addObserver replays lifecycle events up to the owner's current state, so startAuth
            // on an already resumed page triggers onResume at once; that call is skipped because
            // the user has not yet left for the third-party app.
            if (firstResume && owner.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                firstResume = false;
                MethodTracer.o(29553);
                return;
            }
            firstResume = false;
            // 回到页面后重新开始授权超时计时
            MyTaskExecutor executor = MyTaskExecutor.INSTANCE;
            executor.removeIdleHandler(timeoutTask);
            // Each later resume, such as coming back from the third-party app, posts timeoutTask
            // to the main thread with a 5000 ms delay, giving the SDK callback that long after the
            // return to deliver a result.
            executor.postToMainDelayed(timeoutTask, 5000L);
            MethodTracer.o(29553);
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            MethodTracer.i(29554);
            MyTaskExecutor.INSTANCE.removeIdleHandler(timeoutTask);
            MethodTracer.o(29554);
        }

    };

    /** 注销生命周期回调 */
    private void unregister(LifecycleOwner owner) {
        MethodTracer.i(29565);
        MyTaskExecutor.INSTANCE.removeIdleHandler(timeoutTask);
        // Removing an observer that was never added is allowed by the Lifecycle API, so the first
        // startAuth can call this before any registration.
        owner.getLifecycle().removeObserver(lifecycleObserver);
        MethodTracer.o(29565);

    }

    /** 判断是否支持指定的平台 */
    public static boolean isSupportedType(int type) {
        MethodTracer.i(29562);
        boolean containsKey = platformNames.containsKey(type);
        MethodTracer.o(29562);
        return containsKey;

    }

    /**
     * Created on the first embedded success by dispatchLogin and reused for later logins; reset
     * releases it and nulls it, so the next success builds a fresh one.
     */
    private OthersLoginIdentityCase identityCase;

    /**
     * gender is whatever was passed to startAuth, -1 when started through startLogin; the stored
     * platform is the raw auth type 0 or 1, not the code from toPlatformCode.
     */
    private void handleAuthData(AuthUserInfoBean data, int type, int gender) {
        MethodTracer.i(29568);
        if (data != null) {
            BindPlatformInfo bindPlatformInfo = new BindPlatformInfo();
            bindPlatformInfo.setBindTime(data.getExpires_in());
            bindPlatformInfo.setGender(gender);
            bindPlatformInfo.setNickname(data.getNickname());
            bindPlatformInfo.setOpenId(data.getOpenId());
            bindPlatformInfo.setPlatform(type);
            bindPlatformInfo.setPortrait(data.getHeadimgurl());
            bindPlatformInfo.setToken(data.getToken());
            bindPlatformInfo.setUnionId(data.getUnionId());
            Logz.d("ThirdPlatromAuth doLogin");
            dispatchLogin(bindPlatformInfo, data);
        } else {
            // With no user info the user only sees an error toast; the listener is not called on
            // this path.
            SafeToast.show(ApplicationContext.getAppContext(),
                    ApplicationContext.getAppContext().getString(R.string.login_other_get_data_err),
                    Toast.LENGTH_SHORT);
        }
        MethodTracer.o(29568);

    }

    /**
     * 将授权方式类型转成登录逻辑中使用的平台类型
     */
    public static int toPlatformCode(int type) {
        // Maps auth type to login platform code: 0 (QQ) gives 3, 1 (WeChat) gives 2, and any other
        // type, for example 5, gives 0.
        if (type == 0) {
            return 3;
        } else if (type == 1) {
            return 2;
        }

        return 0;
    }

    /** 发起授权 */
    public void startLogin(Activity activity, LifecycleOwner owner, int type, OnOthersLoginListenter listenter) {
        MethodTracer.i(29567);
        startAuth(activity, owner, type, -1, listenter);
        MethodTracer.o(29567);
    }

    /** 发起授权 */
    public void startAuth(final Activity activity, final LifecycleOwner owner, final int type, final int gender, OnOthersLoginListenter listener) {
        MethodTracer.i(29563);
        // Stored before any check, so the uninstalled path, the timeout, the SDK callbacks and the
        // identity-case results all report to this listener; a second startAuth replaces the first
        // one's listener.
        this.listener = listener;
        //已显示未安装的提示，不再发起授权
        if ((type == 0 || type == 1)
                && LzAuthManager.getInstance().isClientInstalled(activity, type) instanceof ClientInstallState.Uninstalled) {
            // Only types 0 and 1 are checked for an installed client; when it is missing the user
            // sees a toast, the listener is cancelled, and no observer or authorization is
            // started.
            ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), ApplicationContext.getAppContext().getString(R.string.login_err_msg_uninstall));
            OnOthersLoginListenter loginListener = this.listener;
            if (loginListener != null) {
                loginListener.onCancel();
            }
            MethodTracer.o(29563);
            return;
        }

        Logz.tag("OthersLoginSupporter").i("发起授权 type=" + type);
        // Removing before re-adding leaves one observer even when startAuth repeats on the same
        // owner, and the re-add causes the replayed onResume that firstResume skips.
        unregister(owner);// 界面重新建立防止重复注册
        owner.getLifecycle().addObserver(lifecycleObserver);
        // The SDK call runs inside a MyTaskExecutor task, so startAuth can return before
        // authorization begins.
        MyTaskExecutor.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(29561);
                Logz.tag("OthersLoginSupporter").i("发起授权 type=" + type);
                LzAuthManager.getInstance().authorizePlatform(activity, owner, type, new OnAuthorizeCallback() {
                    /**
                     * 取消授权
                     */
                    @Override
                    public void onAuthorizeCanceled(final int type) {
                        MethodTracer.i(29559);
                        Logz.tag("OthersLoginSupporter").i("取消授权 type=" + type);
                        // Cancel and failure take the same path: notifyAuthFailed reports onCancel
                        // and the failure toast, then the observer is removed.
                        runOnUiThreadIfAlive(activity, new Runnable() {
                            @Override
                            public void run() {
                                MethodTracer.i(29556);
                                notifyAuthFailed();
                                unregister(owner);
                                MethodTracer.o(29556);
                            }
                        });
                        MethodTracer.o(29559);
                    }

                    /**
                     * 授权失败
                     */
                    @Override
                    public void onAuthorizeFailed(final int type, final AuthorizeError error) {
                        MethodTracer.i(29560);
                        // A null error is logged with an empty message.
                        Logz.tag("OthersLoginSupporter").i("授权信失败 type=" + type + ",error=" + (error != null ? error.getErrMsg() : ""));
                        runOnUiThreadIfAlive(activity, new Runnable() {
                            @Override
                            public void run() {
                                MethodTracer.i(29557);
                                notifyAuthFailed();
                                unregister(owner);
                                MethodTracer.o(29557);
                            }
                        });
                        MethodTracer.o(29560);
                    }

                    /**
                     * 授权成功，返回授权信息
                     */
                    @Override
                    public void onAuthorizeSucceeded(final int type, final AuthUserInfoBean bean) {
                        MethodTracer.i(29558);
                        runOnUiThreadIfAlive(activity, new Runnable() {
                            @Override
                            public void run() {
                                MethodTracer.i(29555);
                                // Standalone mode posts the result sticky, so a subscriber that
                                // registers after this activity finishes still receives it.
                                if (embedded) {
                                    /* 内嵌 */
                                    handleAuthData(bean, type, gender);
                                } else {
                                    /* 独立 */
                                    EventBus.getDefault().postSticky(new ThirdAuthEvent(bean));
                                    // Finishing is skipped when the activity is already destroyed.
                                    if (!AnyExtKt.isDestroy(activity)) {
                                        activity.finish();
                                    }
                                }
                                // Runs after either branch, detaching the observer so later
                                // resumes no longer post timeoutTask.
                                unregister(owner);
                                MethodTracer.o(29555);
                            }
                        });
                        MethodTracer.o(29558);
                    }
                }, null, null);
                MethodTracer.o(29561);
            }
        });
        MethodTracer.o(29563);
    }

    /** 通知授权失败 */
    private void notifyAuthFailed() {
        MethodTracer.i(29566);
        OnOthersLoginListenter currentListener = listener;
        if (currentListener != null) {
            // Order is listener onCancel, then the failure toast, then, only on a standalone page,
            // a sticky ThirdAuthEvent with null data for the previous page.
            currentListener.onCancel();
        }
        ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), ApplicationContext.getAppContext().getString(R.string.share_auth_fail));
        if (!embedded) {
            //独立页面，将错误通过事件，抛回上一个页面
            EventBus.getDefault().postSticky(new ThirdAuthEvent(null));
        }
        MethodTracer.o(29566);
    }

    /** 释放登录相关资源 */
    public void reset() {
        MethodTracer.i(29570);
        OthersLoginIdentityCase currentIdentityCase = identityCase;
        if (currentIdentityCase != null) {
            // The identity case is released before the reference is cleared, and clearing the
            // listener makes later SDK or identity-case callbacks skip all listener calls.
            currentIdentityCase.release();
            identityCase = null;
        }
        listener = null;
        MethodTracer.o(29570);
    }

    /** 分发登录 */
    private void dispatchLogin(BindPlatformInfo bindPlatformInfo, AuthUserInfoBean bean) {
        MethodTracer.i(29569);
        // Lazily built with this class as its callback, so its results come back through the four
        // forwarding methods below.
        if (identityCase == null) {
            identityCase = new OthersLoginIdentityCase();
            identityCase.setCallback(this);
        }
        // Platform 0 logs in through QQ and 1 through WeChat, which also gets the raw SDK bean;
        // any other value is ignored with no callback.
        if (bindPlatformInfo.getPlatform() == 0) {
            identityCase.loginQQ(bindPlatformInfo);
        } else if (bindPlatformInfo.getPlatform() == 1) {
            identityCase.loginWechat(bindPlatformInfo, bean);
        }
        MethodTracer.o(29569);
    }

    /** 账号需要注册，跳转到注册页面 */
    @Override
    public void onAccountNeedRegister(String accessToken, BindPlatformInfo bindPlatformInfo) {
        // Each forwarding callback reads the listener into a local first and does nothing once
        // reset has cleared it.
        MethodTracer.i(29571);
        OnOthersLoginListenter currentListener = listener;
        if (currentListener != null) {
            currentListener.onToRegisterPage(accessToken, bindPlatformInfo);
        }
        MethodTracer.o(29571);
    }

    /** 账号已登录，直接跳转主页 */
    @Override
    public void onLoginSuccess(PPSessionUserInfo userInfo) {
        MethodTracer.i(29572);
        OnOthersLoginListenter currentListener = listener;
        if (currentListener != null) {
            currentListener.onToHomePage(userInfo);
        }
        MethodTracer.o(29572);

    }

    /** 需要绑定手机，跳转到手机绑定页 */
    @Override
    public void onLoginBindPhone(PPSessionUserInfo userInfo, PhoneBoundScene scene) {
        MethodTracer.i(29573);
        OnOthersLoginListenter currentListener = listener;
        if (currentListener != null) {
            currentListener.onToPhoneBind(userInfo, scene);
        }
        MethodTracer.o(29573);
    }

    /** 发生异常情况，通知取消 */
    @Override
    public void onException() {
        // Identity-case errors end the flow as a cancel, without the failure toast that
        // notifyAuthFailed shows.
        MethodTracer.i(29574);
        OnOthersLoginListenter currentListener = listener;
        if (currentListener != null) {
            currentListener.onCancel();
        }
        MethodTracer.o(29574);
    }

    private void runOnUiThreadIfAlive(Activity activity, Runnable action) {
        MethodTracer.i(29564);
        // A destroyed activity drops the action entirely, so on that path neither the listener nor
        // unregister is called.
        if (!AnyExtKt.isDestroy(activity)) {
            activity.runOnUiThread(action);
        }
        MethodTracer.o(29564);
    }
}
