/*
 * Builds the phone-code check request on an LKitReqResp and dispatches it through the scene base
 * class.
 */
package com.dorvinia.lizhi.lzauthorize.network.scene;

import com.cylavik.lkit.protocol.LKitPassport;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;

/**
 * Checks the code sent to a phone number (op 8712; written from its caller VerifyPhoneCodeCase).
 * Request fields: code (2), country (3), phone (4).
 */
public class VerifyPhoneCodeScene extends ITNetSceneBase {

    public final LKitReqResp<LKitPassport.ResponseLKitVerifyPhoneCode> protoScene;

    public VerifyPhoneCodeScene(final String phone, final String country, final String code) {
        // Fields go out in ascending tag order after the head; a null argument leaves its field
        // out rather than sending an empty string.
        protoScene = new LKitReqResp<>(8712, out -> {
            if (code != null) {
                out.writeString(2, code);
            }
            if (country != null) {
                out.writeString(3, country);
            }
            if (phone != null) {
                out.writeString(4, phone);
            }
        }, LKitPassport.ResponseLKitVerifyPhoneCode::parseFrom);
        setRequest(protoScene);
    }

    @Override
    public int startScene() {
        return doDispatch(protoScene, this);
    }

    @Override
    public int getCmdId() {
        // Answers 8712, read back from protoScene so the op is defined in one place.
        return protoScene.getOP();
    }
}
