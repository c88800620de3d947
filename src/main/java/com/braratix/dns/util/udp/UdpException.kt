/*
 * Signals a failed UDP lookup, with the domain prefixed to the message.
 */
package com.braratix.dns.util.udp

import java.io.IOException

open class UdpException(domain: String, message: String) :
    IOException("$domain: $message")
