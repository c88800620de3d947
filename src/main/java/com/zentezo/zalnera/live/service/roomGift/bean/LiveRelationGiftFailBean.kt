/*
 * Holds the data for a relation gift failure prompt: button text and action, a user's portrait,
 * name and id, the relation name and level, and tips; every field but relationLevel may be null.
 */
package com.zentezo.zalnera.live.service.roomGift.bean

class LiveRelationGiftFailBean(val buttonText: String?,
                               val buttonAction: String?,
                               val portrait: String?,
                               val username: String?,
                               val relationName: String?,
                               val userId: Long?,
                               val relationLevel: Int,
                               val tips: String?) {

}
