/*
 * Sends op 376 through the net scene machinery. The constructor builds one ITReqRespBase that
 * holds a client packet and a single IncomeRankResponse. startScene passes that pair to doDispatch
 * with this scene. The bytes are built only when the packet serializes, and isRefresh decides then
 * whether the performance id goes in.
 */
package com.dorvinia.cylavik.livebusiness.mylive.models.network.scene;

import com.dorvinia.cylavik.livebusiness.mylive.models.network.reqresp.IncomeRankResponse;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.basecore.ITReqRespBase;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;
import com.dorvinia.cylavik.protocol.LZLivePtlbuf;

/**
 * Asks (op 376) for a page of a live's trade records: refreshType 1 asks for the first page, 2 for
 * the page after the one that the performance id marks; the answer is reqResp's response, an
 * IncomeRankResponse.
 */
public class IncomeRankRequest extends ITNetSceneBase<LZLivePtlbuf.ResponseLiveTradeRecords> {

    /**
     * Public so the caller can reach the IncomeRankResponse through its server packet.
     */
    public final ITReqRespBase reqResp;
    private final int refreshType;

    /**
     * Any refreshType other than 1 counts as a next page. For example, 2 with id "p" sends "p",
     * while 1 drops it.
     */
    public IncomeRankRequest(int refreshType, final long liveId, final String performanceId) {
        this.refreshType = refreshType;
        reqResp = new ITReqRespBase() {
            private final ITClientPacket request = new ITClientPacket() {
                @Override
                public byte[] serialize() {
                    LZLivePtlbuf.RequestLiveTradeRecords.Builder builder = LZLivePtlbuf.RequestLiveTradeRecords.newBuilder()
                            .setHead(getHead())
                            .setLiveId(liveId);
                    // A next page with a null performanceId sends the same fields as a first-page
                    // request.
                    if (!isRefresh() && performanceId != null) {
                        builder.setPerformanceId(performanceId);
                    }
                    return builder.build().toByteArray();
                }
            };
            // There is one response object per scene, so the parsed answer stays readable after
            // dispatch.
            private final IncomeRankResponse response = new IncomeRankResponse();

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
                return 376;
            }

            @Override
            public String getUri() {
                return null;
            }
        };
    }

    public boolean isRefresh() {
        return refreshType == 1;
    }

    @Override
    public int startScene() {
        return doDispatch(reqResp, this);
    }

    @Override
    public int getCmdId() {
        // The command id is the op, 376.
        return reqResp.getOP();
    }
}
