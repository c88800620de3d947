package com.zalnera.login.rebindphone.bean

/**
 * The ways an account can be verified before its phone is rebound
 * (UserPhoneRebindAccountVerifyTypeFragment offers them as a list).
 */
enum class AccountVerifyType {
    /** face verification (identity verification when logged out) */
    TYPE_FACE_VERIFY,

    /** an SMS code to the original phone (logged in only) */
    TYPE_ORIGINAL_PHONE,

    /** the account's recharge orders (logged out only) */
    TYPE_RECHARGE_ORDER
}
