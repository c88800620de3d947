/*
 * Drives the identity-verification entry screen as an MVP presenter. The view calls
 * checkVerifyIdentity, and the server's answer sends the flow one of two ways: to a two-element
 * identity check that ends in manual authentication, or to a parameter request for a third-party
 * face verification. Repositories are built in onCreate and released in onDestroy, so every
 * request method needs onCreate to have run first. All view calls go through viewProxy, which
 * forwards them to a softly held view and returns null once that view is gone or onDestroy has
 * run. Parameter results arrive in ZhiMaParameterCallback, which writes serverCookie, bizNo,
 * merchantId and returnUrl back into this presenter and starts face verification with this
 * presenter as the callback; onVerifyResponse then fetches the final result.
 */
package com.dorvinia.cylavik.authentication.mvp.presenters;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.cylavik.verify.protocol.LiZhiCommonVerify;
import com.dorvinia.cylavik.authentication.R;
import com.dorvinia.cylavik.authentication.beans.StructVERIdentity;
import com.dorvinia.cylavik.authentication.manager.impl.LZAuthenticationManager;
import com.dorvinia.cylavik.authentication.manager.impl.ThirdPartyVerifyManager;
import com.dorvinia.cylavik.authentication.mvp.contract.EntryAuthContract;
import com.dorvinia.cylavik.authentication.mvp.repository.BusinessPropertyRepository;
import com.dorvinia.cylavik.authentication.mvp.repository.CheckDualElementsRepository;
import com.dorvinia.cylavik.authentication.mvp.repository.CheckVerifyIdentityRepository;
import com.dorvinia.cylavik.authentication.mvp.repository.ZhiMaRepository;
import com.dorvinia.cylavik.authentication.mvp.repository.callback.IBusinessPropertyListener;
import com.dorvinia.cylavik.authentication.mvp.repository.callback.ICheckDualListener;
import com.dorvinia.cylavik.authentication.mvp.repository.callback.ICheckVerifyIdentityListener;
import com.dorvinia.cylavik.authentication.mvp.repository.callback.IZhiMaVerifyResultListener;
import com.dorvinia.cylavik.authentication.utils.AuthRDSUtil;
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.authentication.utils.ZmCertificationUtil;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.lang.ref.SoftReference;
import java.lang.reflect.Proxy;
import java.util.Map;

public class EntryAuthPresenter implements EntryAuthContract.IEntryAuthPresenter, ThirdPartyVerifyManager.FaceVerifyCallback {
    private CheckVerifyIdentityRepository checkVerifyIdentityRepository;
    private ZhiMaRepository zhiMaRepository;
    private CheckDualElementsRepository checkDualElementsRepository;
    private BusinessPropertyRepository businessPropertyRepository;
    /**
     * Held softly so the presenter does not keep the view alive. It is cleared and set to null in
     * onDestroy, after which viewProxy turns every call into a no-op that returns null.
     */
    private SoftReference<EntryAuthContract.IView> viewReference;
    /**
     * Package-visible so ZhiMaParameterCallback reports to the view through the same null-guarded
     * forwarding path.
     */
    final EntryAuthContract.IView viewProxy;
    /**
     * These four fields start empty. ZhiMaParameterCallback fills them on a successful parameter
     * request, and onRestoreInstanceState fills them after recreation. fetchZhimaVerifyResult
     * later sends bizNo and serverCookie.
     */
    String serverCookie = "";
    String bizNo = "";
    String merchantId = "";
    String returnUrl = "";


    public EntryAuthPresenter(EntryAuthContract.IView view) {
        viewReference = new SoftReference<>(view);
        // The proxy implements only the interfaces declared directly on the view's own class, so
        // the cast needs that class itself to list IView. Each call is forwarded by reflection to
        // the current view.
        viewProxy = (EntryAuthContract.IView) Proxy.newProxyInstance(view.getClass().getClassLoader(),
                view.getClass().getInterfaces(),
                (o, method, objects) -> {
                    MethodTracer.i(64410);
                    // Both checks are needed: the reference field becomes null in onDestroy, and
                    // the referent becomes null once the soft reference is cleared.
                    if (viewReference != null && viewReference.get() != null) {
                        Object result = method.invoke(viewReference.get(), objects);
                        MethodTracer.o(64410);
                        return result;
                    } else {
                        MethodTracer.o(64410);
                        return null;
                    }
                });
    }

