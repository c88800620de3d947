/*
 * Sends one report about a third-party ad, with the ad id, event type, count and request data, as
 * op 388. The constructor builds the ReqResp and registers it as the request. startScene
 * dispatches it with this scene as the response handler, and onResponse passes the error type,
 * code and message to the end callback. When serialized, the head, ad id and type are always set,
 * while the count and request data are set only when given. Parsing keeps the response as message
 * and returns its rcode.
 */
package com.dorvinia.cylavik.common.netwoker.scenes;

import com.dorvinia.cylavik.itnet.network.ITReqResp;
import com.dorvinia.cylavik.itnet.network.ResponseHandle;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.basecore.ITReqRespBase;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;
import com.dorvinia.cylavik.protocol.LZAdPtlbuf;

/**
 * Reports one event of a third-party ad to the server (op 388, as the report repository sends it):
 * the ad, the event type, how many times and the ad's request data.
 */
public class ThirdAdReportScene extends ITNetSceneBase<LZAdPtlbuf.ResponseReportThirdAdData> implements ResponseHandle {

    public final ReqResp reqResp;

    public ThirdAdReportScene(long adId, int type, int count, String requestData) {
        reqResp = new ReqResp(adId, type, count, requestData);
        setRequest(reqResp);
    }

    @Override
    public int startScene() {
        return doDispatch(reqResp, this);
    }

    @Override
    public int getCmdId() {
        // Taken from the request so the command id and the op (388) always match.
        return reqResp.getOP();
    }

    @Override
    public void onResponse(int netId, int errType, int errCode, String errMsg, ITReqResp reqResp) {
        // The raw response is not read here; the result is whatever the server packet's parse
        // left.
        end.end(errType, errCode, errMsg, this);
    }

    public static class ReqResp extends ITReqRespBase<LZAdPtlbuf.ResponseReportThirdAdData> {
        private final long adId;
        private final int type;
        private final int count;
        private final String requestData;

        ReqResp(long adId, int type, int count, String requestData) {
            this.adId = adId;
            this.type = type;
            this.count = count;
            this.requestData = requestData;
        }

        @Override
        protected ITClientPacket createClientPacket() {
            return new ITClientPacket() {
                @Override
                public byte[] serialize() {
                    LZAdPtlbuf.RequestReportThirdAdData.Builder request = LZAdPtlbuf.RequestReportThirdAdData.newBuilder()
                            .setHead(getHead())
                            .setAdid(adId)
                            .setType(type);
                    // A zero or negative count leaves the field unset rather than sending 0.
                    if (count > 0) {
                        request.setCount(count);
                    }
                    // Null or empty request data is left out of the request.
                    if (requestData != null && !requestData.isEmpty()) {
                        request.setRequestData(requestData);
                    }
                    return request.build().toByteArray();
                }
            };
        }

        @Override
        protected ITServerPacket createServerPacket() {
            return new ITServerPacket<LZAdPtlbuf.ResponseReportThirdAdData>() {
                @Override
                public int parse(byte[] data) {
                    try {
                        LZAdPtlbuf.ResponseReportThirdAdData response = LZAdPtlbuf.ResponseReportThirdAdData.parseFrom(data);
                        message = response;
                        // The server's rcode becomes the result of parse.
                        return response.getRcode();
                    } catch (Exception e) {
                        Logz.e(e);
                    }
                    // Reached only when parsing throws: the error is logged, message keeps its
                    // earlier value, and -1 is returned.
                    return -1;
                }
            };
        }

        @Override
        public int getOP() {
            return 388;
        }

        @Override
        public String getUri() {
            // No URI is given; the request is sent by op number only.
            return null;
        }
    }
}
