package com.dorvinia.lizhi.lzauthorize.network.scene;

import com.cylavik.lkit.protocol.LKitPassport;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;

/**
 * Asks whether an account exists for a phone number of a country (op 8711; written from its
 * caller CheckAccountExistCase). Request fields: country (2), phone (3).
 */
public class CheckAccountExistScene extends ITNetSceneBase {

    public final LKitReqResp<LKitPassport.ResponseLKitCheckAccountExist> protoScene;

    public CheckAccountExistScene(final String phone, final String country) {
        protoScene = new LKitReqResp<>(8711, out -> {
            if (country != null) {
                out.writeString(2, country);
            }
            if (phone != null) {
                out.writeString(3, phone);
            }
        }, LKitPassport.ResponseLKitCheckAccountExist::parseFrom);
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
