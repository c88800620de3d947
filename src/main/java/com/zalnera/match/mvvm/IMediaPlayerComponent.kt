/*
 * Nests the contract for a view model that plays media URLs and exposes an integer play state.
 */
package com.zalnera.match.mvvm

import androidx.lifecycle.LiveData

interface IMediaPlayerComponent {
    interface IMediaPlayerViewModel {
        fun getPlayStateLiveData(): LiveData<Int>
        fun play(url: String?)
        fun playAndStop(url: String?)
        fun stop()
    }
}
