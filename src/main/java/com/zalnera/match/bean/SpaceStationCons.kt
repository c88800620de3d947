/*
 * Converts Constellation protocol objects into SpaceStationCons models. respDTO copies the id,
 * name and icon URL and parses the detailAction JSON string into an Action; respDTOs applies it
 * over a list. A failed parse is logged and leaves action null rather than dropping the entry.
 * equals, hashCode and toString cover the same four properties.
 */
package com.zalnera.match.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.social.model.Constellation
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.lzlogan.Logz
import org.json.JSONObject

/**
 * 空间站星座
 */
data class SpaceStationCons(
    val id: Int?,
    val name: String?,
    val iconUrl: String?,
    val action: Action?
) {

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(40164)
        if (this === other) {
            MethodTracer.o(40164)
            return true
        }
        if (other !is SpaceStationCons) {
            MethodTracer.o(40164)
            return false
        }

        if (id != other.id) {
            MethodTracer.o(40164)
            return false
        }
        if (name != other.name) {
            MethodTracer.o(40164)
            return false
        }
        if (iconUrl != other.iconUrl) {
            MethodTracer.o(40164)
            return false
        }
        if (action != other.action) {
            MethodTracer.o(40164)
            return false
        }

        MethodTracer.o(40164)
        return true
    }

    /**
     * A null property contributes 0; the action's share depends on Action's own hashCode.
     */
    override fun hashCode(): Int {
        MethodTracer.i(40163)
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        MethodTracer.o(40163)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(40162)
        val string = "SpaceStationCons(id=$id, name=$name, iconUrl=$iconUrl, action=$action)"
        MethodTracer.o(40162)
        return string
    }



    companion object {

        /**
         * A null input returns null; any other input always yields a model, even when its action
         * cannot be parsed.
         */
        fun respDTO(resp: Constellation?): SpaceStationCons? {
            MethodTracer.i(40159)
            if (resp == null) {
                MethodTracer.o(40159)
                return null
            }
            // runCatching catches any exception from building the JSONObject or from
            // Action.parseJson, such as malformed JSON text, logs it through Logz.e and turns it
            // into a null action.
            val actionObj = runCatching {
                Action.parseJson(JSONObject(resp.detailAction), "")
            }.onFailure {
                Logz.e(it)
            }.getOrNull()

            val spaceStationCons = SpaceStationCons(
                id = resp.constellationiId,
                name = resp.name,
                iconUrl = resp.iconUrl,
                action = actionObj
            )
            MethodTracer.o(40159)
            return spaceStationCons

        }

        /**
         * A null list returns emptyList(); otherwise each element maps to exactly one model in
         * input order, since respDTO only returns null for a null argument.
         */
        fun respDTOs(resp: List<Constellation>?): List<SpaceStationCons> {
            MethodTracer.i(40158)
            if (resp == null) {
                MethodTracer.o(40158)
                return emptyList()
            }
            val result = mutableListOf<SpaceStationCons>()
            resp.forEach {
                val bean = respDTO(it)
                if (bean != null) {
                    result.add(bean)
                }
            }
            MethodTracer.o(40158)
            return result
        }



    }
}
