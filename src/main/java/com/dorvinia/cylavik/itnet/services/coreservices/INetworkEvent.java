/*
 * Declares a Binder interface for network state: the current state, a restore time, kill, and
 * registration of IOnNetworkChange listeners that are called back through fireState.
 */
package com.dorvinia.cylavik.itnet.services.coreservices;

import android.os.IInterface;
import android.os.RemoteException;

public interface INetworkEvent extends IInterface {
    long getServiceRestoreTime() throws RemoteException;

    int getState() throws RemoteException;

    void kill() throws RemoteException;

    void registInterface(IOnNetworkChange listener) throws RemoteException;

    void unregistInterface(IOnNetworkChange listener) throws RemoteException;
}
