package com.dorvinia.cylavik.commonbusiness.live.base.events

/**
 * A web page asks for the live room's gift dialog (PopupLiveGiftDialogFunction): whether to show
 * it, the room and the gift tab to open.
 */
class ShowLiveGiftDialogEvent(val show: Boolean, val liveId: Long, val tabPosition: Int)
