package com.dorvinia.cylavik.itnet.remote

/**
 * The app's sign-in handler of the network service: ITNetConfBuilder carries it (setAuthHandler)
 * for the service proxy, which asks it to authenticate the long link (the service's
 * ITNetNotify.doAuth). No file in the tree calls a member of it yet, so it declares none.
 */
interface IAuthHandler
