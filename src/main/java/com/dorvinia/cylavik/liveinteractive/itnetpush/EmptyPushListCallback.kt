/*
 * A no-op callback that accepts a push message list and ignores it.
 */
package com.dorvinia.cylavik.liveinteractive.itnetpush

val EmptyPushListCallback = {
    it: MutableList<PushMsgInfo> ->

}
