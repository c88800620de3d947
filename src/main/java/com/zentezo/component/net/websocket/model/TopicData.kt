/*
 * Holds an optional list of topic names carried in a request.
 */
package com.zentezo.component.net.websocket.model

data class TopicData(var topic:List<String>? = null)
