/*
 * Holds one home menu entry, filled from a business-layer menu struct by the companion factory and
 * serializable so it can be passed around as a whole. The factory copies each scalar field only
 * when the struct reports it as present, and appends the struct's float descriptions to this
 * object's list. The custom setters only bracket the assignment with MethodTracer in and out calls
 * that share one id.
 */
package com.zalnera.voicecall.match.model.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.ZalneRaBusiness
import java.io.Serializable

class HomeMenuItem : Serializable {
    var id: Long = 0

    var name: String = ""
        set(value) {
            MethodTracer.i(114816)
            field = value
            MethodTracer.o(114816)
        }

    var menuDesc: String = ""
        set(value) {
            MethodTracer.i(114817)
            field = value
            MethodTracer.o(114817)
        }

    var waitDesc: String = ""
        set(value) {
            MethodTracer.i(114818)
            field = value
            MethodTracer.o(114818)
        }

    /**
     * Starts as a fresh empty list for each instance, and the factory appends to it rather than
     * replacing it.
     */
    var floatDesc: MutableList<String> = mutableListOf()
        set(value) {
            MethodTracer.i(114819)
            field = value
            MethodTracer.o(114819)
        }

    var matchTime: Int = 0

    var type: Int = 0

    companion object {
        /**
         * Any field the struct marks as absent keeps its default: 0 for numbers and an empty
         * string for text.
         */
        fun copyFromPPNewHomeMenuItem(item: ZalneRaBusiness.structPPNewHomeMenuItem): HomeMenuItem {
            MethodTracer.i(115541)
            val menuItem = HomeMenuItem()
            with(menuItem) {
                if (item.hasId()) {
                    id = item.id
                }
                if (item.hasName()) {
                    name = item.name
                }
                if (item.hasMenuDesc()) {
                    menuDesc = item.menuDesc
                }
                if (item.hasWaitDesc()) {
                    waitDesc = item.waitDesc
                }
                // Copies entries one by one in source order, keeping duplicates; a null or empty
                // source list leaves floatDesc empty.
                if (item.floatDescList != null && item.floatDescList.isNotEmpty()) {
                    for (desc in item.floatDescList) {
                        floatDesc.add(desc)
                    }
                }
                if (item.hasMatchTime()) {
                    matchTime = item.matchTime
                }
                // The struct's menuType is stored under this class's type field.
                if (item.hasMenuType()) {
                    type = item.menuType
                }
            }
            MethodTracer.o(115541)
            return menuItem
        }
    }
}
