/*
 * Creates a new, empty SingleLiveData for SpaceStationHeaderInfo on every invocation, acting as a
 * no-argument factory function object.
 */
package com.zalnera.match.mvvm

import com.zalnera.common.utils.SingleLiveData
import com.zalnera.match.bean.SpaceStationHeaderInfo

internal object SpaceStationHeaderInfoLiveDataFactory : () -> SingleLiveData<SpaceStationHeaderInfo> {
    override fun invoke(): SingleLiveData<SpaceStationHeaderInfo> {
        return SingleLiveData<SpaceStationHeaderInfo>()
    }

}
