package com.dorvinia.cylavik.common.base.events.hot

/**
 * A web page shows or hides the hot-value progress (UpdateHotProgressVisibleFunction).
 */
class HotProgressVisibleEvent(val visible: Boolean)
