package com.dorvinia.cylavik.itnet.remote

/**
 * Listens to the network service's state (the service's ITNetNotify.onNetState): ITNetConfBuilder
 * carries it (setNetStateListener) for the service proxy. No file in the tree calls a member of it
 * yet, so it declares none.
 */
interface INetStateListener
