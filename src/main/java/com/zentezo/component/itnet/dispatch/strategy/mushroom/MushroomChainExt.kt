/*
 * Stores a MushRoom instance on an ITNet and an EncryptAlgoType on an HttpRequest or its Builder,
 * each in that object's own properties map under a fixed string key. The two mushRoom functions
 * build the instance from the ITNet's app id, the application context and a sign key, with either
 * one URL or a list of update URLs, and assign it through the property setter. Every getter casts
 * with as?, so a missing entry or a value of another type reads as null. Each accessor brackets
 * its body with MethodTracer.i and MethodTracer.o calls that share one number.
 */
package com.zentezo.component.itnet.dispatch.strategy.mushroom

import com.zentezo.component.itnet.base.appContext
import com.zentezo.component.itnet.base.ITNet
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest
import com.zentezo.component.mushroom.MushRoom
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

// MushRoom 实例存放的 KEY
private const val MUSH_ROOM = "mushRoom"
//请求的加密方式map对应的key
private const val ENCRYPT_ALGO_TYPE = "encryptAlgoType"
/**
 * ITNet 中的 mushroom
 */
public var ITNet.mushRoom: MushRoom?
    get() {
        MethodTracer.i(74492)
        // apply runs the exit trace after the cast and still returns the cast value unchanged.
        return (properties[MUSH_ROOM] as? MushRoom).apply {
            MethodTracer.o(74492)
        }
    }
    set(value) {
        MethodTracer.i(74493)
        // Assigning null removes the entry, which the getter then reports as not configured.
        if (value == null) properties.remove(MUSH_ROOM) else properties[MUSH_ROOM] = value
        MethodTracer.o(74493)
    }
/**
 * Request 的加密方式
 */
public val HttpRequest.encryptAlgoType: EncryptAlgoType?
    get() {
        MethodTracer.i(74489)
        return (properties[ENCRYPT_ALGO_TYPE] as? EncryptAlgoType).apply {
            MethodTracer.o(74489)
        }
    }
/**
 * Request.Builder 的加密方式
 */
public var HttpRequest.Builder.encryptAlgoType: EncryptAlgoType?
    get() {
        MethodTracer.i(74490)
        return (properties[ENCRYPT_ALGO_TYPE] as? EncryptAlgoType).apply {
            MethodTracer.o(74490)
        }
    }
    set(value) {
        MethodTracer.i(74491)
        // Unlike the ITNet setter, a null here is stored under the key rather than removing it,
        // and the getter reads it back as null.
        properties[ENCRYPT_ALGO_TYPE] = value
        MethodTracer.o(74491)
    }

/**
 * 配置蘑菇网关 Uri
 *
 * @param url 蘑菇网关地址
 * @param signKey 签名加密 key
 */
public fun ITNet.mushRoom(url: String, signKey: String) {
    MethodTracer.i(74494)
    // Replaces any instance configured earlier on this ITNet.
    mushRoom = MushRoom.Builder()
        .setAppId(identity.appId)
        .setContext(appContext)
        .setUrl(url)
        .setSignKey(signKey)
        .build()
    MethodTracer.o(74494)
}

/**
 * 配置蘑菇网关 Uri
 *
 * @param urls 蘑菇网关地址列表
 * @param signKey 签名加密 key
 */
public fun ITNet.mushRoom(urls: List<String>, signKey: String) {
    MethodTracer.i(74495)
    // Same as the single-URL form, except that the list goes to setUpdateUrls instead of setUrl.
    mushRoom = MushRoom.Builder()
        .setAppId(identity.appId)
        .setContext(appContext)
        .setUpdateUrls(urls)
        .setSignKey(signKey)
        .build()
    MethodTracer.o(74495)
}
