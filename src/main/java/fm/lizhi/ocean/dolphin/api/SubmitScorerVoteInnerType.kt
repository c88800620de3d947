package fm.lizhi.ocean.dolphin.api

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse

import fm.lizhi.ocean.dolphin.protocol.response.SubmitScorerVoteResult

/**
 * 提交裁判投票
 */
class SubmitScorerVoteInnerType : TypeToken<ITResponse<SubmitScorerVoteResult>>() {

}
