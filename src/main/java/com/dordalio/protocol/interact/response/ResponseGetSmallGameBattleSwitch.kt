/*
 * Response struct holding nullable battle and record switch flags as booleans.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct

data class ResponseGetSmallGameBattleSwitch (
  @JvmField var battleSwitch: Boolean?,
  @JvmField var recordSwitch: Boolean?
) : Struct
