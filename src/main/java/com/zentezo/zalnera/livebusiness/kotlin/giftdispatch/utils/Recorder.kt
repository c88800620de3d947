/*
 * Keeps the largest accepted value for each transaction id in a lazily created map.
 * compareAndSetMax stores a value only when compareMax finds it greater than the stored one or
 * finds no entry. After each store, count is set to the map size.
 */
package com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.utils

internal class Recorder :
    IRecorder {
  private val mapLazy: Lazy<HashMap<Long, Long>> = lazy { HashMap() }
  private val mMap: HashMap<Long, Long>
    get() = mapLazy.value
  private var count: Int = 0

  override fun get(transactionId: Long): Long {
    // count stays 0 until the first store, so get answers 0 without creating the lazy map.
    if (count == 0) {
      return 0
    }
    return mMap[transactionId] ?: 0
  }


  fun clear2() {
    // Empties the map only after something was stored, and leaves count unchanged.
    if (count > 0) {
      mMap.clear()
    }
  }

  override fun compareAndSetMax(transactionId: Long, v: Long): Boolean {
    if (compareMax(transactionId, v)) {
      mMap[transactionId] = v
      count = mMap.size
      return true
    }
    return false
  }

  override fun compareMax(transactionId: Long, v: Long): Boolean {
    val tmp = mMap[transactionId] ?: return true
    // Strictly greater: with 5 stored, 6 passes while 5 and 4 fail.
    return v > tmp
  }


}
