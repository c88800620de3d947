/*
 * Callback handed a request's error fields, the IReqResp itself and the raw response bytes.
 */
package com.dorvinia.cylavik.itnet.network;

import com.dorvinia.cylavik.base.services.coreservices.IReqResp;

/**
 * 请求响应接口
 */
public interface RequestResponse {
    void onResponse(int errorType, int errorCode, int errorNo, String errorMsg, IReqResp request, byte[] responseData);
}
