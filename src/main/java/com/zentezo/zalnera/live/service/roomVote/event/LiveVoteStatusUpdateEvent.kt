/*
 * EventBus message carrying the end time of the current vote phase.
 */
package com.zentezo.zalnera.live.service.roomVote.event

class LiveVoteStatusUpdateEvent(val timeStamp: Long)
