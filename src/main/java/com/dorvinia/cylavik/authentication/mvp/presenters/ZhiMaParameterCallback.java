/*
 * Receives the outcome of the presenter's parameter request for third-party face verification. A
 * failure code is mapped to a localized reason, reported, and shown through the presenter's
 * viewProxy. A success copies the response's cookie, biz number, merchant id and return URL into
 * the presenter's fields and sets the biz number as the manager's auth token. Then, only when
 * aliType is 3 and the activity is still alive, it asks for camera permission and starts the
 * verification with the presenter as its callback.
 */
package com.dorvinia.cylavik.authentication.mvp.presenters;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.spider.permission.SpiderPermissionComponent;
import com.cylavik.verify.protocol.LiZhiCommonVerify;
import com.dorvinia.cylavik.authentication.R;
import com.dorvinia.cylavik.authentication.manager.impl.AuthBusinessManager;
import com.dorvinia.cylavik.authentication.manager.impl.LZAuthenticationManager;
import com.dorvinia.cylavik.authentication.mvp.repository.callback.IZhiMaParameterListener;
import com.dorvinia.cylavik.authentication.utils.AuthRDSUtil;
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.authentication.utils.ShowUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.permission.LzPermission;

class ZhiMaParameterCallback implements IZhiMaParameterListener {
    /**
     * Fixed at construction with the values the presenter read when it sent the request.
     */
    final EntryAuthPresenter presenter;
    final int verifying;
    final int certType;
    final String serverCookie;
    final int aliType;

    ZhiMaParameterCallback(EntryAuthPresenter presenter, int verifying, int certType, String serverCookie, int aliType) {
        this.presenter = presenter;
        this.verifying = verifying;
        this.certType = certType;
        this.serverCookie = serverCookie;
        this.aliType = aliType;
    }

    @Override
    public void onZhiMaParameterFail(int rCode) {
        MethodTracer.i(64228);
        String reason;
        // Example: rCode 8 yields the device-risk text, and an unlisted rCode such as 5 falls
        // through to the network-failure text. Only rCode 1 sets the view's third argument to
        // true.
        if (rCode == 1) {
            reason = LZAuthApplicationContext.getContext().getString(R.string.authentication_zhima_param_retry_out);
        } else if (rCode == 8) {
            reason = LZAuthApplicationContext.getContext().getString(R.string.authentication_zhima_param_device_risk);
        } else if (rCode == 21) {
            reason = LZAuthApplicationContext.getContext().getString(R.string.authentication_repeat_transaction_id);
        } else if (rCode == 9) {
            reason = LZAuthApplicationContext.getContext().getString(R.string.authentication_zhima_identity_not_match);
        } else {
            reason = LZAuthApplicationContext.getContext().getString(R.string.authentication_network_fail);
        }
        Logz.tag("EntryAuthPresenter").i("onZhiMaParameterFail errorCode:%s", rCode);
        // presenter.bizNo here still holds whatever an earlier success or a state restore left
        // there, since a failure never updates it.
        AuthRDSUtil.reportAlipayParamResult(rCode, verifying, certType, serverCookie, presenter.bizNo, reason);
        presenter.viewProxy.onZmVerifyResult(false, reason, rCode == 1);
        MethodTracer.o(64228);
    }

    @Override
    public void onZhiMaParameterSuccess(LiZhiCommonVerify.ResponseCommonZhiMaParameter pbResp) {
        MethodTracer.i(64227);
        // These writes must come before the permission request, because the granted callback reads
        // presenter.returnUrl when it runs.
        presenter.serverCookie = pbResp.getServerCookie();
        presenter.bizNo = pbResp.getBizNO();
        presenter.merchantId = pbResp.getMerchantID();
        presenter.returnUrl = pbResp.getLzapURL();
        LZAuthenticationManager.setAuthToken(presenter.bizNo);
        // Reports the cookie captured when the request was made, not the one just stored on the
        // presenter.
        AuthRDSUtil.reportAlipayParam(pbResp.getRcode(), verifying, certType, serverCookie, presenter.bizNo);
        Logz.tag("EntryAuthPresenter").i("onZhiMaParameterSuccess bizNo:%s,mReturnUrl:%s,aliType:%s", presenter.bizNo, presenter.returnUrl, aliType);
        // The activity checks keep the permission dialogs away from a null, finishing or destroyed
        // activity. Any other aliType stops here, after the fields have been stored.
        if (aliType == 3 && presenter.viewProxy.getActivity() != null && !presenter.viewProxy.getActivity().isFinishing() && !presenter.viewProxy.getActivity().isDestroyed()) {
            try {
                // When the camera permission is missing, this first check only shows a request
                // dialog. Any exception is logged and swallowed so the runtime request below still
                // runs.
                boolean isCameraPermission = LzPermission.hasPermissions(presenter.viewProxy.getActivity(), "android.permission.CAMERA");
                if (!isCameraPermission) {
                    Logz.tag("EntryAuthPresenter").i("startZmSDKVerify without Permission.CAMERA");
                    SpiderPermissionComponent.get().showRequestDialog(presenter.viewProxy.getActivity(), new String[]{"android.permission.CAMERA"});
                }
            } catch (Exception e) {
                Logz.tag("EntryAuthPresenter").e("startZmSDKVerify error:" + e);
            }

            // The runtime request runs whether or not the camera was already granted. Denial only
            // shows a toast; a grant starts third-party verification with returnUrl and the
            // presenter, whose onVerifyResponse continues the flow.
            LzPermission.with(presenter.viewProxy.getActivity()).runtime().overOnce().permission("android.permission.CAMERA").onDenied(permissions -> {
                MethodTracer.i(64230);
                Logz.tag("EntryAuthPresenter").i("支付宝人脸认证-权限拒绝");
                ShowUtils.showToastText(presenter.viewProxy.getActivity(), presenter.viewProxy.getActivity().getString(R.string.authentication_camera_permission_tips));
                MethodTracer.o(64230);
            }).onGranted(permissions -> {
                MethodTracer.i(64229);
                Logz.tag("EntryAuthPresenter").i("支付宝人脸认证-权限同意");
                AuthBusinessManager.get().startThirdPartyVerify(presenter.viewProxy.getActivity(), presenter.returnUrl, presenter);
                MethodTracer.o(64229);
            }).start();
        }
        MethodTracer.o(64227);
    }
}
