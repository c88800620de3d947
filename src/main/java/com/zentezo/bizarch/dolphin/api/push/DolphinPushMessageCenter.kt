/*
 * Keeps push listeners keyed by a generated token and fans each incoming push out to the listeners
 * whose topic equals the source topic and whose bizType equals the push's trimmed sceneID. Each
 * topic gets one shared DolphinPushTopicContext that collects the providers of its listeners. The
 * context is registered with DolphinPushBridge when the topic gains its first listener and
 * unregistered when it loses its last. Both maps are guarded by a private lock. Dispatch copies
 * them under that lock and then calls listeners outside it, so one failing listener is logged and
 * does not stop the rest.
 */
package com.zentezo.bizarch.dolphin.api.push

import com.zentezo.bizarch.dolphin.api.model.DolphinPushBridgeModel
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.base.utils.UUIDUtil

/**
 * Dolphin push 消息中心
 * 将 Bridge 收到的 push 分发给业务订阅方
 */
object DolphinPushMessageCenter {
    /**
     * 单条远程推送处理器。
     * 命中 topic 和 sceneID 后，会逐个调用符合条件的 listener。
     */
    fun interface Listener {
        /**
         * Called on the dispatching thread with no lock held; anything it throws is caught and
         * logged by dispatchMatching.
         */
        fun onPush(model: DolphinPushBridgeModel)
    }

    /**
     * bizType is compared for exact equality with the push's trimmed sceneID, and pushProvider
     * supplies the traceID used in log lines.
     */
    private data class ListenerEntry(
        val topic: String,
        val bizType: String,
        val pushProvider: DolphinPushProvider?,
        val listener: Listener
    )

    private val lock = Any()
    /**
     * A linked map keeps insertion order, so matched listeners are called in the order they
     * subscribed.
     */
    private val listeners = linkedMapOf<String, ListenerEntry>()
    /**
     * Holds one context per topic while that topic has at least one listener; the same context
     * instance is later passed to unregisterTopic.
     */
    private val topicContexts = linkedMapOf<String, DolphinPushTopicContext>()

    /**
     * 订阅 push 消息
     *
     * Subscribe and unsubscribe hold this object's monitor for their whole run, bridge calls
     * included, so one topic's registration and removal never interleave with another
     * subscription change; dispatch does not take it.
     */
    @Synchronized
    fun subscribe(
        topic: String,
        bizType: String,
        pushProvider: DolphinPushProvider?,
        listener: Listener
    ): String {
        /**
         * The caller must keep this token, because it is the only key accepted by unsubscribe.
         */
        val token = UUIDUtil.generateId()
        lateinit var topicContext: DolphinPushTopicContext
        val shouldRegisterTopic: Boolean
        val listenerCount: Int
        val topicListenerCount: Int
        synchronized(lock) {
            // The check runs before the new entry is inserted, so only the first subscriber of a
            // topic triggers registration. Example: the first subscribe to "t" gives true, and a
            // second subscribe gives false and reuses the same context.
            val topicAlreadyRegistered = listeners.values.any { it.topic == topic }
            shouldRegisterTopic = !topicAlreadyRegistered
            topicContext = topicContexts.getOrPut(topic) { DolphinPushTopicContext() }
            // The provider is recorded in the shared context under this token, so it can later be
            // removed for this subscriber alone.
            topicContext.addProvider(token, pushProvider)
            listeners[token] = ListenerEntry(
                topic = topic,
                bizType = bizType,
                pushProvider = pushProvider,
                listener = listener
            )
            listenerCount = listeners.size
            // These counts include the entry just added and are used only for logging.
            topicListenerCount = listeners.values.count { it.topic == topic }
        }
        DLog.i(
            "DolphinPushMessageCenter",
            DLog.format(
                pushProvider?.traceID,
                "subscribe push listener",
                mapOf(
                    "topic" to topic,
                    "bizType" to bizType,
                    "listenerCount" to listenerCount,
                    "topicListenerCount" to topicListenerCount
                )
            )
        )
        if (shouldRegisterTopic) {
            try {
                // Registration runs outside the lock, so the bridge call never holds it; a
                // concurrent subscribe to the same topic waits on the monitor until this
                // registration succeeds or is rolled back.
                DolphinPushBridge.registerTopic(topic, topicContext)
            } catch (e: Exception) {
                // Rollback removes only this token's entry and provider, and drops the context
                // only if no other listener uses the topic. The exception is then rethrown, so the
                // caller never receives a token.
                synchronized(lock) {
                    listeners.remove(token)
                    topicContext.removeProvider(token)
                    if (listeners.values.none { it.topic == topic }) {
                        topicContexts.remove(topic)
                    }
                }
                DLog.e(
                    "DolphinPushMessageCenter",
                    DLog.format(
                        pushProvider?.traceID,
                        "subscribe push listener failed",
                        mapOf(
                            "topic" to topic,
                            "bizType" to bizType,
                            "error" to e.message
                        )
                    ),
                    e
                )
                throw e
            }
        }
        return token
    }

