/*
 * Looks up a live room's topic and hands the topic, description and method strings to a callback.
 */
package com.zentezo.zalnera.live.service.roomInfo.platform.contract.scene

interface IRoomInfoTopicContract {

  /**
   * query topic info
   */
  fun queryTopic(liveId: Long, block: (topic: String, desc: String, method: String) -> Unit)
}
