package com.dorvinia.cylavik.livebusiness.common.models.network.reqresp;

import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;
import com.dorvinia.cylavik.protocol.LZSocialSendMsgPtlbuf;

/**
 * The fans offer rank answer (op 159); parse answers its rcode, or -1 when the bytes do not decode.
 */
public class ContributeRankResponse extends ITServerPacket<LZSocialSendMsgPtlbuf.ResponsePropFansOfferRanks> {

    public LZSocialSendMsgPtlbuf.ResponsePropFansOfferRanks pbResp;

    @Override
    public int parse(byte[] data) {
        try {
            pbResp = LZSocialSendMsgPtlbuf.ResponsePropFansOfferRanks.parseFrom(data);
            message = pbResp;
            return pbResp.getRcode();
        } catch (Exception e) {
            Logz.e(e);
        }
        return -1;
    }
}
