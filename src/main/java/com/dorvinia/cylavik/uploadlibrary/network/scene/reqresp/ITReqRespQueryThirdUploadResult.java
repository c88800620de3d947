/*
 * Pairs the third-party upload result query packets under op 323, which
 * ITRequestQueryThirdUploadResultScene reports as its command id, with flag 0 and no URI.
 */
package com.dorvinia.cylavik.uploadlibrary.network.scene.reqresp;

import com.dorvinia.cylavik.network.basecore.ITReqRespBase;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;
import com.dorvinia.cylavik.uploadlibrary.network.scene.clientpackets.ITLauRequestLauQueryThirdUploadResult;
import com.dorvinia.cylavik.uploadlibrary.network.scene.serverpackets.ITLauResponseQueryThirdUploadResult;

/**
 * 查询上传的状态
 */

public class ITReqRespQueryThirdUploadResult extends ITReqRespBase {
    /**
     * Created once and returned by every createClientPacket call; the scene casts the request back
     * to this type and refills it on every startScene.
     */
    private ITLauRequestLauQueryThirdUploadResult requestPacket = new ITLauRequestLauQueryThirdUploadResult();
    private ITLauResponseQueryThirdUploadResult responsePacket = new ITLauResponseQueryThirdUploadResult();

    @Override
    public int getOP() {
        return 323;
    }

    @Override
    public int reqRespFlag() {
        return 0;
    }

    @Override
    protected ITClientPacket createClientPacket() {
        return requestPacket;
    }

    @Override
    protected ITServerPacket createServerPacket() {
        return responsePacket;
    }

    @Override
    public String getUri() {
        return null;
    }
}
