package com.zalnera.minigame.event

/**
 * 通知本局的recordId
 *
 * @property source               来源
 * @property recordId             recordId
 */
class MinGameRecordIdEvent(val source: Int, val recordId: Long)
