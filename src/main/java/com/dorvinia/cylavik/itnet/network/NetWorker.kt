/*
 * Holds only a private connected flag, false at start, with no methods.
 */
package com.dorvinia.cylavik.itnet.network

class NetWorker {

    private var connected = false



}
