/*
 * Supplies a fresh, empty concurrent map from string keys to sets of the type newTopicSetInit
 * builds.
 */
package com.zentezo.component.net.websocket

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

internal val topicSubscriptionMapInit: () -> ConcurrentHashMap<String, CopyOnWriteArraySet<String>> = { ConcurrentHashMap() }
