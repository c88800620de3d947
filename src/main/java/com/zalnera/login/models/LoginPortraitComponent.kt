/*
 * Contracts for loading login background portraits. The repository returns the response through a
 * NetResultCallback, and the view model only triggers the load.
 */
package com.zalnera.login.models

import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.life.NetResultCallback

interface LoginPortraitComponent {
    interface IRepository {
        fun requestPortrait(callback: NetResultCallback<ZalneRaBusiness.ResponsePPLoginBgPortraits>)
    }

    interface IViewModel {
        fun requestPortrait()
    }
}
