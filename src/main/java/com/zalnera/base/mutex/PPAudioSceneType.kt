package com.zalnera.base.mutex

/**
 * The audio scenes that take the device's audio in turn; PPAudioSceneManager lets the scene of
 * the highest priority hold it (broadcasting before a call, a call before watching a live room,
 * then music, then feed previews).
 */
enum class PPAudioSceneType(val priority: Int) {
    LiveAnchor(5),
    VoiceCall(4),
    LiveWatch(3),
    MusicPlay(2),
    FeedPreview(1),
}
