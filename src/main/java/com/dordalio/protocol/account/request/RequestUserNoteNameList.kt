/*
 * Holds one nullable last-modified time as a public JVM field.
 */
package com.dordalio.protocol.account.request

import com.zentezo.itnet.lthrift.Struct

data class RequestUserNoteNameList(@JvmField var lastModifiedTime:Long?):Struct