    @Synchronized
    fun unsubscribe(token: String) {
        // Removal and both counts happen in one lock section, so the counts describe the state
        // right after removal. An unknown token yields a null entry and a topic count of 0.
        val (entry, listenerCount, topicListenerCount) = synchronized(lock) {
            val removed = listeners.remove(token)
            val listenerCount = listeners.size
            val topicListenerCount =
                removed?.let { current -> listeners.values.count { it.topic == current.topic } } ?: 0
            Triple(removed, listenerCount, topicListenerCount)
        }

        // token 未命中任何订阅，仅记录日志
        if (entry == null) {
            DLog.d(
                "DolphinPushMessageCenter",
                DLog.format(
                    message = "unsubscribe push listener skipped",
                    metadata = mapOf("reason" to "token_nil")
                )
            )
            return
        }

        DLog.d(
            "DolphinPushMessageCenter",
            DLog.format(
                entry.pushProvider?.traceID,
                "unsubscribe push listener",
                mapOf(
                    "topic" to entry.topic,
                    "bizType" to entry.bizType,
                    "listenerCount" to listenerCount,
                    "topicListenerCount" to topicListenerCount
                )
            )
        )
        // 如果没有订阅者了，从 bridge 中移除
        if (topicListenerCount == 0) {
            // The context is taken out of the map under the lock, but the bridge call runs after
            // the lock is released, using the exact instance that was registered.
            val removedContext = synchronized(lock) { topicContexts.remove(entry.topic) }
            removedContext?.let { DolphinPushBridge.unregisterTopic(entry.topic, it) }
        }
        // When the topic still has listeners, the context is looked up again and this token's
        // provider is removed. If the context was already removed above, the lookup returns null
        // and nothing is called.
        synchronized(lock) { topicContexts[entry.topic] }?.removeProvider(token)
    }

    /**
     * 分发 push 消息
     * 将 push 消息分发给订阅了对应 topic 的 listener
     */
    fun dispatch(model: DolphinPushBridgeModel, sourceTopic: String?) {
        // Public dispatch always requires a source topic, because requireSourceTopic keeps its
        // default of true.
        dispatchMatching(model, sourceTopic)
    }

