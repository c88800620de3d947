/*
 * Fetches the live-interaction configuration from a remote user service over an RPC client, hands
 * the outcome to an IDLResultCallback, and posts RDS telemetry events along the way. requestConfig
 * records the start time and marks the request pending with mode -1. It then posts a start event,
 * builds the request from LiveInteractiveInfo and device data, sends it, and arms a timeout. The
 * response and error callbacks set mode to 1 and drop the outcome if the request was cancelled;
 * otherwise successes go to onResultSuccess and failures to onResultFailure. cancelRequest and
 * reportResult use the shared startTime to post elapsed-time events, and cancelRequest posts only
 * while the request is still pending.
 */
package com.dorvinia.cylavik.liveinteractive.idl;

import android.os.Build;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.fm.rtcdorime.CommonResult;
import com.zentezo.fm.rtcdorime.UserServiceProtoClient;
import com.zentezo.fm.rtcdorime.protocol.request.RequestGetLiveInteractionConfig;
import com.zentezo.itnet.lthrift.service.ITResponse;
import com.zentezo.itnet.lthrift.service.MethodCallback;
import com.dorvinia.lizhi.identify.DeviceIdManger;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.BaseSceneType;
import com.dorvinia.cylavik.audio.JsonUtils;
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveEngine;
import com.dorvinia.cylavik.liveinteractive.utils.CommandUtil;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveInfo;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IDLLiveInteractiveDispatchServer extends BaseIDLRequest {

    /**
     * Wall-clock milliseconds when requestConfig last started; cancelRequest and reportResult
     * subtract it to get elapsed times.
     */
    long startTime;

    private String tag = IDLLiveInteractiveDispatchServer.class.getSimpleName();

    public IDLLiveInteractiveDispatchServer(IDLResultCallback callback) {
        super(callback);
    }

    @Override
    public void cancelRequest() {
        MethodTracer.i(79243);
        super.cancelRequest();
        // mode stays -1 only from requestConfig until the first response or error, which set it to
        // 1; result 2 tags the event as a cancel, e.g. start at 1000 and cancel at 1450 gives
        // canceledTimeCost 450.
        if (mode == -1) {
            // request was cancelled before any result arrived
            try {
                JSONObject param = new JSONObject();
                param.put("result", 2);
                param.put("flowType", "ws");
                param.put("info", "idl cancelRequest");
                param.put("canceledTimeCost", System.currentTimeMillis() - startTime);
                RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", param);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MethodTracer.o(79243);
    }


    public void requestConfig(LiveInteractiveInfo liveInteractiveInfo, BaseSceneType sceneType) {
        MethodTracer.i(79240);
        String sdkVersion = LiveInteractiveEngine.getVersion();
        UserServiceProtoClient client = IDLClientCenter.getClient(liveInteractiveInfo.userId);
        // Both are set before anything is sent, so the elapsed times and the pending check in
        // cancelRequest refer to this request rather than an earlier one.
        startTime = System.currentTimeMillis();
        mode = -1;
        try {
            JSONObject param = new JSONObject();
            param.put("requestStartEvent", 1);
            param.put("info", "idl start");
            param.put("module", Build.MODEL);
            param.put("flowType", "ws");
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The role code is 2 for a broadcaster and 3 for any other role; the scene type is sent as
        // its numeric value and the emulator flag as the string "true" or "false".
        RequestGetLiveInteractionConfig requestGetLiveInteractionConfig = new RequestGetLiveInteractionConfig(liveInteractiveInfo.appId
                , String.valueOf(liveInteractiveInfo.userId)
                , liveInteractiveInfo.roomId, liveInteractiveInfo.roleType == BaseRoleType.broadcaster ? 2 : 3
                , sdkVersion
                , liveInteractiveInfo.doreVersion
                , String.valueOf(0)
                , Build.MODEL
                , Build.BRAND
                , "android"
                , Build.VERSION.RELEASE
                , liveInteractiveInfo.unavailableIpList
                , CommandUtil.getInstance().isEmulatorDevice() ? "true" : "false"
                , String.valueOf(RDSAgentUtils.getInstance().getTransactionId())
                , DeviceIdManger.INSTANCE.getDeviceId()
                , liveInteractiveInfo.myIp
                , liveInteractiveInfo.cpuInfo
                , String.valueOf(sceneType.getValue())
                , "client"
        );
        // The request text is captured once so the error and failure paths can hand it back to the
        // callback alongside the error.
        final String paramString = requestGetLiveInteractionConfig.toString();
        AVLog.info(tag, "IDL req config:" + paramString);
        future = client.getLiveInteractionConfig(requestGetLiveInteractionConfig, new MethodCallback() {
            @Override
            public void onSuccess(Object o) {
                MethodTracer.i(79222);
                handleResponse((ITResponse) o);
                MethodTracer.o(79222);
            }

            @Override
            public void onError(Exception e) {
                MethodTracer.i(79221);
                // The request is marked answered before anything else so a later cancelRequest
                // posts no cancel event; then the timeout is removed, and a cancelled request gets
                // no callback at all.
                mode = 1;
                removeTimeout();
                if (isCancelled()) {
                    MethodTracer.o(79221);
                    return;
                }
                // -99 marks a transport-level error, distinct from the -98 the timeout task
                // reports.
                callback.onResultFailure(-99, e.toString(), paramString);
                MethodTracer.o(79221);
            }

            public void handleResponse(ITResponse iTResponse) {
                MethodTracer.i(79220);
                // Same ordering as onError: mark answered, remove the timeout, then skip all
                // callbacks if cancelled.
                mode = 1;
                removeTimeout();
                if (isCancelled()) {
                    MethodTracer.o(79220);
                    return;
                }
                // On success the userconfig text is parsed, tagged with requestId and passed on as
                // JSON text; if that throws JSONException, the raw userconfig string is passed
                // instead, without requestId.
                if (isSuccessCode(iTResponse.code)) {
                    try {
                        JSONObject userConfig = JsonUtils.parseObject((((CommonResult) iTResponse.data).userconfig));
                        userConfig.put("requestId", ((CommonResult) iTResponse.data).requestId);
                        callback.onResultSuccess(userConfig.toString());
                    } catch (JSONException e1) {
                        callback.onResultSuccess(((CommonResult) iTResponse.data).userconfig);
                    }
                } else {
                    // Server error codes and messages pass through unchanged, together with the
                    // request text.
                    callback.onResultFailure(iTResponse.code, iTResponse.msg, paramString);
                }
                MethodTracer.o(79220);
            }
        });
        // The timeout is armed only after the call has been issued and its future stored.
        scheduleTimeout();
        MethodTracer.o(79240);
    }

    /**
     * {
     * 	result :r  //int 1-成功
     * 	,errCode:code //错误码
     * 	,errMsg:msg//错误消息
     * 	,wsTimeCost/failedTimeCost://请求耗时
     * 	,flowType ://请求类型 ws
     * 	,roomId ://房间id
     *  ,userId ://用户id
     *  ,info : //其它信息描述
     * }
     */
    public void reportResult(LiveInteractiveInfo liveInteractiveInfo, int result, int code, String msg, String module) {
        MethodTracer.i(79245);
        try {
            JSONObject param = new JSONObject();
            param.put("result", result);
            // result 1 counts as success and records only wsTimeCost; any other value records
            // errCode, errMsg and failedTimeCost instead, each time measured from startTime.
            if (result != 1) {
                param.put("errCode", code);
                param.put("errMsg", msg);
                param.put("failedTimeCost", System.currentTimeMillis() - startTime);
            } else {
                param.put("wsTimeCost", System.currentTimeMillis() - startTime);
            }
            param.put("flowType", "ws");
            param.put("roomId", liveInteractiveInfo.roomId);
            param.put("userId", liveInteractiveInfo.userId);
            param.put("info", "idl result");
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(79245);
    }

}
