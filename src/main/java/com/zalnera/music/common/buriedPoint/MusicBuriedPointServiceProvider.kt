/*
 * Gives one process-wide provider, built lazily on the first get(), whose getMusic() returns a
 * single MusicBuriedPointImpl that is also created on first use.
 */
package com.zalnera.music.common.buriedPoint

import com.zalnera.music.common.buriedPoint.impl.MusicBuriedPointImpl

class MusicBuriedPointServiceProvider private constructor() {

  private val musicLazy = lazy {
    MusicBuriedPointImpl()
  }

  fun getMusic() = musicLazy.value

  companion object {
    private val instanceLazy = lazy {
      MusicBuriedPointServiceProvider()
    }

    private val instance get() = instanceLazy.value

    @JvmStatic
    fun get() = instance
  }
}
