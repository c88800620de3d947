package com.zentezo.itnet.lthrift

/**
 * Marks a request, response or bean of the IDL protocol. Such a class carries its fields as
 * public [JvmField] properties, which the transport writes to and reads from JSON by name.
 */
interface Struct
