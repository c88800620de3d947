/*
 * Empty response struct: equality checks the type only, the hash comes from the class, and
 * toString prints a fixed name.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct

class ResponseInvitePlayOperation : Struct {
  override fun equals(other: Any?) = other is ResponseInvitePlayOperation
  override fun hashCode() = ResponseInvitePlayOperation::class.java.hashCode()
  override fun toString() = "ResponseInvitePlayOperation()"
}
