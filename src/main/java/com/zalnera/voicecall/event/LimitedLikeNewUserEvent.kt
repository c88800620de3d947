/*
 * Declares an empty event class that carries no data and has no behaviour.
 */
package com.zalnera.voicecall.event

class LimitedLikeNewUserEvent
