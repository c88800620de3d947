package com.zentezo.zalnera.livebusiness.kotlin.tools.events

/**
 *
 * 主播工具想需求，推送事件
 *
 */

class PlayerToolsPushActionEvent(val type: Int)
