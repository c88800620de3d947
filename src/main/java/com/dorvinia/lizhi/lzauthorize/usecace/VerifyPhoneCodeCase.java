/*
 * Submits a phone number, country and verification code to the server and reports whether the code
 * was accepted. verifyPhoneCode stores the listener and queues a VerifyPhoneCodeScene on
 * ITNetSceneQueue. register subscribes under key 8712, and unregister removes the subscription and
 * clears the listener. end turns rcode 0 into success and any other rcode into a failure with a
 * localized message.
 */
package com.dorvinia.lizhi.lzauthorize.usecace;

import com.cylavik.lkit.protocol.LKitPassport;
import com.dorvinia.lizhi.lzauthorize.R;
import com.dorvinia.lizhi.lzauthorize.network.scene.VerifyPhoneCodeScene;
import com.dorvinia.cylavik.network.basecore.ITNetSceneQueue;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

/**
 * 验证手机验证码是否正确。
 */
public class VerifyPhoneCodeCase implements ITNetSceneEnd {

    /**
     * Replaced on each verifyPhoneCode call, so only the latest caller hears about any result.
     */
    private VerifyPhoneCodeListener listener;

    public void verifyPhoneCode(String phone, String country, String code, VerifyPhoneCodeListener listener) {
        this.listener = listener;
        VerifyPhoneCodeScene scene = new VerifyPhoneCodeScene(phone, country, code);
        ITNetSceneQueue.getInstance().send(scene);
    }

    /**
     * 注册回调
     */
    public void register() {
        ITNetSceneQueue.getInstance().addSceneEndListener(8712, this);
    }

    /**
     * 反注册回调
     */
    public void unregister() {
        ITNetSceneQueue.getInstance().removeSceneEndListener(8712, this);
        listener = null;
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        Logger.debug("LZAuthorize CheckAccountExistListener errCode=%d, errMsg=%s", errCode, errMsg);
        if (listener != null) {
            if (errCode == 0) {
                LKitPassport.ResponseLKitVerifyPhoneCode response = ((VerifyPhoneCodeScene) scene).protoScene.getResponse().response;
                // A missing response or a missing rcode gives no callback, so the caller receives
                // neither success nor failure.
                if (response != null && response.hasRcode()) {
                    if (response.getRcode() == 0) {
                        listener.onVerifyCodeSuccess();
                    } else {
                        // The errCode passed here is the transport code, which is 0 on this path;
                        // the server rcode only picks the message. For example, rcode 2 yields
                        // onVerifyCodeFail(0, expired message).
                        listener.onVerifyCodeFail(errCode, getErrorMessage(response.getRcode()));
                    }
                }
            } else {
                // On a transport failure the raw errCode and errMsg pass through, so a nonzero
                // code reaches the listener only here.
                listener.onVerifyCodeFail(errCode, errMsg);
            }
        }
    }

    /**
     * Maps 1 to the wrong-code message, 2 to the expired message and 3 to the busy message. Any
     * other code falls back to the timeout string.
     */
    private String getErrorMessage(int code) {
        String errorMessage;
        switch (code) {
            case 3:
                errorMessage = ApplicationContext.getAppContext().getString(R.string.component_verify_code_err_msg_busy);
                break;
            case 2:
                errorMessage = ApplicationContext.getAppContext().getString(R.string.component_verify_code_err_msg_expire);
                break;
            case 1:
                errorMessage = ApplicationContext.getAppContext().getString(R.string.component_verify_code_err_msg_error);
                break;
            default:
                errorMessage = ApplicationContext.getAppContext().getString(R.string.component_oauth_err_msg_time_out);
                break;
        }
        return errorMessage;
    }

    public interface VerifyPhoneCodeListener {

        void onVerifyCodeSuccess();

        void onVerifyCodeFail(int errCode, String errMsg);
    }
}
