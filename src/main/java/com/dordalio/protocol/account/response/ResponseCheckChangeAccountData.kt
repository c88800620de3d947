/*
 * Holds one nullable prompt message string as a public JVM field.
 */
package com.dordalio.protocol.account.response

import com.zentezo.itnet.lthrift.Struct

data class ResponseCheckChangeAccountData(@JvmField var promptMsg:String?):Struct
