/*
 * Declares a stateless marker class whose type alone is the signal, with no payload.
 */
package com.zentezo.zalnera.live.service.common.event

class LiveAtOnSeatUserListFragmentDismissEvent
