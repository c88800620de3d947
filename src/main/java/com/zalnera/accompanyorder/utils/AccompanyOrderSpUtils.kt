/*
 * Reads and writes MMKV-stored values for accompany-order features: a daily home-match timestamp,
 * two guide flags and a list of anchor ids. Both guide flags default to true when absent, so each
 * guide shows until something writes false. The anchor list is one string of ",id" entries, split
 * on commas to test or edit it. Most methods are wrapped in MethodTracer i/o calls with their own
 * numeric id.
 */
package com.zalnera.accompanyorder.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.datastore.mmkv.MmkvUtils

object AccompanyOrderSpUtils {
    /**
     * Returns 0 until setDailyShowHomeMatchTime has stored a value.
     */
    fun getDailyShowHomeMatchTime(): Long {
        MethodTracer.i(42223)
        val result =
            MmkvUtils
                .getLong("daily_show_home_accompany_match", 0L)
        MethodTracer.o(42223)
        return result
    }

    /**
     * 是否显示删除引导，读取后即关闭
     */
    fun shouldShowDeleteGuide(): Boolean {
        MethodTracer.i(42220)
        val result =
            MmkvUtils
                .getBooleanValue("accompany_order_show_delete_guide", true)
        // The write happens only when the flag was still true, so the first call returns true and
        // every later call returns false.
        if (result) {
            MmkvUtils.putBoolean("accompany_order_show_delete_guide", false)
        }
        MethodTracer.o(42220)
        return result
    }

    /**
     * 删除引导已展示，不再显示
     */
    fun saveDeleteGuideShoweFlag() {
        // Writes the same key shouldShowDeleteGuide reads, so after this call that method returns
        // false.
        MmkvUtils.putBoolean("accompany_order_show_delete_guide", false)
    }

    /**
     * 首页陪陪匹配引导图
     */
    fun shouldShowHomeAccompanyGuide(): Boolean {
        // Unlike shouldShowDeleteGuide, reading leaves the flag unchanged; it stays true until
        // disableHomeAccompanyGuide runs.
        MethodTracer.i(42221)
        val result =
            MmkvUtils
                .getBooleanValue("show_home_accompany_guide", true)
        MethodTracer.o(42221)
        return result
    }

    fun setDailyShowHomeMatchTime(timeStamp: Long) {
        MethodTracer.i(42224)
        MmkvUtils
            .putLong(
                "daily_show_home_accompany_match",
                timeStamp,
            )
        MethodTracer.o(42224)
    }

    fun disableHomeAccompanyGuide() {
        MethodTracer.i(42222)
        MmkvUtils
            .putBoolean(
                "show_home_accompany_guide",
                false,
            )
        MethodTracer.o(42222)
    }

    fun isAnchorInEvaluateList(anchorId: Long): Boolean {
        MethodTracer.i(42225)
        val list =
            MmkvUtils
                .getString(
                    "already_first_into_im_show_evaluate_page",
                ).orEmpty()
        // Whole-entry match, so with ",123" stored, anchor 12 does not count as present.
        val result = list.split(",").contains(anchorId.toString())
        MethodTracer.o(42225)
        return result
    }

    /**
     * 主播ID以 ",id" 的形式拼接保存
     */
    fun updateEvaluateAnchor(
        anchorId: Long,
        addTo: Boolean,
    ) {
        MethodTracer.i(42226)
        // Example: from an empty store, adding 5 then 7 gives ",5,7"; removing 5 then gives ",7",
        // and removing the last id leaves an empty string.
        val existList =
            MmkvUtils
                .getString(
                    "already_first_into_im_show_evaluate_page",
                ).orEmpty()
        val newList =
            if (addTo) {
                // Skips the append when the entry is already there, so repeated adds leave one
                // copy; a stored ",123" does not block adding 12.
                if (!existList.split(",").contains(anchorId.toString())) {
                    "$existList,$anchorId"
                } else {
                    existList
                }
            } else {
                // Removing drops every whole ",id" entry, leaving longer ids such as ",123"
                // untouched.
                existList.split(",").filter { it.isNotEmpty() && it != anchorId.toString() }
                    .joinToString("") { ",$it" }
            }
        MmkvUtils.putString(
            "already_first_into_im_show_evaluate_page",
            newList,
        )
        MethodTracer.o(42226)
    }
}
