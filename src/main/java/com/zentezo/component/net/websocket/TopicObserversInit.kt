/*
 * Supplies a fresh, empty concurrent map from string keys to topic observers on each call.
 */
package com.zentezo.component.net.websocket

import com.dorvinia.cylavik.base.websocket.observer.ITopicsObserver
import java.util.concurrent.ConcurrentHashMap

internal val topicObserversInit: () -> ConcurrentHashMap<String, ITopicsObserver> = { ConcurrentHashMap() }
