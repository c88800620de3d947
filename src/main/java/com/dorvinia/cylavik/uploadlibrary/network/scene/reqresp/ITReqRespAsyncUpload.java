/*
 * Pairs the async-upload request and response packets under op 320, with request-response flag 1
 * and no URI.
 */
package com.dorvinia.cylavik.uploadlibrary.network.scene.reqresp;

import com.dorvinia.cylavik.network.basecore.ITReqRespBase;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;
import com.dorvinia.cylavik.uploadlibrary.network.scene.clientpackets.ITLauRequestAsyncUpload;
import com.dorvinia.cylavik.uploadlibrary.network.scene.serverpackets.ITLauResponseAsyncUpload;

/**
 *
 * 请求上传时的REQ和RESP的封装
 *
 */

public class ITReqRespAsyncUpload extends ITReqRespBase {

    /**
     * Both packets are created once per instance and returned by every create call, so the same
     * request object keeps its fields between dispatches.
     */
    private ITLauRequestAsyncUpload requestPacket = new ITLauRequestAsyncUpload();
    private ITLauResponseAsyncUpload responsePacket = new ITLauResponseAsyncUpload();

    @Override
    public int getOP() {
        return 320;
    }

    @Override
    public int reqRespFlag() {
        return 1;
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
