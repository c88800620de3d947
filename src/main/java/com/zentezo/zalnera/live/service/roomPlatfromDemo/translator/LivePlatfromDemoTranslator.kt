/*
 * Turns the protobuf team-war result message into the app's TeamWarResultResponse bean, copying
 * only the fields that carry values.
 */
package com.zentezo.zalnera.live.service.roomPlatfromDemo.translator

import com.zentezo.zalnera.live.service.roomPlatfromDemo.bean.response.TeamWarResultResponse
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf

class LivePlatfromDemoTranslator {
    companion object {
        fun from(response: LZLiveBusinessPtlbuf.ResponseLiveFunModeTeamWarResult): TeamWarResultResponse {
            val resp = TeamWarResultResponse()
            // Each has-check leaves the bean's own default in place when the message does not
            // carry that field.
            if (response.hasRcode()) {
                resp.rcode = response.rcode
            }
            if (response.hasPrompt()) {
            }
            if (response.hasWinTeamType()) {
                resp.winTeamType = response.winTeamType
            }
            if(response.winUsersCount > 0) {
                for(item in response.winUsersList) {
                }
            }

            return resp
        }
    }
}
