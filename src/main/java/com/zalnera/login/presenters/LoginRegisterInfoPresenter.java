/*
 * Drives the profile step that follows a login ticket: the view supplies a name and a chosen
 * gender, the presenter sends a registration request through the model, and the response code
 * picks what happens next. Phone-style registration sends a simple user record, while registration
 * with platform info sends a third-party auth record carrying the platform portrait. On success
 * the session and returned user go into userInfo and are handed to the others-login dispatcher,
 * whose callbacks pass the outcome back to the view. A separate request fetches a config that
 * tells the view whether to offer skipping and a retention dialog. selectGender should run before
 * either register call, since gender is read when the request is built.
 */
package com.zalnera.login.presenters;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.common.auth.UserAuthOperator;
import com.zalnera.common.disk.datastore.SharedPreferencesCommonUtils;
import com.zalnera.login.R;
import com.zalnera.login.beans.BindPlatformInfo;
import com.zalnera.login.beans.PPSessionUserInfo;
import com.zalnera.login.cobub.CobubEventUtils;
import com.zalnera.login.common.log.LoginLogServiceProvider;
import com.zalnera.login.compoents.LoginRegisterUserInfoComponent;
import com.zalnera.login.models.LoginRegisterInfoModel;
import com.zalnera.login.otherslogin.OthersLoginResultDispatcher;
import com.zalnera.login.otherslogin.PhoneBoundScene;
import com.zalnera.login.utils.AuthorizeDipatcher;
import com.dorvinia.cylavik.common.base.mvp.BaseObserver;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class LoginRegisterInfoPresenter extends BasePresenter implements LoginRegisterUserInfoComponent.IPresenter {

    /**
     * Built only in the code-0 branch of handleRegisterResult, and read by manualRegister and
     * dispatchOthersLogin when they run.
     */
    private PPSessionUserInfo userInfo;
    private LoginRegisterUserInfoComponent.IView view;
    private LoginRegisterUserInfoComponent.IModel model;
    /**
     * Reset to 0 at the start of each register call and afterwards only written to the log.
     */
    private long lizhiId;
    /**
     * Cleared to an empty string before each register request and replaced by the response session
     * on success, before userInfo is built from it.
     */
    private String sessionKey;
    /**
     * Stays -1 until selectGender runs; whichever request record a register call builds takes this
     * value as it stands.
     */
    private int gender = -1;

    /**
     * One dispatcher for the presenter's lifetime, built with the default authorizer and reused by
     * dispatchOthersLogin for every successful registration.
     */
    private final OthersLoginResultDispatcher othersLoginDispatcher =
            new OthersLoginResultDispatcher(OthersLoginResultDispatcher.createDefaultAuthorizer());

    /**
     * Only the view is passed in; the model is created here, and onDestroy later calls its own
     * onDestroy.
     */
    public LoginRegisterInfoPresenter(LoginRegisterUserInfoComponent.IView view) {
        this.view = view;
        model = new LoginRegisterInfoModel();
    }

    /** Nothing starts with the component: requests start from the view's actions. */
    @Override
    public void onStartLogic() {
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(29623);
        // Base teardown runs first, then the model's onDestroy is called if a model is set.
        super.onDestroy();
        if (model != null) {
            model.onDestroy();
        }
        MethodTracer.o(29623);
    }

    @Override
    public void selectGender(int gender) {
        MethodTracer.i(29624);
        this.gender = gender;
        // Only gender 0 shows the check, so selectGender(0) passes true and any other value, such
        // as 1, passes false, while the stored value is kept as given for the next request.
        view.showGenderCheck(gender == 0);
        MethodTracer.o(29624);
    }

    @Override
    public void registerPersonInfoPhone(String loginTicket, String registerKey) {
        MethodTracer.i(29625);
        // Both fields are reset before the guard, so even a call that returns early leaves no
        // session from an earlier attempt.
        this.lizhiId = 0;
        this.sessionKey = "";
        if (model == null || view == null) {
            MethodTracer.o(29625);
            return;
        }
        view.showProgressAction();
        LZModelsPtlbuf.simpleUser.Builder builder = LZModelsPtlbuf.simpleUser.newBuilder();
        builder.setGender(gender);
        builder.setName(view.getName());
        ZalneRaBusiness.ppUserPlus.Builder ppUserplusBuilder = ZalneRaBusiness.ppUserPlus.newBuilder();
        ppUserplusBuilder.setUser(builder.build());
        // The profile travels as the user argument with the third-party argument null, the reverse
        // of registerPersonInfoOthersLogin.
        model.requestPPNewRegister(loginTicket, ppUserplusBuilder.build(), null).subscribe(new MvpBaseObserver(this) {
            // Not an override: onSuccess casts the result and calls it. A null response or one
            // without a code shows the timeout toast and never reaches handleRegisterResult.
            public void handleRegisterUser(ZalneRaBusiness.ResponsePPRegisterUser response) {
                MethodTracer.i(29611);
                view.dismissProgressAction(false);
                if (response == null || !response.hasRcode()) {
                    ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), ApplicationContext.getAppContext().getString(R.string.login_err_msg_time_out));
                    MethodTracer.o(29611);
                    return;
                }
                handleRegisterResult(response, registerKey, loginTicket, null);
                MethodTracer.o(29611);
            }

            @Override
            public void onError(Throwable e) {
                MethodTracer.i(29612);
                super.onError(e);
                // On failure the progress is dismissed with true, unlike false when a response
                // arrives, and the same timeout toast as for a missing code is shown.
                view.dismissProgressAction(true);
                ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), ApplicationContext.getAppContext().getString(R.string.login_err_msg_time_out));
                MethodTracer.o(29612);
            }

            @Override
            public void onSuccess(Object obj) {
                MethodTracer.i(29613);
                // The cast expects the model to emit a ResponsePPRegisterUser; any other type
                // throws ClassCastException here.
                handleRegisterUser((ZalneRaBusiness.ResponsePPRegisterUser) obj);
                MethodTracer.o(29613);
            }
        });
        MethodTracer.o(29625);
    }

    private void manualRegister(String positiveKey, BindPlatformInfo info) {
        MethodTracer.i(29629);
        // The view is told to register manually only after AuthorizeDipatcher calls back and only
        // if the view is still set then; userInfo is read from the field when onResult runs, not
        // when dispatch is called.
        AuthorizeDipatcher.dispatch(userInfo, new AuthorizeDipatcher.onAuthorizeDipatcherCallback() {
            @Override
            public void onResult() {
                MethodTracer.i(29620);
                if (view != null) {
                    view.onManualRegister(userInfo, positiveKey, info);
                }
                MethodTracer.o(29620);
            }
        });
        MethodTracer.o(29629);
    }

    private void dispatchOthersLogin(PhoneBoundScene phoneBoundScene) {
        MethodTracer.i(29630);
        // The dispatcher chooses between a finished login and a phone-binding step from userInfo
        // and the scene; each callback forwards its own arguments to the view, not the field.
        othersLoginDispatcher.dispatchResult(userInfo, phoneBoundScene, new OthersLoginResultDispatcher.Callback() {
            @Override
            public void onLoginSuccess(PPSessionUserInfo userInfo) {
                MethodTracer.i(29621);
                if (view != null) {
                    view.onRegisterResult(userInfo);
                }
                MethodTracer.o(29621);
            }

            @Override
            public void onLoginBindPhone(PPSessionUserInfo userInfo, PhoneBoundScene scene) {
                MethodTracer.i(29622);
                if (view != null) {
                    view.onLoginBindPhone(userInfo, scene);
                }
                MethodTracer.o(29622);
            }
        });
        MethodTracer.o(29630);
    }

    @Override
    public void registerPersonInfoOthersLogin(String loginTicket, final BindPlatformInfo info, final String positiveKey) {
        MethodTracer.i(29627);
        this.lizhiId = 0;
        this.sessionKey = "";
        if (model == null || view == null) {
            MethodTracer.o(29627);
            return;
        }
        // Without platform info there is no portrait to send, so the call ends before any progress
        // is shown or request is made.
        if (info == null) {
            MethodTracer.o(29627);
            return;
        }
        view.showProgressAction();
        // Null name and portrait become empty strings first, because protobuf builder setters
        // throw on null values.
        ZalneRaBusiness.structThirdPartyAuth thirdPartyAuth = ZalneRaBusiness.structThirdPartyAuth.newBuilder().setName(view.getName() == null ? "" : view.getName()).setGender(gender)
                .setPortrait(info.getPortrait() == null ? "" : info.getPortrait())
                .build();
        // Here the user argument is null and the auth record carries the profile instead.
        model.requestPPNewRegister(loginTicket, null, thirdPartyAuth).subscribe(new MvpBaseObserver(this) {
            public void handleRegisterUser(ZalneRaBusiness.ResponsePPRegisterUser response) {
                MethodTracer.i(29614);
                view.dismissProgressAction(false);
                if (response == null || !response.hasRcode()) {
                    ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), ApplicationContext.getAppContext().getString(R.string.login_err_msg_time_out));
                    MethodTracer.o(29614);
                    return;
                }
                // positiveKey takes the place that registerKey has on the phone path, and info is
                // non-null, which changes how handleRegisterResult labels and stores the result.
                handleRegisterResult(response, positiveKey, loginTicket, info);
                MethodTracer.o(29614);
            }

            @Override
            public void onError(Throwable e) {
                MethodTracer.i(29615);
                super.onError(e);
                view.dismissProgressAction(true);
                ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), ApplicationContext.getAppContext().getString(R.string.login_err_msg_time_out));
                MethodTracer.o(29615);
            }

            @Override
            public void onSuccess(Object obj) {
                MethodTracer.i(29616);
                handleRegisterUser((ZalneRaBusiness.ResponsePPRegisterUser) obj);
                MethodTracer.o(29616);
            }
        });
        MethodTracer.o(29627);
    }

    private void handleRegisterResult(ZalneRaBusiness.ResponsePPRegisterUser response, String registerKey, String loginTicket, BindPlatformInfo info) {
        MethodTracer.i(29626);
        // The log key defaults to the caller's key; platform 0 and 1 replace it with fixed labels
        // and any other platform keeps it. For example, info with platform 1 logs the second label
        // whatever key was passed.
        String logRegisterKey = registerKey;
        if (info != null && info.getPlatform() == 0) {
            logRegisterKey = "qq";
        } else if (info != null && info.getPlatform() == 1) {
            logRegisterKey = "wechat";
        }

        int rCode = response.getRcode();
        // Code 0 is the only branch that builds userInfo and dispatches; 1 shows a retry toast, 3
        // falls back to manual registration, and every other code reports failure and shows any
        // prompt.
        if (rCode == 0) {
            // A missing scene field is passed as null instead of the protobuf default, together
            // with the fixed register tag.
            PhoneBoundScene phoneBoundScene = PhoneBoundScene.fromProtocolValue(
                    response.hasPhoneBoundScene() ? Integer.valueOf(response.getPhoneBoundScene()) : null,
                    "register"
            );
            CobubEventUtils.reportRegisterSuccess(1, logRegisterKey, rCode);
            // The session is stored before userInfo is created because create is called with this
            // field.
            this.sessionKey = response.getSession();
            Logz.i("register successfully,query info now");
            Logz.d("query auth userinfo now! lizhiId: %s", lizhiId);
            // Both branches dispatch; without a user in the response, userInfo carries only the
            // session.
            if (response.hasUser()) {
                userInfo = PPSessionUserInfo.create(sessionKey, response.getUser());
                dispatchOthersLogin(phoneBoundScene);
            } else {
                userInfo = PPSessionUserInfo.create(sessionKey, null);
                dispatchOthersLogin(phoneBoundScene);
            }

            // The bound-phone flag is pushed only when the response includes it; an absent field
            // leaves the operator untouched.
            if (response.hasIsPhoneBound()) {
                UserAuthOperator.Companion.get().updateBindPhone(response.getIsPhoneBound());
            }
            // Only the phone path, where info is null, records the login type; a key outside the
            // four cases records nothing.
            if (info == null) {
                // remember which way the user registered
                switch (registerKey) {
                    case "phone":
                        SharedPreferencesCommonUtils.setLoginBeforeType(1);
                        break;
                    case "qq":
                        SharedPreferencesCommonUtils.setLoginBeforeType(3);
                        break;
                    case "wechat":
                        SharedPreferencesCommonUtils.setLoginBeforeType(2);
                        break;
                    case "一键认证":
                        SharedPreferencesCommonUtils.setLoginBeforeType(4);
                        break;
                }
            }
        } else if (rCode == 1) {
            ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(),
                    ApplicationContext.getAppContext().getString(R.string.login_err_msg_out_time_error_retry));
        } else if (rCode == 3) {
            if (response.hasPrompt()) {
                PromptUtil.getInstance().showPrompt(response.getPrompt());
            }
            // The login ticket is passed as the positive key, and info is null when this comes
            // from the phone path.
            manualRegister(loginTicket, info);
        } else {
            // Only this branch reports with 0; codes 1 and 3 report no event.
            CobubEventUtils.reportRegisterSuccess(0, logRegisterKey, rCode);
            if (response.hasPrompt()) {
                PromptUtil.getInstance().showPrompt(response.getPrompt());
            }
        }
        MethodTracer.o(29626);
    }

    @Override
    public void startCheckShowIgnoreLoginView() {
        MethodTracer.i(29628);
        // The request carries only the common head built by PBHelper.
        ZalneRaBusiness.RequestPPRegisterLoginConfig.Builder requestBuilder = ZalneRaBusiness.RequestPPRegisterLoginConfig.newBuilder();
        requestBuilder.setHead(PBHelper.buildHead());

        ZalneRaBusiness.ResponsePPRegisterLoginConfig.Builder responseBuilder = ZalneRaBusiness.ResponsePPRegisterLoginConfig.newBuilder();
        // The task sends the request under the given op and fills the response builder, which the
        // map step below builds into a message.
        PBRxTask task = new PBRxTask<>(requestBuilder, responseBuilder);
        task.setOP(12324);
        task.observe()
                .map((Function<ZalneRaBusiness.ResponsePPRegisterLoginConfig.Builder, ZalneRaBusiness.ResponsePPRegisterLoginConfig>) builder -> {
                    MethodTracer.i(29631);
                    ZalneRaBusiness.ResponsePPRegisterLoginConfig config = builder.build();
                    MethodTracer.o(29631);
                    return config;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    // The view gets the server flag and the retention popup only for code 0; a
                    // missing or other code passes false and shows no dialog.
                    public void handleRegisterLoginConfig(ZalneRaBusiness.ResponsePPRegisterLoginConfig response) {
                        MethodTracer.i(29617);
                        LoginLogServiceProvider.get().getLoginRetentionLog().d("显示挽留弹窗 hasRetentionPopup=" + response.hasRetainPopup() + ",code=" + response.getRcode());
                        if (response.hasRcode() && response.getRcode() == 0) {
                            if (view != null) {
                                view.onIgnoreViewConfig(response.getRegisterLoginConfig());
                                view.showRetentionDialog(response.getRetainPopup(),response.getRetainPopupTextImg());
                            }
                        } else {
                            if (view != null) {
                                view.onIgnoreViewConfig(false);
                            }
                        }
                        MethodTracer.o(29617);
                    }

                    @Override
                    public void onError(Throwable e) {
                        MethodTracer.i(29618);
                        // An error falls back to the same false config as a non-zero code, so the
                        // view is not left waiting on a decision.
                        super.onError(e);
                        if (view != null) {
                            view.onIgnoreViewConfig(false);
                        }
                        MethodTracer.o(29618);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        MethodTracer.i(29619);
                        handleRegisterLoginConfig((ZalneRaBusiness.ResponsePPRegisterLoginConfig) obj);
                        MethodTracer.o(29619);
                    }
                });
        MethodTracer.o(29628);
    }
}
