/*
 * Empty marker interface that declares no members for implementers.
 */
package com.zentezo.zalnera.live.service.roomPlatfromDemo.platform.contract

interface ILivePlatfromDemoContract
