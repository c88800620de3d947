package com.zalnera.common.events

/**
 * Asks the live home's preview to resume ([isResume] true) or pause (false) its playing, e.g.
 * paused when the profile's mini music player starts (written from its sender and receivers).
 */
class LiveHomeLivePreviewResumeOrPauseEvent(val isResume: Boolean)
