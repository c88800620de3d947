/*
 * Returns a new SingleLiveData of Boolean each time it is invoked, as a factory.
 */
package com.zalnera.match.mvvm

import com.zalnera.common.utils.SingleLiveData

internal object PersonConstellationChangeLiveDataFactory: () -> SingleLiveData<Boolean> {
    override fun invoke(): SingleLiveData<Boolean> {
        return SingleLiveData<Boolean>()
    }
}
