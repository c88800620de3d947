/*
 * Asks the server whether an account exists and reports the result to a CheckAccountExistListener.
 * requestCheckAccount stores the listener and queues a CheckAccountExistScene on the shared scene
 * queue. register must run beforehand so that end is called for the finished scene. end treats
 * moduleResult 0 or 4 with resultCode below 246 as a reply and maps its rcode to exists,
 * not-exists or a failure with a localized message; any other result becomes a connection error.
 */
package com.zalnera.login.presenters.cases;

import com.cylavik.lkit.protocol.LKitPassport;
import com.zalnera.login.R;
import com.dorvinia.lizhi.lzauthorize.network.scene.CheckAccountExistScene;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class PPCheckAccountExistCase implements ITNetSceneEnd {

    /**
     * Only one listener is held; each request replaces it, so replies to earlier requests reach
     * the newest listener.
     */
    private CheckAccountExistListener listener;

    public void requestCheckAccount(String account, String regular, CheckAccountExistListener listener) {
        this.listener = listener;
        CheckAccountExistScene checkAccountExistScene = new CheckAccountExistScene(account, regular);
        NetSceneManager.getSceneQueue().send(checkAccountExistScene);
    }

    public void register() {
        // Adds this object as an end listener under id 8711 on the shared queue; without this, end
        // is never called for the scene.
        NetSceneManager.getSceneQueue().addNetSceneEndListener(8711, this);
    }

    @Override
    public void end(int moduleResult, int resultCode, String errMsg, ITNetSceneBase scene) {
        Logger.info("LZAuthorize CheckAccountExistListener errCode=%d, errMsg=%s", resultCode, errMsg);
        if (listener != null) {
            // Example: moduleResult 4 with resultCode 0 is parsed, while resultCode 246 or
            // moduleResult 1 goes to onConnectionError.
            if ((moduleResult == 0 || moduleResult == 4) && resultCode < 246) {
                // The cast assumes every scene delivered here is a CheckAccountExistScene.
                LKitPassport.ResponseLKitCheckAccountExist response = ((CheckAccountExistScene) scene).protoScene.getResponse().response;
                // A missing response or rcode, and any rcode other than 0 to 3, produce no
                // listener call at all.
                if (response != null && response.hasRcode()) {
                    switch (response.getRcode()) {
                        case 2:
                        case 3:
                            listener.onCheckAccountExistFail(response.getRcode(),
                                    getErrorMessage(response.getRcode()));
                            break;
                        case 1:
                            listener.onCheckAccountExist();
                            break;
                        case 0:
                            listener.onCheckAccountNotExist();
                            break;
                        default:
                            break;
                    }
                }
            } else {
                listener.onConnectionError(moduleResult, resultCode, errMsg);
            }
        }
    }

    /**
     * Maps rcode 2 and 3 to their own strings; any other code gets the timeout message, though end
     * only passes 2 or 3.
     */
    private String getErrorMessage(int rcode) {
        String msg;
        switch (rcode) {
            case 2:
                msg = AppContextHolder.getContext().getString(R.string.login_oauth_err_msg_account_format_error);
                break;
            case 3:
                msg = AppContextHolder.getContext().getString(R.string.login_oauth_err_msg_account_appeal);
                break;
            default:
                msg = AppContextHolder.getContext().getString(R.string.login_err_msg_time_out);
        }
        return msg;
    }

    public interface CheckAccountExistListener {

        void onCheckAccountExistFail(int errorCode, String message);

        void onCheckAccountExist();

        void onCheckAccountNotExist();

        void onConnectionError(int moduleResult, int errorCode, String errorMessage);

    }
}
