/*
 * Supplies a fresh, empty concurrent map from string keys to topic providers on each call.
 */
package com.zentezo.component.net.websocket

import com.dorvinia.cylavik.base.websocket.observer.ITopicsProvider
import java.util.concurrent.ConcurrentHashMap

internal val topicsProviderMapInit: () -> ConcurrentHashMap<String, ITopicsProvider> = { ConcurrentHashMap() }
