package com.zalnera.common.events

/**
 * A web page asks the find-player page to refresh its order entrance (UpdateGetOrderEntranceStatusFunction).
 */
class UpdateGetOrderEntranceStatusEvent
