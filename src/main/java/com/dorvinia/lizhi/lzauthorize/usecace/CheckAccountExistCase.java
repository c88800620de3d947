/*
 * Asks the server whether a phone account exists and routes the answer to a listener.
 * checkAccountExist stores the listener and queues a CheckAccountExistScene on the shared
 * ITNetSceneQueue. register subscribes this object under key 8711 so that end receives scene
 * results. end maps the response code to one of the listener's four methods. unregister removes
 * the subscription and drops the listener, so results that arrive later are ignored.
 */
package com.dorvinia.lizhi.lzauthorize.usecace;

import com.cylavik.lkit.protocol.LKitPassport;
import com.dorvinia.lizhi.lzauthorize.R;
import com.dorvinia.lizhi.lzauthorize.network.scene.CheckAccountExistScene;
import com.dorvinia.cylavik.network.basecore.ITNetSceneQueue;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

/**
 * 校验用户帐号是否已经存在。
 */
public class CheckAccountExistCase implements ITNetSceneEnd {

    /**
     * Only one listener is held. A second checkAccountExist call replaces it, so the result of an
     * earlier request goes to the newer listener.
     */
    private CheckAccountExistListener listener;

    public void checkAccountExist(String phone, String country, CheckAccountExistListener listener) {
        this.listener = listener;
        CheckAccountExistScene scene = new CheckAccountExistScene(phone, country);
        ITNetSceneQueue.getInstance().send(scene);
    }

    /**
     * 注册回调
     */
    public void register() {
        // Pair this with unregister. Until this is called, the object is not among the queue's end
        // listeners for key 8711.
        ITNetSceneQueue.getInstance().addSceneEndListener(8711, this);
    }

    /**
     * 反注册回调
     */
    public void unregister() {
        ITNetSceneQueue.getInstance().removeSceneEndListener(8711, this);
        // With the listener cleared, any result that still reaches end does nothing.
        listener = null;
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        Logger.debug("LZAuthorize CheckAccountExistListener errCode=%d, errMsg=%s", errCode, errMsg);
        if (listener != null) {
            if (errCode == 0) {
                // The cast assumes that every scene delivered under this key is a
                // CheckAccountExistScene.
                LKitPassport.ResponseLKitCheckAccountExist response = ((CheckAccountExistScene) scene).protoScene.getResponse().response;
                // A missing response or a missing rcode produces no callback, so the caller hears
                // nothing.
                if (response != null && response.hasRcode()) {
                    // rcode 1 goes to onCheckAccountExist and rcode 0 to onCheckAccountNotExist.
                    // rcodes 2 and 3 become failures with a localized message. Any other rcode
                    // produces no callback.
                    switch (response.getRcode()) {
                        case 1:
                            listener.onCheckAccountExist();
                            break;
                        case 0:
                            listener.onCheckAccountNotExist();
                            break;
                        case 2:
                        case 3:
                            listener.onCheckAccountExistFail(response.getRcode(), getErrorMessage(response.getRcode()));
                            break;
                    }
                }
            } else {
                // A nonzero errCode skips the response entirely and passes the raw errType,
                // errCode and errMsg through.
                listener.onConnectionError(errType, errCode, errMsg);
            }
        }
    }

    /**
     * Maps 2 to the account-format message and 3 to the account-appeal message. Any other code
     * falls back to the timeout string.
     */
    private String getErrorMessage(int code) {
        String errorMessage;
        switch (code) {
            case 2:
                errorMessage = ApplicationContext.getAppContext().getString(R.string.component_oauth_err_msg_account_format_error);
                break;
            case 3:
                errorMessage = ApplicationContext.getAppContext().getString(R.string.component_oauth_err_msg_account_appeal);
                break;
            default:
                errorMessage = ApplicationContext.getAppContext().getString(R.string.component_oauth_err_msg_time_out);
                break;
        }
        return errorMessage;
    }

    public interface CheckAccountExistListener {

        void onCheckAccountNotExist();

        void onCheckAccountExist();

        void onCheckAccountExistFail(int errCode, String errMsg);

        void onConnectionError(int errType, int errCode, String errMsg);
    }
}
