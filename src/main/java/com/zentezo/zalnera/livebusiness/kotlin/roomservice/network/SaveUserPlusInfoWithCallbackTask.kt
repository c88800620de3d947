/*
 * A database task that caches a user plus response and then passes it to an optional
 * OnReuqestResultCallback from PopServiceNetWorker. The save writes userPlus to both UserPlusCache
 * and UserStorage, and writes the relation to UsersRelationStorage only when present. notifyResult
 * calls back only for a true flag, and saveUserPlusInfo always returns true.
 */
package com.zentezo.zalnera.livebusiness.kotlin.roomservice.network

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.models.bean.UsersRelation
import com.dorvinia.cylavik.common.base.models.storage.UserPlusCache
import com.dorvinia.cylavik.common.base.models.db.UserStorage
import com.dorvinia.cylavik.common.base.models.db.UsersRelationStorage
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB

class SaveUserPlusInfoWithCallbackTask(private val info: ZalneRaBusiness.ResponsePPUserPlusInfo,
                                       private val callback: PopServiceNetWorker.OnReuqestResultCallback<ZalneRaBusiness.ResponsePPUserPlusInfo>?) : RxDB.DbTask<Boolean>() {

    override fun doTask(): Boolean {
        return saveUserPlusInfo()
    }

    override fun onResult(result: Boolean) {
        super.onResult(result)
        //通知上层请求结果被处理完毕
        notifyResult(result)
    }

    /**
     * 通知回调
     */
    private fun notifyResult(b: Boolean) {
        if (b) {
            // The callback is nullable here, so a null callback simply skips notification while
            // the cache writes still happen.
            callback?.onResult(info)
        }
    }

    /**
     * 进行用户信息的缓存
     * @return 始终返回true
     */
    private fun saveUserPlusInfo(): Boolean {
        UserPlusCache.getInstance().save(info.userPlus)
        UserStorage.getInstance().save(info.userPlus)
        // 更新关系的缓存表
        if (info.hasRelation()) {
            // The relation is converted with UsersRelation.copyFrom and stored only when the
            // response has one; a response without it leaves the stored relation unchanged.
            UsersRelationStorage.getInstance().save(UsersRelation.copyFrom(info.relation))
        }
        return true

    }
}
