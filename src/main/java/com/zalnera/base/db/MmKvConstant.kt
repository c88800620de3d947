/*
 * Declares an empty singleton object that holds no constants or other members.
 */
package com.zalnera.base.db

object MmKvConstant
