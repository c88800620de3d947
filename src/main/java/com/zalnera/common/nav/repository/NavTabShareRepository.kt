/*
 * Keeps two shared tab keys as state flows that callers set through the getters, and streams one
 * joined key to a lifecycle owner while it is resumed.
 */
package com.zalnera.common.nav.repository

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.dorvinia.cylavik.common.base.mvvm.repository.ShareRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Nav底部Tab容器内容共享数据仓库
 */
class NavTabShareRepository : ShareRepository() {

    /**
     * An empty string means no key is set, and combineTabKeys leaves empty keys out.
     */
    private val firstTabKey = MutableStateFlow("")
    private val secondTabKey = MutableStateFlow("")

    // 将非空的Tab key以"_"拼接，仅在RESUMED状态下回调
    fun LifecycleOwner.combineTabKeys(block: (tabKey: String) -> Unit) {
        // The second key comes first, so second "b" and first "a" give "b_a", and "" with "a"
        // gives "a". Repeated results are skipped.
        combine(secondTabKey, firstTabKey) { tabKeys ->
            tabKeys.filter { it.isNotEmpty() }.joinToString("_")
        }.distinctUntilChanged()
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach {
                block.invoke(it)
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Returns the flow itself, so writing its value updates every running combineTabKeys
     * collector.
     */
    fun getSecondTabKey(): MutableStateFlow<String> {
        return secondTabKey
    }
    fun getFirstTabKey(): MutableStateFlow<String> {
        return firstTabKey
    }

}
