/*
 * Ordered list of bottom-bar tabs for one app version. The subclass's registerIndexes fills it,
 * and lookups search it by tab id or alias. Each tab's position is its list index when it was
 * added.
 */
package com.zalnera.common.manager.main.navindex.version

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.manager.main.navindex.appindex.AbsAppNavIndex

import java.util.LinkedList

abstract class IAppVersionNav {
    private val indexes: LinkedList<AbsAppNavIndex> = LinkedList()

    /**
     * Registration runs during base construction, before subclass properties are initialized, so
     * registerIndexes must not rely on them.
     */
    init {
        getIndexes()
    }

    abstract fun registerIndexes()

    fun addIndex(index: AbsAppNavIndex) {
        MethodTracer.i(47313)
        indexes.add(index)
        // After the add, size - 1 is this entry's index, so the third addIndex sets position 2.
        index.setPosition(indexes.size - 1)
        MethodTracer.o(47313)
    }

    fun findIndex(tabIndexId: String): AbsAppNavIndex? {
        MethodTracer.i(47312)
        if (tabIndexId.isEmpty()) {
            MethodTracer.o(47312)
            return null
        }
        val iterator = indexes.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // The first entry whose id or alias equals the argument wins, so a duplicate id
            // resolves to the earliest registered tab.
            if (tabIndexId == item.getTabId() || (item.getAliasIds() != null && item.getAliasIds()!!.contains(tabIndexId))) {
                MethodTracer.o(47312)
                return item
            }
        }
        MethodTracer.o(47312)
        return null
    }


    fun getIndexes(): LinkedList<AbsAppNavIndex> {
        MethodTracer.i(47309)
        // Registers only while the list is empty. The live list is returned, not a copy.
        if (indexes.isEmpty()) {
            registerIndexes()
        }
        MethodTracer.o(47309)
        return indexes
    }


    fun getSize(): Int {
        MethodTracer.i(47310)
        val indexesSize = indexes.size
        MethodTracer.o(47310)
        return indexesSize
    }

    fun getPosition(tabIndexId: String): Int {
        MethodTracer.i(47311)
        if (tabIndexId.isEmpty()) {
            MethodTracer.o(47311)
            // An empty or unknown id gives 0, the same result as the first tab.
            return 0
        }
        val iterator = indexes.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (tabIndexId == item.getTabId() || (item.getAliasIds() != null && item.getAliasIds()!!.contains(tabIndexId))) {
                MethodTracer.o(47311)
                return item.getPosition()
            }
        }
        MethodTracer.o(47311)
        return 0
    }


}
