/*
 * Contracts for the device gender lookup. The repository delivers the raw response through a
 * NetResultCallback, and the view model turns it into an Int pushed to a lifecycle-bound Observer.
 */
package com.zalnera.login.models

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.life.NetResultCallback

interface DeviceGenderComponent {
    interface IRepository {
        fun requestDeviceGender(
            giUid: String,
            callback: NetResultCallback<ZalneRaBusiness.ResponsePPDeviceGender>,
        )
    }

    interface IViewModel {
        fun requestGender(
            giUid: String,
            owner: LifecycleOwner,
            observer: Observer<Int>,
        )
    }
}
