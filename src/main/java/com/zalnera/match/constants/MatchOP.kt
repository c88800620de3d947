/*
 * Opcodes for match socket traffic. The REQ_ values 12394 to 12397 are set on outgoing tasks in
 * MatchRepository, and the RESP_ values 12400 to 12406 form a separate range.
 */
package com.zalnera.match.constants

object MatchOP {
    /**
     * Each opcode is a getter that returns a fixed number, so it cannot be reassigned.
     */
    val REQ_FOR_START_MATCH: Int
        get() = 12394

    val REQ_FOR_CANCEL_MATCH: Int
        get() = 12395

    val REQ_FOR_MATCH_POLL_RESULT: Int
        get() = 12396

    val REQ_FOR_MATCH_ACCEPT_OPERATE: Int
        get() = 12397

    val RESP_FOR_MATCH_THREE_SECOND: Int
        get() = 12400

    val RESP_FOR_MATCH_RESULT: Int
        get() = 12401

    val RESP_FOR_MATCH_FINAL_RESULT: Int
        get() = 12402

    val RESP_FOR_MATCH_CANCEL: Int
        get() = 12403

    val RESP_FOR_ACCEPT_SUCCEED: Int
        get() = 12404

    val RESP_FOR_ACCEPT_FAILED: Int
        get() = 12405

    val RESP_FOR_UNACCEPT_SUCCEED: Int
        get() = 12406
}
