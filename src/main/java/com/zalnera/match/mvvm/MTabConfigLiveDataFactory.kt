/*
 * Builds a fresh, empty SingleLiveData for a SpaceStationCons list on each call, for use wherever
 * a factory function is expected.
 */
package com.zalnera.match.mvvm

import com.zalnera.common.utils.SingleLiveData
import com.zalnera.match.bean.SpaceStationCons

internal object MTabConfigLiveDataFactory : () -> SingleLiveData<List<SpaceStationCons>> {
    override fun invoke(): SingleLiveData<List<SpaceStationCons>> {
        return SingleLiveData<List<SpaceStationCons>>()
    }
}
