/*
 * Response struct with no fields, so any two instances are equal, share a class-based hash and
 * print the same name.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct

class ResponseHandleRoomSmallGameInvite : Struct {
  override fun equals(other: Any?) = other is ResponseHandleRoomSmallGameInvite
  override fun hashCode() = ResponseHandleRoomSmallGameInvite::class.java.hashCode()
  override fun toString() = "ResponseHandleRoomSmallGameInvite()"
}
