/*
 * Plain holder pairing an integer action type with a nullable name.
 */
package com.zentezo.zalnera.live.service.roomInteractivePlay.event

class LiveInteractiveLocalFloatEvent(val actionType:Int,val name:String?)  {

}
