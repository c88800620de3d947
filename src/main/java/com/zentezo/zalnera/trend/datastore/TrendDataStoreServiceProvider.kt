/*
 * Keeps a per-user list of folded trend ids as JSON in a key-value store named
 * "trend_module_name", capped at ten entries. A lazily created singleton reached through get()
 * offers addFoldedTrendId, which reads the list through getFoldedTrendIds, appends a new id and
 * writes the list back. Both methods build the key from the current login user id, so each user
 * sees only their own list.
 */
package com.zentezo.zalnera.trend.datastore

import com.google.gson.reflect.TypeToken
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.datastore.BaseDataStoreImpl
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.base.utils.LoginUserInfoUtil

class TrendDataStoreServiceProvider {

    companion object {
        private val instanceLazy = lazy {
            MethodTracer.i(36461)
            TrendDataStoreServiceProvider().apply {
                MethodTracer.o(36461)
            }
        }

        private val trendDataStoreLazy = lazy {
            MethodTracer.i(36463)
            BaseDataStoreImpl("trend_module_name").apply {
                MethodTracer.o(36463)
            }
        }

        private val instance: TrendDataStoreServiceProvider by instanceLazy

        private val trendDataStore: BaseDataStoreImpl  by trendDataStoreLazy

        @JvmStatic
        fun get(): TrendDataStoreServiceProvider {
            MethodTracer.i(36466)
            return instance.apply {
                MethodTracer.o(36466)
            }
        }
    }

    /**
     * Synchronized so two concurrent adds cannot both read the same list and overwrite each
     * other's write; an id already present leaves storage untouched.
     */
    @Synchronized
    fun addFoldedTrendId(id: Long) {
        MethodTracer.i(36469)
        val list = getFoldedTrendIds()
        if (!list.contains(id)) {
            val newList = arrayListOf<Long>()
            // With ten ids stored, drop(1) removes the oldest so the size stays ten: [1..10] plus
            // 11 becomes [2..11].
            if (list.size < 10) {
                newList.addAll(list) // 小于10个的话不需要移除旧的
                newList.add(id) // 添加新的id
            } else {
                newList.addAll(list.drop(1))
                newList.add(id) // 添加新的id
            }
            trendDataStore.putString(
                "key_trend_folded_trend_ids_" + LoginUserInfoUtil.getUserId(),
                LtGsonUtil.toJson3(newList)
            )
        }
        MethodTracer.o(36469)
    }

    fun getFoldedTrendIds(): List<Long> {
        MethodTracer.i(36470)
        val ids =
            trendDataStore.getString(
                "key_trend_folded_trend_ids_" + LoginUserInfoUtil.getUserId(),
                ""
            )
        val type = object : TypeToken<List<Long>>() {}.type
        return ((LtGsonUtil.fromJsonType(ids, type) as List<Long>?) ?: emptyList<Long>()).apply {
            MethodTracer.o(36470)
        }
    }

}
