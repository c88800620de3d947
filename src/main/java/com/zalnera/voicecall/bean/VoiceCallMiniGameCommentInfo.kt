/*
 * Wraps a nullable message string as a multi-adapter list item.
 */
package com.zalnera.voicecall.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class VoiceCallMiniGameCommentInfo(val msg: String?) : ItemBean {
}
