/*
 * Sends a request carrying a key and raw bytes, and turns a successful reply's raw data into a CDN
 * IP list for a listener. startScene copies requestKey and requestData into the shared
 * SceneRequest and then dispatches it with this object as the response handler. onResponse parses
 * the reply and then reports completion through end on every path. cdnResult must be set
 * beforehand for a parsed list to reach anyone.
 */
package com.dorvinia.cylavik.network.scene;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dorvinia.cylavik.itnet.network.ITReqResp;
import com.dorvinia.cylavik.itnet.network.ResponseHandle;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.cdn.CdnIpList;
import com.dorvinia.cylavik.network.cdn.CdnResult;
import com.dorvinia.cylavik.network.scene.request.SceneRequest;
import com.dorvinia.cylavik.network.scene.response.PbSceneResponse;
import com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

/**
 * 该场景采用PB直接获取解析结果
 */
public class ITRequestResultParseScene extends ITNetSceneBase<LZCommonPartPtlbuf.ResponseResultParse> implements ResponseHandle {
    /**
     * 请求结果解析接口
     */
    private ResultParseListener parseListener;
    /**
     * Receives the parsed IP list; when it is null, a successful parse is dropped and the listener
     * is not called.
     */
    public CdnResult cdnResult;

    public String requestKey = null;
    public ByteString requestData = null;

    /**
     * 开启场景
     */
    @Override
    public int startScene() {
        SceneRequest request = (SceneRequest) getRequest().getRequest();
        request.requestKey = requestKey;
        request.requestData = requestData;
        return doDispatch(getRequest(), this);
    }

    @Override
    public long getTimeout() {
        // Five seconds in milliseconds (5 * 1000 = 5000).
        return 5 * 1000;
    }

    @Override
    public int getCmdId() {
        return getRequest().getOP();
    }

    @Override
    public void onResponse(int netId, int errType, int errCode, String errMsg, ITReqResp reqResp) {
        // Parsing is tried only for errType 0 with a response object; any other outcome goes
        // straight to end.
        if (errType == 0 && reqResp != null) {
            LZCommonPartPtlbuf.ResponseResultParse response = ((PbSceneResponse)reqResp.getResponse()).pbResp;
            if (response != null &&
                    response.getRcode() == 0) {
                if (response.hasRawData()) {
                    try {
                        CdnIpList cdnIpList = new CdnIpList();
                        // The raw bytes are a serialized cdnIPs message; malformed bytes throw,
                        // and the exception is only logged.
                        cdnIpList.setCdnIps(LZModelsPtlbuf.cdnIPs.parseFrom(response.getRawData()));
                        if (null != cdnResult) {
                            (cdnResult).ipList = cdnIpList;
                            if (null != parseListener) {
                                parseListener.onParse(cdnResult);
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        Logger.error(e);
                    }
                }
            }
        }
        // Runs on every path, including a parse failure, so the scene always signals completion
        // with the original error values.
        end.end(errType, errCode, errMsg, this);
    }

    public interface ResultParseListener {
        void onParse(CdnResult cdnResult);
    }
}
