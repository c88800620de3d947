/*
 * Reads the state field from an alert JSON payload and posts whether it equals "show" to the view
 * model's game flag LiveData. A null or malformed payload throws inside runCatching and is
 * swallowed, so nothing is posted.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.LoginUserInfoUtil
import org.json.JSONObject

@Suppress("NOTHING_TO_INLINE")
internal inline fun parseAlert(dataJson: String?, model: LiveMiniGameViewModel) {
    MethodTracer.i(94309)
    runCatching {
        JSONObject(dataJson ?: "").optString("state", "").let { state ->
            if (state == "show" && model.getGameInfoVia()?.gameId == 1461228410184400899L && model.getGameInfoVia()?.mGameTurnUid == LoginUserInfoUtil.getUserId().toString()) {
                model.uploadGameImageVia()
            }
            (model.getGameFlagLiveData() as MutableLiveData<Boolean>).postValue(state == "show")
        }
    }
    MethodTracer.o(94309)
}