    private void loadBusinessProperty() {
        MethodTracer.i(64400);
        // Fire-and-forget: a failure is ignored. On success, the property's name and minor
        // contract are stored in LZAuthenticationManager as its biz number and device id.
        businessPropertyRepository.requestBusinessProperty(LZAuthenticationManager.getCertType(), new IBusinessPropertyListener() {
            @Override
            public void onBusinessPropertyFail() {
            }

            @Override
            public void onBusinessPropertySuccess(LiZhiCommonVerify.ResponseCommonVERBusinessProperty property) {
                MethodTracer.i(63968);
                Logz.tag("EntryAuthPresenter").i(" onBusinessPropertySuccess " + "mBusinessName :%s, mMinorContract : %s ", property.getName(), property.getMinorContract());
                LZAuthenticationManager.setBizNo(property.getName());
                LZAuthenticationManager.setDeviceId(property.getMinorContract());
                MethodTracer.o(63968);
            }
        });
        MethodTracer.o(64400);
    }

    private void fetchZhimaVerifyResult() {
        MethodTracer.i(64406);
        Logz.tag("EntryAuthPresenter").i("fetchZmVerifyResult bizNo:%s,mReturnUrl:%s", bizNo, returnUrl);
        // Two cookies are sent: serverCookie is this presenter's field taken from the parameter
        // response, while cookie is read from the manager at call time. The same certType and
        // cookie are reused in the report on either outcome.
        final int certType = LZAuthenticationManager.getVerifyingInt();
        final String cookie = LZAuthenticationManager.getServerCookie();
        zhiMaRepository.requestZhiMaVerifyResult(certType, bizNo, serverCookie, cookie, new IZhiMaVerifyResultListener() {
            @Override
            public void onZhiMaVerifyResultFail(int rCode, String message) {
                MethodTracer.i(64303);
                AuthRDSUtil.reportAlipayVerifyResult(rCode, certType, bizNo, cookie, message);
                // The third argument is false on both paths here; only ZhiMaParameterCallback can
                // pass true, and only for code 1.
                viewProxy.onZmVerifyResult(false, message, false);
                MethodTracer.o(64303);
            }

            @Override
            public void onZhiMaVerifyResultSuccess(LiZhiCommonVerify.ResponseCommonZhimaVerifyResult pbResp) {
                MethodTracer.i(64302);
                AuthRDSUtil.reportAlipayVerifyResult(pbResp.getRcode(), certType, bizNo, cookie, "");
                viewProxy.onZmVerifyResult(true, "", false);
                MethodTracer.o(64302);
            }
        });
        MethodTracer.o(64406);

    }

    private void reportVerifyStatus(Map resultMap) {
        MethodTracer.i(64404);
        if (resultMap != null) {
            // A missing reason becomes an empty memo. resultStatus is passed as found, so it is
            // null when absent, and a null map reports nothing at all.
            String resultMemo = resultMap.containsKey("reason") ? (String) resultMap.get("reason") : "";
            AuthRDSUtil.reportSdkVerifyResult((String) resultMap.get("resultStatus"),
                    LZAuthenticationManager.getAuthToken(), LZAuthenticationManager.getServerCookie(), resultMemo);
        }
        MethodTracer.o(64404);
    }


