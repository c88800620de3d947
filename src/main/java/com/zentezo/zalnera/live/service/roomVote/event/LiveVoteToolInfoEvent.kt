/*
 * EventBus message wrapping a pushed vote tool info, which may be null.
 */
package com.zentezo.zalnera.live.service.roomVote.event

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

class LiveVoteToolInfoEvent (val pushInfo: LZModelsPtlbuf.structPPVoteToolInfo?)
