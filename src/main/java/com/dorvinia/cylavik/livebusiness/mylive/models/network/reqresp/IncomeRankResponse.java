package com.dorvinia.cylavik.livebusiness.mylive.models.network.reqresp;

import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;
import com.dorvinia.cylavik.protocol.LZLivePtlbuf;

/**
 * The trade rank income answer (op 376); parse answers its rcode, or -1 when the bytes do not decode.
 */
public class IncomeRankResponse extends ITServerPacket<LZLivePtlbuf.ResponseLiveTradeRecords> {

    public LZLivePtlbuf.ResponseLiveTradeRecords pbResp;

    @Override
    public int parse(byte[] data) {
        try {
            pbResp = LZLivePtlbuf.ResponseLiveTradeRecords.parseFrom(data);
            message = pbResp;
            return pbResp.getRcode();
        } catch (Exception e) {
            Logz.e(e);
        }
        return -1;
    }
}
