/*
 * Pairs one user-sync request packet with one response packet under op code 12291. Both packets
 * are created once in the constructor and returned by the create methods, so each dispatch of this
 * object reuses the same instances. Both response accessors route through fetchResponse, which
 * casts the base class's server packet to ITResponseUserSync.
 */
package com.zentezo.zalnera.managers.syncstate.network.reqresp;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.managers.syncstate.network.clientpackets.ITRequestUserSync;
import com.zentezo.zalnera.managers.syncstate.network.serverpackets.ITResponseUserSync;
import com.dorvinia.cylavik.itnet.network.ITBaseServerPacket;
import com.dorvinia.cylavik.network.basecore.ITReqRespBase;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;

public class ITReqRespUserSync extends ITReqRespBase {
    private ITRequestUserSync request;
    private ITResponseUserSync response;

    public ITReqRespUserSync() {
        // The instances are fixed here, so ITUserSyncScene sets targets and push config on this
        // same request before dispatching.
        request = new ITRequestUserSync();
        response = new ITResponseUserSync();
    }

    @Override
    protected ITClientPacket createClientPacket() {
        return request;
    }

    @Override
    protected ITServerPacket createServerPacket() {
        return response;
    }

    @Override
    public int getOP() {
        return 12291;
    }

    @Override
    public ITServerPacket getServerPacket() {
        MethodTracer.i(554);
        ITServerPacket serverPacket = fetchResponse();
        MethodTracer.o(554);
        return serverPacket;
    }

    @Override
    public ITBaseServerPacket getResponse() {
        MethodTracer.i(555);
        ITBaseServerPacket serverPacket = fetchResponse();
        MethodTracer.o(555);
        return serverPacket;
    }

    /**
     * The cast relies on the base class holding the packet from createServerPacket.
     * ITUserSyncScene reads the reply's result code through this method.
     */
    public ITResponseUserSync fetchResponse() {
        MethodTracer.i(553);
        ITResponseUserSync responseUserSync = (ITResponseUserSync) super.getServerPacket();
        MethodTracer.o(553);
        return responseUserSync;
    }

    @Override
    public String getUri() {
        return null;
    }

    @Override
    public int reqRespFlag() {
        return 0;
    }

}
