/*
 * Publishes a RecyclerView's scroll state as a LiveData kept in a view tag, so that views beneath
 * it can find it by walking up their parents. The RecyclerView setter stores a MutableLiveData
 * that starts at 0 and is updated by a scroll listener. The View setter stores LiveData supplied
 * by the caller under the same tag.
 */
package com.zalnera.base.ext

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.common.R

/**
 * 获取View的树形结构中的ScrollChangedLiveData
 */
fun View.findViewTreeScrollStateLiveData(): LiveData<Int>? = run {
    // The sequence starts at this view and ends at the first parent that is not a View, so the
    // nearest tagged view wins; with no tagged view the result is null.
    generateSequence(this) {
        it.parent as? View
    }.mapNotNull { it.getTag(R.id.commom_id_scroll_changed) as? LiveData<Int> }.firstOrNull()

}

/**
 * 设置滚动状态
 */
fun RecyclerView.setScrollStateChangedLiveData() {
    // Returning early when the tag already holds a LiveData stops repeated calls from adding
    // duplicate listeners.
    if (this.getTag(R.id.commom_id_scroll_changed) is LiveData<*>) return
    val mutableLiveData = MutableLiveData(0)
    this.setTag(R.id.commom_id_scroll_changed, mutableLiveData)
    this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            mutableLiveData.value = newState
        }
    })
}

/**
 * 设置滚动状态
 */
fun View.setScrollStateChangedLiveData(data: LiveData<Int>) {
    setTag(R.id.commom_id_scroll_changed, data)
}