    private fun dispatchMatching(
        model: DolphinPushBridgeModel,
        sourceTopic: String?,
        requireSourceTopic: Boolean = true
    ) {
        // A null or empty source topic ends dispatch before any listener is examined.
        if (requireSourceTopic && sourceTopic.isNullOrEmpty()) {
            DLog.d(
                "DolphinPushMessageCenter",
                DLog.format(
                    message = "dispatch push skipped",
                    metadata = buildLogFields(model) + mapOf("reason" to "source_topic_empty")
                )
            )
            return
        }
        // Trimming means a sceneID of " pay " matches a bizType of "pay", while a sceneID of only
        // spaces counts as empty.
        val pushSceneID = model.sceneID?.trim()
        if (pushSceneID.isNullOrEmpty()) {
            // This snapshot is used only to choose traceIDs for the skip log; no listener is
            // called on this path.
            val listenerSnapshot = synchronized(lock) { listeners.values.toList() }
            val skippedEntries = listenerSnapshot.filter { entry ->
                entry.topic == sourceTopic
            }
            forEachTraceID(skippedEntries) { traceID ->
                DLog.d(
                    "DolphinPushMessageCenter",
                    DLog.format(
                        traceID,
                        "dispatch push skipped",
                        buildLogFields(model, sourceTopic) + mapOf(
                            "reason" to "scene_id_empty",
                            "bizID" to model.bizID,
                            "listenerCount" to listenerSnapshot.size
                        )
                    )
                )
            }
            return
        }

        // Copying under the lock lets listeners subscribe or unsubscribe from inside onPush
        // without changing the list being iterated.
        val listenerSnapshot = synchronized(lock) { listeners.values.toList() }
        // Example: an entry with topic "t" and bizType "pay" matches sourceTopic "t" with sceneID
        // "pay". With the same sceneID, sourceTopic "u" does not match.
        val matchedListeners = listenerSnapshot.filter { entry ->
            if (requireSourceTopic && entry.topic != sourceTopic) {
                return@filter false
            }
            entry.bizType == pushSceneID
        }
        // One log line is written per distinct traceID of the matched listeners, or a single line
        // with a null traceID if none has one.
        forEachTraceID(matchedListeners) { traceID ->
            DLog.d(
                "DolphinPushMessageCenter",
                DLog.format(
                    traceID,
                    "dispatch push",
                    buildLogFields(model, sourceTopic) + mapOf(
                        "bizID" to model.bizID,
                        "sceneID" to pushSceneID,
                        "dataVersion" to model.dataVersion,
                        "listenerCount" to listenerSnapshot.size,
                        "matchedCount" to matchedListeners.size
                    )
                )
            )
        }
        // Listeners run in subscription order. runCatching also catches Errors, so the loop
        // continues after any throwable and logs it with that entry's traceID.
        matchedListeners.forEach { entry ->
            runCatching {
                entry.listener.onPush(model)
            }.onFailure { throwable ->
                DLog.e(
                    "DolphinPushMessageCenter",
                    DLog.format(
                        entry.pushProvider?.traceID,
                        "dispatch push listener failed",
                        buildLogFields(model, sourceTopic) + mapOf(
                            "topic" to entry.topic,
                            "bizType" to entry.bizType,
                            "bizID" to model.bizID,
                            "sceneID" to pushSceneID,
                            "dataVersion" to model.dataVersion,
                            "error" to throwable.message
                        )
                    ),
                    throwable
                )
            }
        }
        // This no-match log carries no traceID because no entry was selected.
        if (matchedListeners.isEmpty()) {
            DLog.d(
                "DolphinPushMessageCenter",
                DLog.format(
                    message = "dispatch push no match",
                    metadata = buildLogFields(model, sourceTopic) + mapOf(
                        "reason" to "no_listener_matched",
                        "bizID" to model.bizID,
                        "sceneID" to pushSceneID,
                        "dataVersion" to model.dataVersion,
                        "listenerCount" to listenerSnapshot.size
                    )
                )
            )
        }
    }

    /**
     * Null and empty traceIDs are dropped, duplicates are removed, and the rest are sorted.
     * Example: ["b", null, "a", "b", ""] gives two calls, "a" then "b". An empty result still
     * calls the logger once with null, so the event is always logged.
     */
    private fun forEachTraceID(entries: List<ListenerEntry>, logger: (String?) -> Unit) {
        val traceIDs = entries.mapNotNull { it.pushProvider?.traceID }.filter { it.isNotEmpty() }.distinct().sorted()
        if (traceIDs.isEmpty()) {
            logger(null)
            return
        }
        traceIDs.forEach { traceID ->
            logger(traceID)
        }
    }

    /**
     * topic defaults to null, so the source-topic-empty skip log records no topic.
     */
    private fun buildLogFields(model: DolphinPushBridgeModel, topic: String? = null): Map<String, Any?> {
        return mapOf(
            "pushTraceID" to model.traceID,
            "topic" to topic,
            "bizID" to model.bizID,
            "sceneID" to model.sceneID,
            "dataVersion" to model.dataVersion,
            "pushType" to model.pushType
        )
    }
}
