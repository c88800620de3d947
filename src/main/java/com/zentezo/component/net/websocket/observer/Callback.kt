/*
 * Re-exposes the push library's Callback in this package, adding no members.
 */
package com.zentezo.component.net.websocket.observer

interface Callback : com.zentezo.component.itnet.push.observer.Callback
