/*
 * Declares an empty Test class that has no members.
 */
package com.zentezo.walrus.monitor.bean

class Test
