/*
 * Creates a new, empty SingleLiveData for a MatchWrapTab list on every invocation, as a factory
 * function object.
 */
package com.zalnera.match.mvvm

import com.zalnera.common.utils.SingleLiveData
import com.zalnera.match.bean.MatchWrapTab

internal object MatchWrapTabLiveDataFactory : () -> SingleLiveData<List<MatchWrapTab>> {
    override fun invoke(): SingleLiveData<List<MatchWrapTab>> {
        return SingleLiveData<List<MatchWrapTab>>()
    }

}
