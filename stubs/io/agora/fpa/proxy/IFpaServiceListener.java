/*
 * Stand-in for the Agora FPA SDK's event listener (io.agora.fpa.proxy, not served): the one
 * callback the app's FpaProxyServiceImpl calls.
 */
package io.agora.fpa.proxy;

public interface IFpaServiceListener {
    void onProxyEvent(int event, FpaProxyConnectionInfo info, int errorCode);
}
