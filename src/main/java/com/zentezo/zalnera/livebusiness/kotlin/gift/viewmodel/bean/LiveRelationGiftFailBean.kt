/*
 * Read-only carrier for a failed relation-gift result: button text and action, user details,
 * relation level and tips.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gift.viewmodel.bean

class LiveRelationGiftFailBean(
    val buttonText: String?,
    val buttonAction: String?,
    val portrait: String?,
    val username: String?,
    val relationName: String?,
    val userId: Long?,
    val relationLevel: Int,
    val tips: String?
)
