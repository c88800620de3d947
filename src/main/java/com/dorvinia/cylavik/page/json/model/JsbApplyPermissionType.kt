/*
 * Source-only annotation whose companion holds permission type codes as constants.
 */
package com.dorvinia.cylavik.page.json.model

@Retention(AnnotationRetention.SOURCE)
annotation class JsbApplyPermissionType {
    companion object {
        const val SYSTEM_NOTIFICATION = 1
    }
}
