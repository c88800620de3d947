package com.dorvinia.cylavik.itnet.resolve.dns

/**
 * 解析异常：无权请求.
 *
 */
class DomainNotOwn(domain: String) : DnsException(domain, "dns not own")
