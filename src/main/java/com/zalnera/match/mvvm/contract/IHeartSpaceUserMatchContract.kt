/*
 * Contract for the heart-space constellation match. The model side starts a match, checks
 * qualification through an optional callback, moves a matched user into a party or private chat,
 * and exposes status and match success through LiveData. The repository side makes the two network
 * calls as suspend functions that return ITResponse wrappers.
 */
package com.zalnera.match.mvvm.contract

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.social.response.ResponseCheckPlayerDirectionalMatchQualify
import com.dordalio.protocol.social.response.ResponseConstellationMatch

interface IHeartSpaceUserMatchContract {

    interface IHeartSpaceUserMatchModel {

        fun getUserMatchStatusLiveData(): LiveData<Int>

        //用户开始心动星座的请求
        fun requestConstellationMatch(role: Int, matcherUserId: Long)

        //用户是否能够进行星座匹配
        fun requestCheckPlayerOrientateMatchQualify(callBack: ((userMatchEnable: Boolean) -> Unit)?)

        fun getUserMatchSuccessLiveData(): LiveData<ResponseConstellationMatch>

        //用户进行个人的派对或者私聊
        fun userMatcherToPrivate(role: Int, matcherUserId: Long, activity: FragmentActivity)
    }


    interface IHeartSpaceUserMatchRepository {

        suspend fun  requestCheckPlayerOrientateMatchQualify(): ITResponse<ResponseCheckPlayerDirectionalMatchQualify>

        suspend fun  requestConstellationMatch(role: Int, matcherUserId: Long): ITResponse<ResponseConstellationMatch>
    }
}
