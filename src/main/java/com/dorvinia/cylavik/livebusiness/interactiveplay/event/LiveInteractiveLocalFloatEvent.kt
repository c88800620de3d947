package com.dorvinia.cylavik.livebusiness.interactiveplay.event

/**
 * 本地悬浮事件
 */
class LiveInteractiveLocalFloatEvent(val actionType: Int, val name: String?)
