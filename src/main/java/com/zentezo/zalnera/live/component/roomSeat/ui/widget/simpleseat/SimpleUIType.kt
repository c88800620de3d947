/*
 * Declares SimpleUIType as an object with no members.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.simpleseat

object SimpleUIType {
}
