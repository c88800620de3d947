package com.dorvinia.cylavik.itnet.services.coreservices.connpool

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel

/**
 * Checks a freshly opened connection before the pool uses it: the validator writes its probe
 * record to [output], reads the reply from [input] (each step bounded by [timeout] ms), records the
 * step's outcome on [inAddr] (rdsTcpRcode, errMsg) and answers whether the connection is good.
 * A null answer counts as not valid.
 */
interface Validator {
    suspend fun validate(
        input: ByteReadChannel,
        output: ByteWriteChannel,
        inAddr: InAddress,
        timeout: Long
    ): ValidateRecvData?
}
