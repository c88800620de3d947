/*
 * Binds the user-widget batch request and its response packet into one request/response unit under
 * operation 4864 for the network base class. The scene fills the request fields before dispatch,
 * and the parsed reply is read back through getResponse.
 */
package com.dorvinia.cylavik.livebusiness.liveavatarwidget.models.network.reqresps;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.itnet.network.ITBaseServerPacket;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.models.network.clientpackets.ITRequestGetUsersWidget;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.models.network.serverpackets.ITResponseGetUsersWidget;
import com.dorvinia.cylavik.network.basecore.ITReqRespBase;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;

public class ITReqRespGetUsersWidget extends ITReqRespBase {

    /**
     * Both packets are created once per instance, so createClientPacket and createServerPacket
     * return the same objects on every call.
     */
    private ITRequestGetUsersWidget request = new ITRequestGetUsersWidget();
    private ITResponseGetUsersWidget response = new ITResponseGetUsersWidget();

    @Override
    public int getOP() {
        return 4864;
    }

    @Override
    protected ITClientPacket createClientPacket() {
        return request;
    }

    @Override
    public ITServerPacket getServerPacket() {
        MethodTracer.i(114690);
        ITServerPacket packet = super.getServerPacket();
        MethodTracer.o(114690);
        return packet;
    }

    @Override
    protected ITServerPacket createServerPacket() {
        return response;
    }

    @Override
    public int reqRespFlag() {
        return 1;
    }

    /**
     * Returns the same packet as getServerPacket, typed as the base server packet.
     */
    @Override
    public ITBaseServerPacket getResponse() {
        MethodTracer.i(114691);
        ITServerPacket packet = getServerPacket();
        MethodTracer.o(114691);
        return packet;
    }

    @Override
    public String getUri() {
        return null;
    }
}
