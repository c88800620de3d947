package com.dorvinia.cylavik.itnet.remote

/**
 * The provider of the keys the client and the servers talk with: ITNetConfBuilder carries it
 * (setCertificateHandler) for the service proxy. No file in the tree calls a member of it yet, so
 * it declares none.
 */
interface ICertificateHandler
