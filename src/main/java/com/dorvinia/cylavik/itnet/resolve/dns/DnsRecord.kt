package com.dorvinia.cylavik.itnet.resolve.dns

/** One answer of a resolver (IResolver): an address and how long (s) it stays valid. */
class DnsRecord(val address: String, val ttl: Long)
