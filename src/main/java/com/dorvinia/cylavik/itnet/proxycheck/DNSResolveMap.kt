/*
 * Serializable wrapper carrying a string-to-InetAddress-array map as one intent extra.
 */
package com.dorvinia.cylavik.itnet.proxycheck

import java.io.Serializable
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap

class DNSResolveMap:Serializable {
    var mHttpAppdnsMap:MutableMap<String, Array<InetAddress>> = ConcurrentHashMap()
}
