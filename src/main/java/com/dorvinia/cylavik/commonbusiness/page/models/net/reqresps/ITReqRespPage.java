package com.dorvinia.cylavik.commonbusiness.page.models.net.reqresps;

import com.dorvinia.cylavik.commonbusiness.page.models.net.requests.PageRequest;
import com.dorvinia.cylavik.commonbusiness.page.models.net.responses.PageResponse;
import com.dorvinia.cylavik.network.basecore.ITReqRespBase;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;

/**
 * Pairs the page request and response packets (op 53); both are created once and reused.
 */
public class ITReqRespPage extends ITReqRespBase {
    private final PageRequest request = new PageRequest();
    private final PageResponse response = new PageResponse();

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
        return 53;
    }

    @Override
    public String getUri() {
        return null;
    }
}
