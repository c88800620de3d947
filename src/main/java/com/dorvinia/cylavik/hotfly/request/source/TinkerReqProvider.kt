/*
 * Forwards patch-info requests to a TinkerReqSource, by default one lazily built source shared
 * through the companion object, and offers a lazily created shared provider.
 */
package com.dorvinia.cylavik.hotfly.request.source

import com.dorvinia.cylavik.hotfly.request.source.data.ITinkerReqLoader
import com.dorvinia.cylavik.hotfly.request.source.data.ITinkerRespDisptch
import com.dorvinia.cylavik.hotfly.request.source.data.PatchRequest
import io.reactivex.disposables.Disposable

/**
 * Every provider built without an argument shares the single SOURCES instance.
 */
class TinkerReqProvider(private var source: TinkerReqSource = SOURCES) : ITinkerReqLoader {

    override fun requestPatchInfo(req: PatchRequest, disptch: ITinkerRespDisptch): Disposable {
        // Hands back the source's Disposable unchanged.
        return source.requestPatchInfo(req, disptch)
    }

    companion object {
        /**
         * Makes the unlocked read in getInstance see a fully published provider.
         */
        @Volatile
        private var instance: TinkerReqProvider? = null

        val SOURCES: TinkerReqSource by lazy { TinkerReqSource() }

        // Double-checked locking for the shared provider
        fun getInstance(): TinkerReqProvider {
            return instance ?: synchronized(this) {
                // The check is repeated under the lock so two racing threads cannot each create a
                // provider.
                instance
                        ?: TinkerReqProvider().also { instance = it }
            }
        }
    }

}
