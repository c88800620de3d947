/*
 * Wraps one nullable user music work as a public JVM field.
 */
package com.dordalio.protocol.account.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.account.bean.UserMusicWork

data class ResponseGetUserMuiscWork(@JvmField var userMusicWork: UserMusicWork?) : Struct
