package com.dordalio.protocol.account.response

import com.zentezo.itnet.lthrift.Struct

/**
 * 查询用户余额; no caller reads a field of it.
 */
class ResponseGetAssestBalance : Struct
