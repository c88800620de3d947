package com.dorvinia.cylavik.itnet.network;

/**
 * Receives the end of a network task: its error type/code/message and the request-response pair
 * (errType 0 and errCode 0 mean success).
 */
public interface ResponseHandle {
    void onResponse(int taskId, int errType, int errCode, String errMsg, ITReqResp resp);
}
