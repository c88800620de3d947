/*
 * Response body for a small-game operation, holding only a nullable Prompt result.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt

data class ResponseSmallGameOperation(
    /**
     * 结果
     */
    @JvmField
    var prompt: Prompt?
): Struct
