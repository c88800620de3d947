/*
 * Sends one registration request through the shared network scene queue and measures how long it
 * took. register must run before getElapsedTime, because getElapsedTime reads both the start time
 * and the request that register sets.
 */
package com.dorvinia.cylavik.cdn.register;

import com.dorvinia.cylavik.network.NetSceneManager;

import java.util.Random;

public class SceneUtils {

    public interface IRegisterListener {
        void onCallback(boolean isSuccess);
    }

    private long mStartTime;
    private RegisterRequest mRegisterRequest;

    public void register(IRegisterListener registerListener) {
        mStartTime = System.currentTimeMillis();
        mRegisterRequest = new RegisterRequest(registerListener, "tester@mail.example", "PASSWORD_PLACEHOLDER" + new Random(1000).nextInt(),
                "tester" + new Random(1000).nextInt(), null, 1, 0, null, "",
                "KTToken" + new Random(1000).nextInt(), "",
                1);
        NetSceneManager.getSceneQueue().send(mRegisterRequest);
    }

    public long getElapsedTime() {
        // Throws NullPointerException if register has not been called yet, since mRegisterRequest
        // is still null then.
        return mRegisterRequest.getEndTime() - mStartTime;
    }

}
