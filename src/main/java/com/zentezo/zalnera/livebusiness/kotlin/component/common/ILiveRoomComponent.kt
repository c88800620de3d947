/*
 * Declares the start and destroy hooks a live-room component receives, each given its Activity.
 */
package com.zentezo.zalnera.livebusiness.kotlin.component.common

import android.app.Activity

interface ILiveRoomComponent {

    fun onStartComponent(context: Activity)

    fun onDestroyComponent(context: Activity)
}
