package com.dorvinia.cylavik.itnet.network;

/**
 * Work a local scene runs on the network queue's turn; gets the DNS dispatcher when there is one.
 */
public interface AsyncInvoker {
    void invoke(Dispatcher dispatcher);
}
