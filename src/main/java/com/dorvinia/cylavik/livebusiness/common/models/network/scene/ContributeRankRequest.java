/*
 * Builds one op-159 request for a radio's fans offer rank and dispatches it. The constructor's
 * anonymous ITReqRespBase holds a single client packet and a single ContributeRankResponse, which
 * createClientPacket and createServerPacket hand out on every call. startScene passes that pair
 * with this scene to doDispatch, and the parsed answer then sits in that response's pbResp.
 */
package com.dorvinia.cylavik.livebusiness.common.models.network.scene;

import com.dorvinia.cylavik.livebusiness.common.models.network.reqresp.ContributeRankResponse;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.basecore.ITReqRespBase;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;
import com.dorvinia.cylavik.protocol.LZSocialSendMsgPtlbuf;

/**
 * Asks (op 159) for the fans who gave the most to a radio: the radio, the kind and range of the
 * rank and how many rows; the answer is reqResp's response, a ContributeRankResponse.
 */
public class ContributeRankRequest extends ITNetSceneBase<LZSocialSendMsgPtlbuf.ResponsePropFansOfferRanks> {

    public final ITReqRespBase reqResp;

    public ContributeRankRequest(final long radioId, final int type, final int rankType, final int count) {
        reqResp = new ITReqRespBase() {
            private final ITClientPacket request = new ITClientPacket() {
                @Override
                public byte[] serialize() {
                    // The body is built only when serialize runs, so getHead() is taken at send
                    // time. The four constructor arguments go into the request as given, with no
                    // range check.
                    return LZSocialSendMsgPtlbuf.RequestPropFansOfferRanks.newBuilder()
                            .setHead(getHead())
                            .setRadioId(radioId)
                            .setType(type)
                            .setRankType(rankType)
                            .setCount(count)
                            .build().toByteArray();
                }
            };
            private final ContributeRankResponse response = new ContributeRankResponse();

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
                // getCmdId returns this same value, so the scene and its packet always report op
                // 159 together.
                return 159;
            }

            @Override
            public String getUri() {
                // No URI: the request is routed by its op alone.
                return null;
            }
        };
    }

    @Override
    public int startScene() {
        return doDispatch(reqResp, this);
    }

    @Override
    public int getCmdId() {
        return reqResp.getOP();
    }
}
