/*
 * Declares a Binder interface with one callback that reports a connection event: event and status
 * codes, host and port, a message, and whether a connection is up.
 */
package com.dorvinia.cylavik.itnet.services.coreservices;

import android.os.IInterface;
import android.os.RemoteException;

public interface IConnPoolMoniter extends IInterface {
    void notify(int event, int status, String host, int port, String message, boolean connected) throws RemoteException;
}