    /**
     * 支付宝人脸识别三方
     */
    private void startZmSdkVerify() {
        MethodTracer.i(64405);
        // aliType 1 shows a dialog instead of sending a request. Any other value sets business
        // state 3 and is passed through the request into ZhiMaParameterCallback, which continues
        // to the face check only when it equals 3.
        final int aliType = ZmCertificationUtil.getCertificationStatus(LZAuthApplicationContext.getContext());
        //支付宝人脸识别
        if (aliType == 1) {
            LZAuthenticationManager.setBusinessState(1);
            viewProxy.getActivity().showPositiveNavigateDialog(viewProxy.getActivity().getString(R.string.authentication_upload_identity_tips), viewProxy.getActivity().getString(R.string.authentication_alipay_install), viewProxy.getActivity().getString(R.string.authentication_alipay_install_no), viewProxy.getActivity().getString(R.string.authentication_alipay_install_yes), () -> {
                MethodTracer.i(64409);
                // The first dialog action opens a fixed web address through an ACTION_VIEW intent.
                // The second falls back to checkDual(false), the non-guardian manual path.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://m.alipay.com"));
                viewProxy.getActivity().startActivity(intent);
                MethodTracer.o(64409);
            }, () -> {
                MethodTracer.i(64408);
                checkDual(false);
                MethodTracer.o(64408);
            }, false);
        } else {
            LZAuthenticationManager.setBusinessState(3);
            AuthRDSUtil.reportVerifyType(3);
            final int certType = LZAuthenticationManager.getCertType();
            Logz.tag("EntryAuthPresenter").i("startZmSDKVerify mBusinessId:%d", certType);
            final int verifying = LZAuthenticationManager.getVerifyingInt();
            final String scheme = LZAuthenticationManager.getScheme();
            final String serverCookieValue = LZAuthenticationManager.getServerCookie();
            String metaInfos = LZAuthenticationManager.getMetaInfos();
            // The callback captures verifying, certType, the cookie read here and aliType, so its
            // reports use these request-time values even if the manager's values change later.
            zhiMaRepository.requestZhiMaParameter(verifying, certType, LZAuthenticationManager.getIdentity(), aliType, scheme, serverCookieValue, metaInfos,
                    new ZhiMaParameterCallback(this, verifying, certType, serverCookieValue, aliType));
        }
        MethodTracer.o(64405);
    }


    @Override
    public void checkDual(boolean isAguard) {
        MethodTracer.i(64401);
        StructVERIdentity identity = LZAuthenticationManager.getIdentity();
        Logz.tag("EntryAuthPresenter").i(" 1.0.48" + " checkDual  LZAuthenticationManager.getIdentity().iDType :%d ", identity.idType);
        // Only idType 1 goes through the remote name and number check; any other type skips
        // straight to manual authentication with the caller's isAguard flag.
        if (identity.idType != 1) {
            viewProxy.toManualAuth(isAguard);
            MethodTracer.o(64401);
            return;
        }
        checkDualElementsRepository.checkDualElements(identity.name, identity.idNumber, new ICheckDualListener() {
            @Override
            public void onCheckDualFail() {
                MethodTracer.i(64054);
                // A transport failure shows the network text, distinct from the dual-check failure
                // text used when the server rejects the pair.
                viewProxy.checkVerifyIdentityFail(LZAuthApplicationContext.getContext().getString(R.string.authentication_dual_check_network_fail));
                MethodTracer.o(64054);
            }

            @Override
            public void onCheckDualSuccess(LiZhiCommonVerify.ResponseCommonVERCheckDualElements pbResp) {
                MethodTracer.i(64053);
                Logz.tag("EntryAuthPresenter").i(" onCheckDualSuccess : CheckResult : %d", pbResp.getCheckResult());
                // A check result of 0 is the only pass and leads to manual authentication with the
                // same isAguard flag captured from the outer call.
                if (pbResp.getCheckResult() == 0) {
                    viewProxy.toManualAuth(isAguard);
                } else {
                    viewProxy.checkVerifyIdentityFail(LZAuthApplicationContext.getContext().getString(R.string.authentication_dual_check_fail));
                }
                MethodTracer.o(64053);
            }
        });
        MethodTracer.o(64401);
    }

