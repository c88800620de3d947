/*
 * Declares the remote interface of a dispatcher that sends IReqResp requests and controls
 * connections, DNS, addresses and configuration. Some methods exchange other Binder interfaces:
 * the caller reaches account data through getAccInfo and network events through getNetworkEvent,
 * and it supplies an IConnPoolMoniter to receive connection notifications. Every method can throw
 * RemoteException.
 */
package com.dorvinia.cylavik.itnet.services.coreservices;

import android.os.IInterface;
import com.dorvinia.cylavik.base.services.coreservices.IReqResp;
import android.os.RemoteException;

public interface IDispatcher extends IInterface {
    void cancel(int taskId) throws RemoteException;

    void closeAppDns(boolean closed) throws RemoteException;

    void closeConnection(int type, int reason, boolean force) throws RemoteException;

    void dnsExpired() throws RemoteException;

    void enableNetTypes(String netTypes) throws RemoteException;

    /**
     * The returned object is an IAccInfo, which callers can use for uid and session calls.
     */
    IAccInfo getAccInfo() throws RemoteException;

    String getCurAddress() throws RemoteException;

    INetworkEvent getNetworkEvent() throws RemoteException;

    void openConnection() throws RemoteException;

    void reset() throws RemoteException;

    /**
     * Takes the request as an IReqResp Binder interface, so the implementation receives an
     * interface object and not a copied value.
     */
    int send(IReqResp reqResp) throws RemoteException;

    void setActivated(boolean activated) throws RemoteException;

    void setAddressHost(String address, String backupAddress, String host, String backupHost) throws RemoteException;

    void setAppConfig(String config) throws RemoteException;

    void setConnMoniter(IConnPoolMoniter moniter) throws RemoteException;

    void setServerConfig(String config) throws RemoteException;
}
