/*
 * Wraps a map from host to resolved addresses so it can travel as one Serializable intent extra to
 * DNSResolveReceiver.
 */
package com.dorvinia.cylavik.itnet2.remote

import java.io.Serializable
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap

class DNSResolveMap : Serializable {
    var mHttpAppdnsMap: MutableMap<String, Array<InetAddress>> = ConcurrentHashMap()
}
