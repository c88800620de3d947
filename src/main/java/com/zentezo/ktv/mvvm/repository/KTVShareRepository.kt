/*
 * Supplies, through its inherited getLiveData, the play-state LiveData that KTVViewModel observes.
 */
package com.zentezo.ktv.mvvm.repository

import com.dorvinia.cylavik.common.base.mvvm.repository.ShareRepository

/**
 * KTV的仓库
 */
class KTVShareRepository : ShareRepository() {

    companion object {
    }
}
