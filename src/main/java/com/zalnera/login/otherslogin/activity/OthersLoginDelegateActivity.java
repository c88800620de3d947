/*
 * Runs a third-party login or authorization inside a short-lived activity and reports the outcome.
 * A static starter puts the type and a doLogin flag in the Intent. onCreate then takes one of two
 * paths: it fetches the device gender and calls startAuth with a CallbackForwarder, or it calls
 * startLogin with an adapter that only finishes on cancel. The forwarder records the outcome in
 * the instance fields, dispatchCallback turns them into one call on the listener kept by
 * OthersLoginDelgateHolder, and the activity finishes. A static flag makes both starters ignore
 * calls from onCreate until the instance releases it.
 */
package com.zalnera.login.otherslogin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zalnera.common.disk.datastore.SharedPreferencesCommonUtils;
import com.zalnera.login.R;
import com.zalnera.login.beans.BindPlatformInfo;
import com.zalnera.login.beans.PPSessionUserInfo;
import com.zalnera.login.cobub.CobubEventUtils;
import com.zalnera.login.models.DeviceGenderViewModel;
import com.zalnera.login.otherslogin.OthersLoginSupporter;
import com.zalnera.login.otherslogin.PhoneBoundScene;
import com.zalnera.login.otherslogin.listenters.OnOthersLoginAdapter;
import com.zalnera.login.otherslogin.listenters.OnOthersLoginListenter;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.lzlogan.Logz;

/**
 * Activity that runs a third-party login or authorization and forwards the result
 * to the listener held by {@link OthersLoginDelgateHolder}.
 */
public class OthersLoginDelegateActivity extends BaseActivity {

    /**
     * Shared by all instances: it is true from onCreate until releaseLoginFlag runs, and both
     * starters return without launching while it is true.
     */
    private static boolean loginInProgress = false;

    private int loginType;
    /**
     * Outcome fields written by CallbackForwarder; dispatchCallback chooses the listener call from
     * which of them are set.
     */
    private BindPlatformInfo bindPlatformInfo;
    private PPSessionUserInfo userInfo;
    private PhoneBoundScene boundScene = null;
    private String registerCode;

    /**
     * Makes releaseLoginFlag act once per instance, since both finish and onDestroy call it, so a
     * later onDestroy cannot clear a flag that a newer instance has set.
     */
    private boolean loginFlagReleased = false;

    private OthersLoginSupporter supporter;

    private DeviceGenderViewModel genderViewModel;

    /**
     * Used when doLogin is true. Types 0 and 1 each report their own click event, and other
     * supported types report none. The gender for the host's id is then fetched, and the login
     * continues in that callback.
     */
    private void requestGenderAndLogin(int type) {
        if (OthersLoginSupporter.isSupportedType(type)) {
            if (type == 0) {
                CobubEventUtils.reportQqAuthClick();
            }
            if (type == 1) {
                CobubEventUtils.reportWechatAuthClick();
            }
            genderViewModel.requestGender(ModuleServiceUtil.HostService.hostModuleService.getGiuid(),
                    this, integerGender -> {
                        loginWithGender(type, integerGender);
                    });
        }
    }

