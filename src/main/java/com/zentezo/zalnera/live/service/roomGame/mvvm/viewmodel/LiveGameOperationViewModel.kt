/*
 * Sends game operations for the current live room to the play-way service, and ends the play
 * session. Each public sender fills in fixed game-type and operation codes plus the live ID from
 * LivePlayerHelper, then hands them to postGameOperation. postGameOperation builds the request,
 * shows any prompt the server returns, passes the result code to the caller's callback, logs it
 * and reports it through reportRds. postGameEnd makes its own endPlayWay request. All requests
 * share one lazily built service client and show a loading state that stopLoading clears in
 * onComplete.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel

import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGame.rds.LiveInteractGameRdsUtil
import com.dordalio.protocol.interact.request.RequestEndPlayWay
import com.dordalio.protocol.interact.request.RequestOperatePlay
import com.dordalio.protocol.interact.service.InteractPlayWayServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.lzlogan.Logz

class LiveGameOperationViewModel : BaseV2ViewModel() {

    companion object

    /**
     * Built and configured with getIDLConfig on first use, then reused by every request from this
     * view model.
     */
    private val serviceClient by lazy {
        InteractPlayWayServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    /**
     * 游戏内通用请求接口
     *
     * @param liveId 直播间ID
     * @param gameType 玩法类型
     * @param operation 玩法的操作类型
     * @param votedUserId 被投票的用户Id（投票使用）
     * @param inputNum 输入的数字(输入炸弹数字，输入自身数字)
     * @param civilianWord 平民词汇
     * @param spyWord 卧底词汇
     */
    private fun postGameOperation(
        liveId: Long,
        gameType: Int,
        operation: Int,
        votedUserId: Long = 0L,
        inputNum: Int = 0,
        civilianWord: String? = null,
        spyWord: String? = null,
        playWayGameId: Long? = 0L,
        callback: ((Int) -> Unit)? = null
    ) {
        // Paired with stopLoading in onComplete, so the loading state lasts for the whole fetch.
        showLoading("")
        // On success the callback gets the response code, and on error it gets errCode, so callers
        // always handle a single Int. playWayGameId is not sent to the server; only reportRds uses
        // it.
        idlFetch(
            onRequest = {
                serviceClient.operatePlay(
                    RequestOperatePlay(
                        liveId,
                        gameType.toLong(),
                        operation,
                        votedUserId,
                        inputNum,
                        spyWord,
                        civilianWord
                    )
                )
            },
            onResponse = {
                it.data?.prompt?.let { prompt ->
                    PromptUtil.getInstance().showIdlPrompt(prompt)
                }
                callback?.invoke(it.code)

                Logz.tag("tag_live_game").i("gameTpe = $gameType,code = ${it.code}")
                reportRds(gameType, operation, votedUserId, civilianWord, spyWord, playWayGameId, it.code)
            },
            onError = {

                callback?.invoke(it.errCode)
                reportRds(gameType, operation, votedUserId, civilianWord, spyWord, playWayGameId, it.errCode)
                Logz.tag("tag_live_game").e("gameTpe = $gameType,code = ${it.errCode}, msg = ${it.errMessage}")
            },
            onComplete = {
                stopLoading()
            }
        )
    }

    /**
     * Only operation 1 (vote) and operation 3 (word submission) are reported, and any other
     * operation value falls through with no report. For a vote, the content is the voted user ID
     * as text. For words it is "civilian,spy", so postSpyWords("apple", "pear") reports
     * "apple,pear".
     */
    private fun reportRds(
        gameType: Int,
        operation: Int,
        votedUserId: Long,
        civilianWord: String?,
        spyWord: String?,
        playWayGameId: Long?,
        code: Int
    ) {
        when (operation) {
            1 -> LiveInteractGameRdsUtil.reportGameOperation(
                gameType,
                playWayGameId,
                votedUserId.toString(),
                1,
                code
            )
            3 -> LiveInteractGameRdsUtil.reportGameOperation(
                gameType,
                playWayGameId,
                "${civilianWord},${spyWord}",
                3,
                code
            )
        }
    }

    /**
     * 发言结束
     *
     * @param targetUserId 被投的用户
     */
    fun postSelfSpeakFinish(targetUserId: Long, callback: ((Int) -> Unit)? = null) {
        // Game type 2, operation 2. reportRds skips operation 2, and playWayGameId keeps its
        // default of 0.
        postGameOperation(
            LivePlayerHelper.getInstance().liveId,
            2,
            2,
            votedUserId = targetUserId,
            callback = callback
        )
    }

    /**
     * 投票接口
     *
     * @param targetUserId 被投的用户
     * @param gameType 游戏类型
     */
    fun postVote(targetUserId: Long, gameType: Int, playWayGameId: Long?, callback: ((Int) -> Unit)? = null) {
        // Operation 1 with the caller's game type, so reportRds records targetUserId as the report
        // content.
        postGameOperation(
            LivePlayerHelper.getInstance().liveId,
            gameType,
            1,
            votedUserId = targetUserId,
            playWayGameId = playWayGameId,
            callback = callback
        )
    }

    /**
     * 自身输入的数字发送接口-输入结束
     * @param inputNum 输入的结果数字
     */
    fun postSelfInputFinish(inputNum: Int, callback: ((Int) -> Unit)? = null) {
        // Game type 3, operation 4 with the number in inputNum. For the same number this builds
        // exactly the same request as postBombWord, and operation 4 is not reported.
        postGameOperation(
            LivePlayerHelper.getInstance().liveId,
            3,
            4,
            inputNum = inputNum,
            callback = callback
        )
    }

    /**
     * 炸弹数字发送接口
     * @param bomb 炸弹数字
     */
    fun postBombWord(bomb: Int, callback: ((Int) -> Unit)? = null) {
        // Same codes as postSelfInputFinish (game type 3, operation 4); only the meaning of the
        // number differs.
        postGameOperation(
            LivePlayerHelper.getInstance().liveId,
            3,
            4,
            inputNum = bomb,
            callback = callback
        )
    }

    /**
     * 卧底词汇发送接口
     * @param civilianWord 平民词汇
     * @param spyWord 卧底词汇
     */
    fun postSpyWords(
        civilianWord: String,
        spyWord: String,
        playWayGameId: Long? = 0L,
        callback: ((Int) -> Unit)? = null
    ) {
        Logz.tag("tag_live_game").i("civilianWord = $civilianWord, spyWord = $spyWord")
        // Game type 2, operation 3. Both words are non-null here, so the reported content never
        // contains "null".
        postGameOperation(
            LivePlayerHelper.getInstance().liveId,
            2,
            3,
            civilianWord = civilianWord,
            spyWord = spyWord,
            playWayGameId = playWayGameId,
            callback = callback
        )
    }

    /**
     * 玩法结束
     */
    fun postGameEnd(gameType: Int, playWayGameId: Long?, callback: ((Int) -> Unit)? = null) {
        // The request carries only the live ID. gameType and playWayGameId are used just for the
        // report, which is sent with operation 2 and empty content on both success and error.
        showLoading("")
        idlFetch(
            onRequest = {
                serviceClient.endPlayWay(RequestEndPlayWay(LivePlayerHelper.getInstance().liveId))
            },
            onResponse = {
                it.data?.prompt?.let { prompt ->
                    PromptUtil.getInstance().showIdlPrompt(prompt)
                }
                callback?.invoke(it.code)
                LiveInteractGameRdsUtil.reportGameOperation(gameType, playWayGameId, "", 2, it.code)
                Logz.tag("tag_live_game").i(" code = ${it.code}")
            },
            onError = {
                callback?.invoke(it.errCode)
                LiveInteractGameRdsUtil.reportGameOperation(gameType, playWayGameId, "", 2, it.errCode)
                Logz.tag("tag_live_game").e("code = ${it.errCode}, msg = ${it.errMessage}")
            },
            onComplete = {
                stopLoading()
            }
        )
    }
}
