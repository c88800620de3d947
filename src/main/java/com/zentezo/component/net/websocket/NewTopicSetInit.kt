/*
 * Builds a new empty copy-on-write set on each call and ignores the string argument.
 */
package com.zentezo.component.net.websocket

import java.util.concurrent.CopyOnWriteArraySet

internal val newTopicSetInit: (String) -> CopyOnWriteArraySet<String> = { CopyOnWriteArraySet() }
