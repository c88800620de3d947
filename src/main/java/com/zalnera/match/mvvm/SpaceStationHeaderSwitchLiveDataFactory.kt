/*
 * Returns a new SingleLiveData of Int on each invocation, as a factory function.
 */
package com.zalnera.match.mvvm

import com.zalnera.common.utils.SingleLiveData

internal object SpaceStationHeaderSwitchLiveDataFactory : () -> SingleLiveData<Int> {
    override fun invoke(): SingleLiveData<Int> {
        return SingleLiveData<Int>()
    }

}
