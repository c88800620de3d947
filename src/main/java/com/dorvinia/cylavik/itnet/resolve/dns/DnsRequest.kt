package com.dorvinia.cylavik.itnet.resolve.dns

/** What a resolver (IResolver) is asked: the domain to resolve. Written from IResolver. */
class DnsRequest(val domain: String)
