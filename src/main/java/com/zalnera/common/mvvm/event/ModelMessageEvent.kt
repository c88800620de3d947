/*
 * Event pairing the inherited integer code with a nullable text message.
 */
package com.zalnera.common.mvvm.event

class ModelMessageEvent(what: Int, val message: String?) : BaseModelEvent(what) {
}
