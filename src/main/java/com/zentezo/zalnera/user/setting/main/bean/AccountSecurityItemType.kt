/*
 * Integer constants in a runtime-retained annotation's companion that tag account-security setting
 * items by kind, starting with DEFAULT at zero.
 */
package com.zentezo.zalnera.user.setting.main.bean

@Retention(AnnotationRetention.RUNTIME)
annotation class AccountSecurityItemType {
    companion object {
        const val DEFAULT = 0
        const val VERIFY = 1
        const val LOG_OFF = 2
        const val BAND_CARD = 3
        const val BAND_CARD_PWD = 4
        const val THIRD_ACCOUNT = 5
        const val REBIND_PHONE = 6
        const val CONSUMPTION_ASSISTANT = 7
    }
}
