/*
 * A network scene that sends one batch of ad requesters and applies the server's answer. The
 * constructor builds a ReqResp from the same requester list and registers it with setRequest.
 * startScene dispatches it with the scene itself as the response handler. The server packet's
 * parse stores the decoded answer in ReqResp.response, and onResponse reads that field before
 * ending the scene.
 */
package com.dorvinia.cylavik.common.netwoker.scenes;

import com.dorvinia.cylavik.common.base.models.bean.ad.ThirdAdCache;
import com.dorvinia.cylavik.common.base.models.bean.ad.ThirdAdRequester;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.itnet.network.ITReqResp;
import com.dorvinia.cylavik.itnet.network.ResponseHandle;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.model.ThirdAd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.basecore.ITReqRespBase;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;
import com.dorvinia.cylavik.protocol.LZAdPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.List;

/**
 * Asks the server for third-party ads (op 387). The ads of a successful answer go into
 * ThirdAdCache, the ids it calls unavailable leave it, and the views of each requested ad on the
 * given position hear of it under {@link ThirdAd#notificationKey}.
 */
public class ThirdAdRequestScene extends ITNetSceneBase<LZAdPtlbuf.ResponseThirdAdData> implements ResponseHandle {

    /**
     * Used only to build the notification keys in onResponse; serialize never sends it.
     */
    private final int position;
    /**
     * The same list goes to ReqResp, so the ids that are sent and the ids that get notified come
     * from the same entries.
     */
    private final List<ThirdAdRequester> requesters;
    public final ReqResp reqResp;

    public ThirdAdRequestScene(int position, List<ThirdAdRequester> requesters) {
        this.position = position;
        this.requesters = requesters;
        reqResp = new ReqResp(requesters);
        setRequest(reqResp);
    }

    @Override
    public int startScene() {
        return doDispatch(reqResp, this);
    }

    @Override
    public int getCmdId() {
        return reqResp.getOP();
    }

    @Override
    public void onResponse(int netId, int errType, int errCode, String errMsg, ITReqResp resp) {
        // Stays null when parseFrom threw, because the field is assigned only after a successful
        // parse.
        LZAdPtlbuf.ResponseThirdAdData response = reqResp.response;
        // The cache and the views change only when there is no network error and rcode is 0;
        // otherwise the scene just ends with the error values.
        if (errType == 0 && response != null && response.getRcode() == 0) {
            for (LZModelsPtlbuf.thirdAd ad : response.getThirdAdsList()) {
                ThirdAdCache.getInstance().putThirdAd(ThirdAd.from(ad));
            }
            // Removals run after the puts, so an id that comes back as an ad and is also listed as
            // unavailable ends up out of the cache.
            for (long adId : response.getUnavailableAdIdsList()) {
                ThirdAdCache.getInstance().removeThirdAd(adId);
            }
            // Every requester is notified, including ones the answer did not mention, and only
            // after the cache has changed, so listeners read the new state.
            for (ThirdAdRequester requester : requesters) {
                NotificationCenter.getInstance().postNotification(ThirdAd.notificationKey(requester.adId, position));
            }
        }
        // Reached on success and failure alike, passing the error values through.
        end.end(errType, errCode, errMsg, this);
    }

    public static class ReqResp extends ITReqRespBase<LZAdPtlbuf.ResponseThirdAdData> {
        private final List<ThirdAdRequester> requesters;
        public LZAdPtlbuf.ResponseThirdAdData response;

        ReqResp(List<ThirdAdRequester> requesters) {
            this.requesters = requesters;
        }

        @Override
        protected ITClientPacket createClientPacket() {
            return new ITClientPacket() {
                @Override
                public byte[] serialize() {
                    LZAdPtlbuf.RequestThirdAdData.Builder request = LZAdPtlbuf.RequestThirdAdData.newBuilder()
                            .setHead(getHead());
                    for (ThirdAdRequester requester : requesters) {
                        // A null requestData is sent as an empty string, because protobuf-java
                        // setters throw on null.
                        request.addAdList(LZModelsPtlbuf.thirdAdRequester.newBuilder()
                                .setAdId(requester.adId)
                                .setRequestData(requester.requestData != null ? requester.requestData : "")
                                .build());
                    }
                    return request.build().toByteArray();
                }
            };
        }

        @Override
        protected ITServerPacket createServerPacket() {
            return new ITServerPacket<LZAdPtlbuf.ResponseThirdAdData>() {
                @Override
                public int parse(byte[] data) {
                    try {
                        // The rcode becomes the parse result; on an exception the error is logged,
                        // -1 is returned and response keeps its earlier value.
                        response = LZAdPtlbuf.ResponseThirdAdData.parseFrom(data);
                        message = response;
                        return response.getRcode();
                    } catch (Exception e) {
                        Logz.e(e);
                    }
                    return -1;
                }
            };
        }

        @Override
        public int getOP() {
            return 387;
        }

        @Override
        public String getUri() {
            return null;
        }
    }
}
