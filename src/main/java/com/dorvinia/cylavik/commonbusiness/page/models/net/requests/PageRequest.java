package com.dorvinia.cylavik.commonbusiness.page.models.net.requests;

import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf;

/**
 * Asks for the layout json of one page, sending the version of the copy already held.
 */
public class PageRequest extends ITClientPacket {
    public int pageId;
    public int version;

    @Override
    public byte[] serialize() {
        return LZRadioOptionsPtlbuf.RequestPage.newBuilder()
                .setHead(getHead())
                .setPageId(pageId)
                .setPageStamp(version)
                .build()
                .toByteArray();
    }
}
