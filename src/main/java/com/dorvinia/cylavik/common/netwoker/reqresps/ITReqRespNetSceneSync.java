/*
 * Pairs the scene sync request packet with its response packet for the request/response base
 * class, which obtains them through createClientPacket and createServerPacket.
 */
package com.dorvinia.cylavik.common.netwoker.reqresps;

import com.dorvinia.cylavik.common.netwoker.clientpackets.ITRequestNetSceneSync;
import com.dorvinia.cylavik.common.netwoker.serverpackets.ITResponseNetSceneSync;
import com.dorvinia.cylavik.network.basecore.ITReqRespBase;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;

public class ITReqRespNetSceneSync extends ITReqRespBase {

    private ITRequestNetSceneSync request = new ITRequestNetSceneSync();
    private ITResponseNetSceneSync response;

    public ITReqRespNetSceneSync() {
        response = new ITResponseNetSceneSync();
    }

    /**
     * Lets a caller supply the response object, so the parsed result lands in an instance it
     * already holds.
     */
    public ITReqRespNetSceneSync(ITResponseNetSceneSync response) {
        this.response = response;
    }

    @Override
    protected ITClientPacket createClientPacket() {
        // Returns the same request object from the field initializer on every call, not a fresh
        // packet.
        return request;
    }

    @Override
    protected ITServerPacket createServerPacket() {
        return response;
    }

    @Override
    public int getOP() {
        return 128;
    }

    @Override
    public String getUri() {
        return null;
    }

    @Override
    public int reqRespFlag() {
        return 1;
    }

}
