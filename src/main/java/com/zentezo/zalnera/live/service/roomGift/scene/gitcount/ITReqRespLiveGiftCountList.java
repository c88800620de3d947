/*
 * Pairs one request packet and one response packet for the gift count list call under the
 * operation code given by getOP. The base class obtains them through createClientPacket and
 * createServerPacket, which hand back the instances built in the constructor. A parsed reply
 * therefore ends up in the same response object that the typed getters cast and return.
 */
package com.zentezo.zalnera.live.service.roomGift.scene.gitcount;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.itnet.network.ITBaseServerPacket;
import com.dorvinia.cylavik.network.basecore.ITReqRespBase;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;

public class ITReqRespLiveGiftCountList extends ITReqRespBase {

    private ITRequestLiveGiftCountList request;
    /**
     * Returned as-is by createServerPacket, so parse results are written into this one instance.
     */
    private ITResponseLiveGiftCountList response;

    public ITReqRespLiveGiftCountList() {
        request = new ITRequestLiveGiftCountList();
        response = new ITResponseLiveGiftCountList();
    }

    @Override
    protected ITClientPacket createClientPacket() {
        return request;
    }

    @Override
    protected ITServerPacket createServerPacket() {
        return response;
    }

    /**
     * No URI is supplied. The call is identified by getOP instead.
     */
    public String getUri() {
        return null;
    }

    @Override
    public int getOP() {
        return 4692;
    }

    /**
     * getResponse and getServerPacket both return the same typed packet, cast from the base
     * class's stored response.
     */
    @Override
    public ITBaseServerPacket getResponse() {
        MethodTracer.i(20700);
        ITResponseLiveGiftCountList response = getLiveGiftCountResponse();
        MethodTracer.o(20700);
        return response;
    }

    /**
     * The cast succeeds because createServerPacket only ever supplies an
     * ITResponseLiveGiftCountList.
     */
    public ITResponseLiveGiftCountList getLiveGiftCountResponse() {
        MethodTracer.i(20698);
        ITResponseLiveGiftCountList response = (ITResponseLiveGiftCountList) super.getServerPacket();
        MethodTracer.o(20698);
        return response;
    }

    @Override
    public int reqRespFlag() {
        return 1;
    }

    @Override
    public ITServerPacket getServerPacket() {
        MethodTracer.i(20699);
        ITResponseLiveGiftCountList response = getLiveGiftCountResponse();
        MethodTracer.o(20699);
        return response;
    }
}
