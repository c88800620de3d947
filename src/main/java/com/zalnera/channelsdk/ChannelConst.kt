/*
 * Declares ChannelConst as a singleton object that has no members.
 */
package com.zalnera.channelsdk

object ChannelConst
