/*
 * Singleton factory, usable as a function value, that builds a new LiveRoomMiniGameRepository on
 * every call.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel

import com.zentezo.zalnera.live.service.roomGame.mvvm.repository.LiveRoomMiniGameRepository

internal object LiveRoomMiniGameRepositoryFactory : () -> LiveRoomMiniGameRepository {
    override fun invoke(): LiveRoomMiniGameRepository {
        return LiveRoomMiniGameRepository()
    }
}