    /**
     * Entry for a full login. It stores the listener in the holder before launching so
     * dispatchCallback can reach it, skips storing it for an unsupported type or while a login
     * runs, and always adds FLAG_ACTIVITY_NEW_TASK.
     */
    public static void onStartLogin(Context context, int type, OnOthersLoginListenter listener) {
        if (!OthersLoginSupporter.isSupportedType(type)) {
            return;
        }
        if (loginInProgress) {
            return;
        }
        OthersLoginDelgateHolder.getInstance().setListener(listener);
        Intent intent = new Intent(context, OthersLoginDelegateActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("doLogin", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Entry for authorization only (doLogin false). It stores no listener and adds
     * FLAG_ACTIVITY_NEW_TASK only when context is not an Activity, since Android requires it when
     * starting from a non-Activity context.
     */
    public static void thirdAuth(Context context, int type) {
        if (!OthersLoginSupporter.isSupportedType(type)) {
            return;
        }
        if (loginInProgress) {
            return;
        }
        Intent intent = new Intent(context, OthersLoginDelegateActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("doLogin", false);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Path for doLogin false: the adapter's register and home callbacks do nothing, so this path
     * finishes the activity only on cancel and never calls dispatchCallback.
     */
    private void loginWithSupporter(int type) {
        if (OthersLoginSupporter.isSupportedType(type)) {
            supporter = new OthersLoginSupporter(false);
            supporter.startLogin(this, this, type, new OnOthersLoginAdapter() {
                @Override
                public void onToRegisterPage(String code, BindPlatformInfo info) {
                }

                @Override
                public void onToHomePage(PPSessionUserInfo sessionInfo) {
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    OthersLoginDelegateActivity.this.finish();
                }
            });
        }
    }

    /**
     * Reuses an existing supporter or makes one with true; the forwarder routes each outcome back
     * to this instance.
     */
    private void loginWithGender(int type, Integer genderInt) {
        if (supporter == null) {
            supporter = new OthersLoginSupporter(true);
        }
        supporter.startAuth(this, this, type, genderInt, new CallbackForwarder(this));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        genderViewModel = new ViewModelProvider(this).get(DeviceGenderViewModel.class);
        // Set before either path starts, so start requests are dropped from here until
        // releaseLoginFlag runs.
        loginInProgress = true;
        // A missing type reads as 0, and a missing doLogin reads as true, which is the full login
        // path.
        loginType = getIntent().getIntExtra("type", 0);
        boolean doLogin = getIntent().getBooleanExtra("doLogin", true);
        if (doLogin) {
            requestGenderAndLogin(loginType);
        } else {
            loginWithSupporter(loginType);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag even when the activity is destroyed without finish having run.
        releaseLoginFlag();
        if (supporter != null) {
            supporter.reset();
        }
        supporter = null;
    }

    /**
     * Makes one listener call from the recorded fields. userInfo comes first and leads to phone
     * bind when a scene other than null or NONE is set, otherwise to the home page. Failing that,
     * bindPlatformInfo leads to the register page, and with neither set the call is onCancel. For
     * example, onToPhoneBind with scene NONE ends in onToHomePage.
     */
    protected void dispatchCallback() {
        OnOthersLoginListenter onOthersLoginListener = OthersLoginDelgateHolder.getInstance().getListener();
        Logz.tag("OthersLoginDelegateActivity").i(("onCallback ----> onOthersLoginListener=" + onOthersLoginListener));
        if (userInfo != null) {
            if (onOthersLoginListener != null) {
                if (boundScene != null && boundScene != PhoneBoundScene.NONE) {
                    onOthersLoginListener.onToPhoneBind(userInfo, boundScene);
                } else {
                    onOthersLoginListener.onToHomePage(userInfo);
                }
                // The last login platform is saved only when a listener received the user info.
                SharedPreferencesCommonUtils.setLoginBeforeType(OthersLoginSupporter.toPlatformCode(loginType));
            }
        } else if (bindPlatformInfo != null) {
            if (onOthersLoginListener != null) {
                onOthersLoginListener.onToRegisterPage(registerCode, bindPlatformInfo);
            }
        } else {
            if (onOthersLoginListener != null) {
                onOthersLoginListener.onCancel();
            }
        }
        // Cleared in every branch, so a stored listener gets at most one call from here.
        OthersLoginDelgateHolder.getInstance().clearListener();
    }

    @Override
    public void finish() {
        super.finish();
        // Released here as well as in onDestroy, so a new login can start as soon as this one
        // finishes.
        releaseLoginFlag();
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
    }

    private void releaseLoginFlag() {
        if (!loginFlagReleased) {
            loginFlagReleased = true;
            loginInProgress = false;
        }
    }

    /**
     * Each callback records its data through the static setters, calls dispatchCallback, then
     * finishes the activity. onCancel records nothing, so dispatch uses whatever fields are
     * already set.
     */
    static class CallbackForwarder implements OnOthersLoginListenter {

        final OthersLoginDelegateActivity activity;

        CallbackForwarder(OthersLoginDelegateActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onToRegisterPage(String code, BindPlatformInfo platformInfo) {
            setRegisterCode(activity, code);
            setBindPlatformInfo(activity, platformInfo);
            activity.dispatchCallback();
            activity.finish();
        }

        @Override
        public void onToHomePage(PPSessionUserInfo sessionInfo) {
            setUserInfo(activity, sessionInfo);
            activity.dispatchCallback();
            activity.finish();
        }

        @Override
        public void onToPhoneBind(PPSessionUserInfo sessionInfo, PhoneBoundScene scene) {
            Logz.tag("OthersLoginLog").i("account need phoneBind");
            setUserInfo(activity, sessionInfo);
            setBoundScene(activity, scene);
            activity.dispatchCallback();
            activity.finish();
        }

        @Override
        public void onCancel() {
            activity.dispatchCallback();
            activity.finish();
        }
    }

    static void setRegisterCode(OthersLoginDelegateActivity activity, String code) {
        activity.registerCode = code;
    }

    static void setBindPlatformInfo(OthersLoginDelegateActivity activity, BindPlatformInfo platformInfo) {
        activity.bindPlatformInfo = platformInfo;
    }

    static void setUserInfo(OthersLoginDelegateActivity activity, PPSessionUserInfo sessionInfo) {
        activity.userInfo = sessionInfo;
    }

    static void setBoundScene(OthersLoginDelegateActivity activity, PhoneBoundScene scene) {
        activity.boundScene = scene;
    }

}
