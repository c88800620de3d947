package com.dorvinia.cylavik.liveinteractive.itnetpush

/** What a compensation request brought: a code (0 success), its message and the pulled messages. */
class PushCompensationResult(
    val code: Int,
    val msg: String?,
    val paylods: List<PushMsgInfo>
) {
    fun isSuccess(): Boolean = code == 0
}
