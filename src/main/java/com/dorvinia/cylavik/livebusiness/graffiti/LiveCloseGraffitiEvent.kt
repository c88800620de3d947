package com.dorvinia.cylavik.livebusiness.graffiti

/**
 * 关闭涂鸦事件
 */
class LiveCloseGraffitiEvent
