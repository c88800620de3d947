/*
 * Turns TabOptionCard protocol entries into MatchWrapTab models for a tab bar. The companion
 * respDto maps one card. The companion respDtos maps a list, flags the tab whose id equals the
 * requested default, and then records that id through PageNavIndexRecord. equals, hashCode and
 * toString cover all four properties, including the mutable isDefaultSelect, so setting that flag
 * changes equality and hash.
 */
package com.zalnera.match.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.common.TabOptionCard
import com.zalnera.common.bean.MatchWrapTabType
import com.zalnera.common.manager.PageNavIndexRecord

data class MatchWrapTab(
    val tabId: Int?,
    val tabName: String?,
    val tabType: MatchWrapTabType?,
    var isDefaultSelect: Boolean = false
) {

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(40157)
        if (this === other) {
            MethodTracer.o(40157)
            return true
        }
        if (other !is MatchWrapTab) {
            MethodTracer.o(40157)
            return false
        }

        if (tabId != other.tabId) {
            MethodTracer.o(40157)
            return false
        }
        if (tabName != other.tabName) {
            MethodTracer.o(40157)
            return false
        }
        if (tabType != other.tabType) {
            MethodTracer.o(40157)
            return false
        }
        if (isDefaultSelect != other.isDefaultSelect) {
            MethodTracer.o(40157)
            return false
        }

        MethodTracer.o(40157)
        return true
    }

    override fun hashCode(): Int {
        MethodTracer.i(40156)
        // A null tabId, tabName or tabType contributes 0 instead of throwing.
        var result = tabId?.hashCode() ?: 0
        result = 31 * result + (tabName?.hashCode() ?: 0)
        result = 31 * result + (tabType?.hashCode() ?: 0)
        result = 31 * result + isDefaultSelect.hashCode()
        MethodTracer.o(40156)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(40155)
        val string =
            "MatchWrapTab(tabId=$tabId, tabName=$tabName, tabType=$tabType, isDefaultSelect=$isDefaultSelect)"
        MethodTracer.o(40155)
        return string
    }



    companion object {

        /**
         * Returns null for a null card; the built tab keeps isDefaultSelect false, and the
         * companion respDtos sets it afterwards.
         */
        fun respDto(resp: TabOptionCard?): MatchWrapTab? {
            MethodTracer.i(40150)
            if (resp == null) {
                MethodTracer.o(40150)
                return null
            }
            val matchWrapTab = MatchWrapTab(
                tabId = resp.optionId,
                tabName = resp.optionName,
                tabType = MatchWrapTabType.formatType(resp.optionType)
            )
            MethodTracer.o(40150)
            return matchWrapTab
        }

        /**
         * A null list yields a new empty list and skips the recordIndex call; null cards are
         * dropped and the rest keep their order.
         */
        fun respDtos(
            resp: List<TabOptionCard?>?,
            defaultSelectId: Int?
        ): List<MatchWrapTab> {
            MethodTracer.i(40151)
            if (resp == null) {
                val result = mutableListOf<MatchWrapTab>()
                MethodTracer.o(40151)
                return result
            }
            val result = mutableListOf<MatchWrapTab>()
            var defaultSelectIdStr=""
            resp.forEach {
                val tab = respDto(it)
                if (tab != null) {
                    // Compares nullable Ints, so a null defaultSelectId marks every tab with a
                    // null tabId, and several tabs sharing the default id are all marked.
                    tab.isDefaultSelect = tab.tabId == defaultSelectId
                    if (tab.isDefaultSelect) {
                        // When several tabs match, the last one's id is the one recorded.
                        defaultSelectIdStr=tab.tabId?.toString()?:""
                    }
                    result.add(tab)
                }
            }
            // Runs once per non-null list and passes an empty string when no tab matched.
            PageNavIndexRecord.getInstance().recordIndex(4, defaultSelectIdStr)
            MethodTracer.o(40151)
            return result
        }


    }

    /**
     * Maps a list the same way without flagging a default or recording anything, and it needs an
     * existing instance to be called.
     */
    fun respDtos(
        resp: List<TabOptionCard>?
    ): List<MatchWrapTab> {
        MethodTracer.i(40152)
        if (resp == null) {
            val result = mutableListOf<MatchWrapTab>()
            MethodTracer.o(40152)
            return result
        }
        val result = mutableListOf<MatchWrapTab>()
        resp.forEach {
            val tab = respDto(it)
            if (tab != null) {
                result.add(tab)
            }
        }
        MethodTracer.o(40152)
        return result
    }
}
