/*
 * Pairs a group id with a gift type, both mutable.
 */
package com.zentezo.zalnera.live.service.roomGift.bean

class LiveGroupInfo(var groupId: Long,
                    var giftType: Int
)
