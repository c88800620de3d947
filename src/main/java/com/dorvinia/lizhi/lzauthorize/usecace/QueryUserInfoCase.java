/*
 * Loads a user's profile by open id and hands it to a listener as a UserInfo2. queryUserInfo
 * queues an AccessUserInfoScene on ITNetSceneQueue. register subscribes this object under key
 * 8709, and end copies the response fields into a new UserInfo2. The listener is set with
 * setListener and cleared by unregister. Every failure reaches the listener as the argument-free
 * onQueryUserInfoFail.
 */
package com.dorvinia.lizhi.lzauthorize.usecace;

import com.cylavik.lkit.protocol.LKitPassport;
import com.dorvinia.lizhi.lzauthorize.bean.UserInfo2;
import com.dorvinia.lizhi.lzauthorize.network.scene.AccessUserInfoScene;
import com.dorvinia.cylavik.network.basecore.ITNetSceneQueue;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class QueryUserInfoCase implements ITNetSceneEnd {

    /**
     * A single listener serves all requests. end reads it at delivery time, so replacing it
     * redirects results that are still pending.
     */
    private QueryUserInfoListener listener;

    public void queryUserInfo(long openId) {
        AccessUserInfoScene scene = new AccessUserInfoScene(openId);
        ITNetSceneQueue.getInstance().send(scene);
    }

    public void setListener(QueryUserInfoListener listener) {
        this.listener = listener;
    }

    public void register() {
        ITNetSceneQueue.getInstance().addSceneEndListener(8709, this);
    }

    public void unregister() {
        ITNetSceneQueue.getInstance().removeSceneEndListener(8709, this);
        listener = null;
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        Logger.debug("LZAuthorize QueryUserInfoListener errCode=%d, errMsg=%s", errCode, errMsg);
        // With no listener the result is discarded.
        if (listener != null) {
            if (errCode == 0) {
                LKitPassport.ResponseLKitAccessUserInfo response = ((AccessUserInfoScene) scene).protoScene.getResponse().response;
                // Success needs a present response with rcode 0. A missing response, a missing
                // rcode, a nonzero rcode and a nonzero errCode all end in the same failure call,
                // so the listener cannot tell them apart.
                if (response != null && response.hasRcode() &&
                        response.getRcode() == 0) {
                    UserInfo2 userInfo = new UserInfo2();
                    userInfo.setUid(response.getUid());
                    userInfo.setCity(response.getCity());
                    userInfo.setChannel(response.getChannel());
                    userInfo.setBirthday(response.getBirthday());
                    userInfo.setName(response.getName());
                    userInfo.setCountry(response.getCountry());
                    userInfo.setGender(response.getGender());
                    // Only the file part of the portrait is kept.
                    userInfo.setPortrait(response.getPortrait().getFile());
                    userInfo.setProvice(response.getProvice());
                    listener.onQueryUserInfoSuccess(userInfo);
                } else {
                    listener.onQueryUserInfoFail();
                }
            } else {
                listener.onQueryUserInfoFail();
            }
        }
    }

    public interface QueryUserInfoListener {

        void onQueryUserInfoSuccess(UserInfo2 userInfo);

        void onQueryUserInfoFail();
    }
}
