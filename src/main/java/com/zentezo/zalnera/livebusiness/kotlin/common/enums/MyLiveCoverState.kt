package com.zentezo.zalnera.livebusiness.kotlin.common.enums

/**
 * The audit state of the host's live cover, as `ResponseMyLiveCoverStatus.status` carries it.
 * Auditing and pass keep the codes of [com.zentezo.zalnera.livebusiness.kotlin.bean.DynamicCoverAuditState];
 * not committed is 0 and not passed 3.
 */
enum class MyLiveCoverState(val code: Int) {
    NO_COMMIT(0),
    AUDITING(1),
    PASS(2),
    NO_PASS(3)
}
