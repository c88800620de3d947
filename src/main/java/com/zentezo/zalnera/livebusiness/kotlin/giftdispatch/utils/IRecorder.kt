/*
 * Contract for tracking a per-transaction maximum value and testing candidates against it.
 */
package com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.utils

interface IRecorder {
  fun get(transactionId: Long): Long
  fun compareAndSetMax(transactionId: Long, v: Long): Boolean
  fun compareMax(transactionId: Long, v: Long): Boolean
}
