package com.zalnera.base.db

/**
 * Keys of the logged-in user's values in the session store (LoginUserInfoUtil.getSessionValue /
 * setSessionValue). Each key holds one value; a key's type never changes.
 */
object ComSessionDBConstant {

    /** Boolean: the account has a bound phone. */
    const val BIND_PHONE = 2001

    /** Int: 1 when the account is an overseas one, else 0. */
    const val OVERSEAS = 2002

    /** Int / String: gift (type 1) level of the user and its cover. */
    const val TOP_GIFT_LEVEL = 2003
    const val TOP_GIFT_COVER = 2004

    /** Int / String: consumption (type 3) level of the user and its cover. */
    const val TOP_CONSUMPTION_LEVEL = 2005
    const val TOP_CONSUMPTION_COVER = 2006

    /** Int: rewards the user received. */
    const val REWARD_COUNT = 2007

    /** Int / String: voice VIP state and the voice card's duration. */
    const val LOGIN_USER_VOICE_VIP = 2008
    const val LOGIN_USER_VOICE_CARD_DURATION = 2009

    /** Int / String: VIP level of the user and its mark icon (the mine tab's header shows them). */
    const val VIP_LEVEL = 2011
    const val VIP_MARK_ICON = 2012

    /** String: the user's settings (JSON). */
    private const val USER_SETTING = 2010

    @JvmStatic
    fun getUserSettingKey(): Int = USER_SETTING
}
