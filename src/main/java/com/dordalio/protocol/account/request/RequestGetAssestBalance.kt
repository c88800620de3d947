package com.dordalio.protocol.account.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 查询用户余额; no caller sets a field of it.
 */
class RequestGetAssestBalance : Struct
