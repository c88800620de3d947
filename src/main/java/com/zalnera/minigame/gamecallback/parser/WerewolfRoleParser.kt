/*
 * Matches callbacks whose state is the common player-role message and turns them into a
 * role-changed event for the logged-in user. parse reads the JSON payload, takes its playersRoleId
 * array, turns it back into text and passes it with the user id to parseCurrentUserRole, which
 * looks for the entry with that uid. Any failure, or a list without the user, ends in NONE.
 */
package com.zalnera.minigame.gamecallback.parser

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider
import com.zalnera.minigame.gamecallback.MiniGameCallbackEvent
import com.zalnera.minigame.gamecallback.MiniGameContext
import com.zalnera.minigame.gamecallback.dataJson
import com.zalnera.minigame.gamecallback.state
import org.json.JSONArray
import org.json.JSONObject

class WerewolfRoleParser : IMiniGameParser {
    override fun isActive(
        channel: String?,
        results: Map<String, Any?>,
    ): Boolean {
        MethodTracer.i(43477)
        val active =
            results.state() == "mg_common_player_role_id"
        MethodTracer.o(43477)
        return active
    }

    override fun parse(
        context: MiniGameContext,
        channel: String?,
        results: Map<String, Any?>,
    ): MiniGameCallbackEvent {
        MethodTracer.i(43478)
        val dataJson = results.dataJson()
        if (dataJson != null) {
            runCatching {
                // A missing or non-array playersRoleId leaves the runCatching block early and
                // leads to the NONE return below.
                val playersRoleId = JSONObject(dataJson).optJSONArray("playersRoleId") ?: return@runCatching
                val playerRoleIdStr = playersRoleId.toString()
                val roleInfo = parseCurrentUserRole(
                    playerRoleIdStr,
                    LoginUserInfoUtil.getUserId().toString()
                )
                if (roleInfo != null) {
                    MiniGameLogServiceProvider.get().miniGameLog.i("WerewolfRoleParser roleId:${roleInfo.roleId}")
                    MiniGameCallbackEvent.WerewolfRoleChanged(
                        roleId = roleInfo.roleId,
                        playersRoleId = roleInfo.playersRoleId,
                    ).also {
                        // The tracer exit is logged here because this inline return leaves parse
                        // before the final tracer call.
                        MethodTracer.o(43478)
                        return it
                    }
                }
            }
        }
        // Reached on a null payload, bad JSON, a missing array, or a list with no entry for the
        // current user.
        return MiniGameCallbackEvent.NONE.also { MethodTracer.o(43478) }
    }

    data class WerewolfRoleInfo(
        val roleId: Int,
        val playersRoleId: String,
    )

    companion object {
        fun parseCurrentUserRole(
            playersRoleId: String,
            currentUid: String,
        ): WerewolfRoleInfo? {
            MethodTracer.i(43471)
            val roleInfo = runCatching {
                val array = JSONArray(playersRoleId)
                // The result carries the whole array text, not only the matched entry.
                val roleIdsJson = array.toString()
                (0 until array.length()).firstNotNullOfOrNull { index ->
                    val item = array.optJSONObject(index) ?: return@firstNotNullOfOrNull null
                    // Entries are matched by their uid string, and the first match wins. Entries
                    // that are not objects are skipped, and a missing uid reads as an empty
                    // string.
                    if (item.optString("uid") != currentUid) {
                        null
                    } else {
                        // getInt throws if roleId is absent or not numeric. runCatching turns that
                        // into a null result for the whole search.
                        WerewolfRoleInfo(
                            roleId = item.getInt("roleId"),
                            playersRoleId = roleIdsJson,
                        )
                    }
                }
            }.getOrNull()
            MethodTracer.o(43471)
            return roleInfo
        }
    }
}
