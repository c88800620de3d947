/*
 * Holds the user profile and token fields filled in after a sign-in, with gender stored as one of
 * the three GENDER constants.
 */
package com.zentezo.component.auth.base.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 用户信息返回
 */

const val GENDER_UNKNOWN = -1

const val GENDER_MALE = 0

const val GENDER_FEMALE = 1

class AuthUserInfoBean {
    var token: String? = null

    var openId: String? = null
    var nickname: String? = null
    /**
     * Stays GENDER_UNKNOWN (-1) unless a caller sets GENDER_MALE (0) or GENDER_FEMALE (1).
     */
    var gender: Int = GENDER_UNKNOWN
    var expiresTime: Long = 0L
    var expires_in: Long = 0
    var unionId: String? = null
    var headimgurl: String? = null
    var city: String? = null
    var authInfoDetail: AuthInfoDetail? = null
    var province: String? = null
    var callbackUrl: String? = null

    /**
     * Lists every field in declaration order except callbackUrl, which is left out of the output;
     * null fields print as the text null.
     */
    override fun toString(): String {
        MethodTracer.i(105124)
        val string = StringBuilder()
            .append("AuthUserInfoBean(token=").append(token)
            .append(", openId=").append(openId)
            .append(", nickname=").append(nickname)
            .append(", gender=").append(gender)
            .append(", expiresTime=").append(expiresTime)
            .append(", expires_in=").append(expires_in)
            .append(", unionId=").append(unionId)
            .append(", headimgurl=").append(headimgurl)
            .append(", city=").append(city)
            .append(", authInfoDetail=").append(authInfoDetail)
            .append(", province=").append(province)
            .append(")")
            .toString()
        MethodTracer.o(105124)
        return string
    }
}
