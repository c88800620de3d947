/*
 * Carries one page of user music works, a performance id string and a nullable last-page flag.
 */
package com.dordalio.protocol.account.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.account.bean.UserMusicWork

data class ResponseGetUserMusicWorkList(
    @JvmField var workList: List<UserMusicWork>?,
    @JvmField var performanceId: String?,
    @JvmField var isLastPage: Boolean?
) : Struct
