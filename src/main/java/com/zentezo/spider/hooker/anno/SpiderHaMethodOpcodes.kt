/*
 * Declares an empty singleton object with no members.
 */
package com.zentezo.spider.hooker.anno

object SpiderHaMethodOpcodes
