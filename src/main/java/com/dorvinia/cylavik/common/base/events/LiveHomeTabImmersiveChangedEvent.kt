package com.dorvinia.cylavik.common.base.events

/**
 * Posted when the live home tab's immersive state changes.
 */
class LiveHomeTabImmersiveChangedEvent(val immersive: Boolean)
