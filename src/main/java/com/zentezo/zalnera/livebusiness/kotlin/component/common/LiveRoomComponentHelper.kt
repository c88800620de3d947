/*
 * Declares an empty class whose companion object has no members.
 */
package com.zentezo.zalnera.livebusiness.kotlin.component.common

class LiveRoomComponentHelper {

    companion object
}
