/*
 * Declares a singleton object that has no members or scene values.
 */
package com.zalnera.login.common.constant

object SendSmsSceneType
