// Stand-in for the vivo push query callback (vivo push SDK, not served).
package com.vivo.push.listener;

public interface IPushQueryActionListener<T, E> {
    void onSuccess(T result);

    void onFail(E code);
}
