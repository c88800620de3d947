package com.dorvinia.cylavik.network.scene.response;

import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;
import com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf;

/**
 * The result-parse reply; parse answers its rcode, or -1 when the bytes do not decode.
 */
public class PbSceneResponse extends ITServerPacket<LZCommonPartPtlbuf.ResponseResultParse> {

    public LZCommonPartPtlbuf.ResponseResultParse pbResp;

    @Override
    public int parse(byte[] data) {
        try {
            pbResp = LZCommonPartPtlbuf.ResponseResultParse.parseFrom(data);
            message = pbResp;
            return pbResp.getRcode();
        } catch (Exception e) {
            Logz.e(e);
        }
        return -1;
    }
}
