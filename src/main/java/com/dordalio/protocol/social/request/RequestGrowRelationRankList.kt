/*
 * A request struct with no fields, whose instances all compare equal.
 */
package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct

class RequestGrowRelationRankList : Struct {
  override fun equals(other: Any?): Boolean {
    return other is RequestGrowRelationRankList
  }

  /**
   * The class-based hash matches equals, which accepts any instance of this class.
   */
  override fun hashCode(): Int {
    return this::class.java.hashCode()
  }

  override fun toString(): String {
    return "RequestGrowRelationRankList()"
  }
}
