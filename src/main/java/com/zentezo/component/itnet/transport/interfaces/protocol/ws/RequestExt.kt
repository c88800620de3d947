/*
 * Extension properties that store a custom authority and a custom path in an HTTP request
 * builder's properties map under fixed string keys, and read them back from the builder or from a
 * built request. A read returns null when the key is absent or holds a non-String value.
 */
package com.zentezo.component.itnet.transport.interfaces.protocol.ws

import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest

var HttpRequest.Builder.customAuthority: String?
    get() = properties["customAuthority"] as? String
    set(value) {
        // Assigning null keeps the key with a null value instead of removing it, and getters then
        // return null.
        properties["customAuthority"] = value
    }

val HttpRequest.customAuthority: String?
    get() = properties["customAuthority"] as? String

var HttpRequest.Builder.customPath: String?
    set(value) {
        properties["customPath"] = value
    }
    get() = properties["customPath"] as? String

val HttpRequest.customPath: String?
    get() = properties["customPath"] as? String
