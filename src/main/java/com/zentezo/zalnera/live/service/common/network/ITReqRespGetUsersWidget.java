/*
 * Pairs one request packet with one response packet for the users-widget call. createClientPacket
 * and createServerPacket hand back the two instances created with this object. getResponse returns
 * the response packet through getServerPacket. The scene reads its op and its server packet from
 * here.
 */
package com.zentezo.zalnera.live.service.common.network;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.itnet.network.ITBaseServerPacket;
import com.dorvinia.cylavik.network.basecore.ITReqRespBase;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;

public class ITReqRespGetUsersWidget extends ITReqRespBase {

    /**
     * Created once per object, and createClientPacket returns this same instance each time, so
     * values that startScene sets on it stay in place until serialize reads them.
     */
    private ITRequestGetUsersWidget request = new ITRequestGetUsersWidget();
    private ITResponseGetUsersWidget response = new ITResponseGetUsersWidget();

    @Override
    protected ITClientPacket createClientPacket() {
        return this.request;
    }

    @Override
    public ITServerPacket getServerPacket() {
        MethodTracer.i(19981);
        ITServerPacket packet = super.getServerPacket();
        MethodTracer.o(19981);
        return packet;
    }

    @Override
    protected ITServerPacket createServerPacket() {
        return this.response;
    }

    @Override
    public int getOP() {
        // Must match the op the server uses for this request; getCmdId of the scene reports this
        // value.
        return 4864;
    }

    /**
     * No URI is given for this op; the method returns null.
     */
    public String getUri() {
        return null;
    }

    @Override
    public ITBaseServerPacket getResponse() {
        MethodTracer.i(19982);
        // Goes through getServerPacket rather than reading the field directly, so both access
        // paths give the same result.
        ITServerPacket packet = getServerPacket();
        MethodTracer.o(19982);
        return packet;
    }

    @Override
    public int reqRespFlag() {
        return 1;
    }
}
