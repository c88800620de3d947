/*
 * Lists the reason strings stored under the reason key. They separate outcomes that share one
 * event ID, such as push applied versus decode failed. Register and unregister reports take their
 * reason from the caller instead.
 */
package com.zentezo.bizarch.dolphin.base.report

object DolphinTrackReason {
    // ── 场景切换（focus）────────────────────────────────────────
    const val REASON_FOCUS_CHANGED = "focus_changed"

    // ── Poll Streak ─────────────────────────────────────────────
    const val REASON_POLL_STREAK = "poll_streak"

    // ── Push ────────────────────────────────────────────────────
    const val REASON_PUSH_APPLIED = "push_applied"
    const val REASON_DECODE_FAILED = "decode_failed"

    // ── Query 轮询 ───────────────────────────────────────────────
    const val REASON_POLLING_SUCCESS = "polling_success"
    /**
     * Paired with REASON_POLLING_SUCCESS under the scene query event.
     */
    const val REASON_POLLING_FAILED = "polling_failed"

    // ── Music ────────────────────────────────────────────────────
    const val REASON_PLAY_START = "play_start"
    const val REASON_PLAY_END = "play_end"
    const val REASON_PLAY_FAIL = "play_fail"

    // ── 接口请求失败 ─────────────────────────────────────────────
    const val REASON_IDL_REQUEST_FAIL = "idl_request_fail"
}