    @Override
    public void checkVerifyIdentity() {
        MethodTracer.i(64402);
        checkVerifyIdentityRepository.checkVerifyIdentity(LZAuthenticationManager.getCertType(), LZAuthenticationManager.getIdentity(), new ICheckVerifyIdentityListener() {
            @Override
            public void onCheckVerifyFail(String failedReason) {
                MethodTracer.i(64150);
                Logz.tag("EntryAuthPresenter").i("onCheckVerifyFail  failedReason : %s", failedReason);
                viewProxy.checkVerifyIdentityFail(failedReason);
                MethodTracer.o(64150);
            }

            @Override
            public void onCheckVerifySuccess(LiZhiCommonVerify.ResponseCommonVERCheckVerifyIdentity pbResp) {
                MethodTracer.i(64149);
                Logz.tag("EntryAuthPresenter").i("onCheckVerifySuccess LiZhiCommonVerify.ResponseVERCheckVerifyIdentity : %s" + ", pbResp.getSuccessType() : %d", pbResp, pbResp.getSuccessType());
                // successType 0 branches on idType: 1 goes to the face flow in startZmSdkVerify,
                // and other types go to checkDual(false). successType 1 goes to checkDual(true)
                // with no face step. Any other value ends in the identity-fail message.
                if (pbResp.getSuccessType() == 0) {
                    //本人认证通过
                    if (LZAuthenticationManager.getIdentity().idType == 1) {
                        startZmSdkVerify();

                    } else {
                        checkDual(false);
                    }
                } else if (pbResp.getSuccessType() == 1) {
                    Logz.tag("EntryAuthPresenter").i("checkVerifyIdentity 监护人认证");
                    //监护人认证通过，免人脸认证
                    checkDual(true);
                } else {
                    viewProxy.checkVerifyIdentityFail(LZAuthApplicationContext.getContext().getString(R.string.authentication_dual_check_identity_fail));
                }
                MethodTracer.o(64149);
            }
        });
        MethodTracer.o(64402);
    }

    @Override
    public void onCreate() {
        MethodTracer.i(64396);
        // Repositories are created here, not in the constructor, so checkVerifyIdentity and
        // checkDual must not be called before onCreate.
        checkVerifyIdentityRepository = new CheckVerifyIdentityRepository();
        zhiMaRepository = new ZhiMaRepository();
        checkDualElementsRepository = new CheckDualElementsRepository();
        businessPropertyRepository = new BusinessPropertyRepository();
        loadBusinessProperty();
        MethodTracer.o(64396);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onNewIntent() {
        MethodTracer.i(64399);
        Logz.tag("EntryAuthPresenter").i("onNewIntent");
        MethodTracer.o(64399);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        MethodTracer.i(64397);
        // These keys must match the ones read back in onRestoreInstanceState.
        outState.putString("serverCookie", serverCookie);
        outState.putString("bizNo", bizNo);
        outState.putString("mReturnUrl", returnUrl);
        Logz.tag("EntryAuthPresenter").i("onSaveInstanceState");
        MethodTracer.o(64397);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        MethodTracer.i(64398);
        serverCookie = savedInstanceState.getString("serverCookie");
        bizNo = savedInstanceState.getString("bizNo");
        returnUrl = savedInstanceState.getString("mReturnUrl");
        // Restoring bizNo also restores it as the manager's auth token, as ZhiMaParameterCallback
        // does on success, so a result fetch after recreation uses the same value.
        LZAuthenticationManager.setAuthToken(bizNo);
        Logz.tag("EntryAuthPresenter").i("onRestoreInstanceState bizNo:%s,mReturnUrl:%s", bizNo, returnUrl);
        MethodTracer.o(64398);
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(64407);
        // Clearing and nulling the reference makes every later viewProxy call return null instead
        // of reaching the destroyed view. Each repository is then cleared.
        viewReference.clear();
        viewReference = null;
        businessPropertyRepository.clear();
        zhiMaRepository.clear();
        checkDualElementsRepository.clear();
        checkVerifyIdentityRepository.clear();
        MethodTracer.o(64407);

    }

    @Override
    public void onVerifyResponse(Map resultMap) {
        MethodTracer.i(64403);
        Logz.tag("EntryAuthPresenter").i("onVerifyResponse");
        // Reached from the third-party verification started in ZhiMaParameterCallback. The
        // server-side result is requested first, then the status map from that verification is
        // reported.
        fetchZhimaVerifyResult();
        reportVerifyStatus(resultMap);
        MethodTracer.o(64403);
    }
}
