package com.dorvinia.cylavik.commonbusiness.page.models.net.responses;

import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;
import com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf;

/**
 * Parses the page reply; its page field holds the layout json when the server sends a newer one.
 */
public class PageResponse extends ITServerPacket {
    public LZRadioOptionsPtlbuf.ResponsePage responsePage;

    @Override
    public int parse(byte[] data) {
        try {
            responsePage = LZRadioOptionsPtlbuf.ResponsePage.parseFrom(data);
            return responsePage.getRcode();
        } catch (Exception e) {
            Logz.e(e);
        }
        return -1;
    }
}
