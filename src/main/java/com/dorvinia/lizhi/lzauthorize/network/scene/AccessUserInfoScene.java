package com.dorvinia.lizhi.lzauthorize.network.scene;

import com.cylavik.lkit.protocol.LKitPassport;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;

/**
 * Loads the profile of the user an open id stands for (op 8709; written from its caller
 * QueryUserInfoCase). Request field: openId (2).
 */
public class AccessUserInfoScene extends ITNetSceneBase {

    public final LKitReqResp<LKitPassport.ResponseLKitAccessUserInfo> protoScene;

    public AccessUserInfoScene(final long openId) {
        protoScene = new LKitReqResp<>(8709, out -> out.writeInt64(2, openId),
                LKitPassport.ResponseLKitAccessUserInfo::parseFrom);
        setRequest(protoScene);
    }

    @Override
    public int startScene() {
        return doDispatch(protoScene, this);
    }

    @Override
    public int getCmdId() {
        return protoScene.getOP();
    }
}
