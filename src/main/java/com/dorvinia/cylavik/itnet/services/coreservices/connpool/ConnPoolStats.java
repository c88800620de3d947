package com.dorvinia.cylavik.itnet.services.coreservices.connpool;

/**
 * One push connection sample handed to the core service's watcher: the request type, its begin
 * and end times, and the bytes sent or received.
 */
public class ConnPoolStats {
    public int rtType;
    public long beginTime;
    public long endTime;
    public long sendDataLen;
    public long receiveDataLen;
}
