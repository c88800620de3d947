package com.dorvinia.cylavik.common.base.models.bean.ad;

/**
 * One ad asked for from the server: its id and the request data the server gave with it.
 */
public class ThirdAdRequester {
    public long adId;
    public String requestData;
}
