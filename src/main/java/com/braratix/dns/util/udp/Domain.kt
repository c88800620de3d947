package com.braratix.dns.util.udp

/**
 * A domain to resolve.
 */
class Domain(val domain: String)
