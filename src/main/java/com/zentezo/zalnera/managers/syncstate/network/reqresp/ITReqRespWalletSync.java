/*
 * Pairs one wallet-sync request packet with one response packet under op code 12289. Both packets
 * are created once in the constructor and returned by the create methods, so each dispatch of this
 * object reuses the same instances. Both response accessors delegate to fetchResponse, which casts
 * the base class's server packet to ITResponseWalletSync.
 */
package com.zentezo.zalnera.managers.syncstate.network.reqresp;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.managers.syncstate.network.clientpackets.ITRequestWalletSync;
import com.zentezo.zalnera.managers.syncstate.network.serverpackets.ITResponseWalletSync;
import com.dorvinia.cylavik.itnet.network.ITBaseServerPacket;
import com.dorvinia.cylavik.network.basecore.ITReqRespBase;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;

public class ITReqRespWalletSync extends ITReqRespBase {
    private ITRequestWalletSync request;
    private ITResponseWalletSync response;

    public ITReqRespWalletSync() {
        // The instances are fixed here, so ITWalletSyncScene writes its target list onto this same
        // request before dispatching.
        request = new ITRequestWalletSync();
        response = new ITResponseWalletSync();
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
        return 12289;
    }

    @Override
    public ITServerPacket getServerPacket() {
        MethodTracer.i(557);
        ITServerPacket serverPacket = fetchResponse();
        MethodTracer.o(557);
        return serverPacket;
    }

    @Override
    public ITBaseServerPacket getResponse() {
        MethodTracer.i(558);
        ITBaseServerPacket serverPacket = fetchResponse();
        MethodTracer.o(558);
        return serverPacket;
    }

    /**
     * The cast relies on the base class holding the packet returned by createServerPacket. Any
     * other packet type there would raise a ClassCastException.
     */
    public ITResponseWalletSync fetchResponse() {
        MethodTracer.i(556);
        ITResponseWalletSync responseWalletSync = (ITResponseWalletSync) super.getServerPacket();
        MethodTracer.o(556);
        return responseWalletSync;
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
