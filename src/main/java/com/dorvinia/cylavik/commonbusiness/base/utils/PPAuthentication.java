package com.dorvinia.cylavik.commonbusiness.base.utils;

import android.content.Context;

import com.dorvinia.cylavik.authentication.LZAuthentication;
import com.dorvinia.cylavik.authentication.manager.IVerifyStateListener;
import com.zalnera.base.utils.LoginUserInfoUtil;

/**
 * The app's way into real-name verification (LZAuthentication) for the logged-in user.
 */
public class PPAuthentication {

    private static final PPAuthentication INSTANCE = new PPAuthentication();

    public static PPAuthentication getInstance() {
        return INSTANCE;
    }

    /** Fetches the user's verification state from the server. */
    public void queryVerifyState(IVerifyStateListener listener) {
        LZAuthentication.getInstance().fetchVerifyState(listener);
    }

    /** Refreshes the verification state when the home page starts, so later checks read it. */
    public void checkAuthentication(IVerifyStateListener listener) {
        queryVerifyState(listener);
    }

    /** Opens the real-name verification page for the logged-in user. */
    public void startAuthentication(Context context) {
        LZAuthentication.getInstance().goToVerifyPage(context, LoginUserInfoUtil.getUserId());
    }

    /** Starts face verification of the logged-in user for the given transaction. */
    public void startVerify(Context context, String transactionId, IVerifyStateListener listener) {
        LZAuthentication.getInstance().faceVerify(context, LoginUserInfoUtil.getUserId(), transactionId, listener);
    }
}
