/*
 * Holds the settings an IDL client uses, copied from a Builder when the config is constructed.
 * Header, dispatcher and transfer protocol stay replaceable afterwards, while the others are
 * fixed. The transport is always a new HttpTransport and is not taken from the builder. Builder
 * setters return the builder so calls chain, and build() hands it to the constructor.
 */
package com.zentezo.itnet.lthrift

import com.zentezo.component.itnet.dispatch.strategy.mushroom.EncryptAlgoType
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.protocol.LJsonProtocol
import com.zentezo.itnet.lthrift.protocol.LProtocol
import com.zentezo.itnet.lthrift.service.Dispatcher
import com.zentezo.itnet.lthrift.service.IHeader
import com.zentezo.itnet.lthrift.service.ITInterceptor
import com.zentezo.itnet.lthrift.transport.HttpTransport
import com.zentezo.itnet.lthrift.transport.LTransport

class IDLConfig(builder: Builder){
  /**
   * Reading builder.iHeader throws if withHeader was never called, so withHeader must come before
   * build().
   */
  var header: IHeader = builder.iHeader
    set(value) {
      MethodTracer.i(72692)
      field = value
      MethodTracer.o(72692)
    }
  val encryptAlgoType: EncryptAlgoType = builder.encryptAlgoType
  val protocol: LProtocol = builder.protocol
  val transport: LTransport = HttpTransport()
  val timeOut: Int = builder.timeOut
  var dispatcher: Dispatcher = builder.dispatcher
    set(value){
      MethodTracer.i(72694)
      field = value
      MethodTracer.o(72694)
    }
  var transferProtocol: TransferProtocol= builder.transferProtocol
  set(value) {
    MethodTracer.i(72695)
    field = value
    MethodTracer.o(72695)
  }

  val tag: String? = builder.tag

  val interceptor : ITInterceptor ? = builder.interceptor

  class Builder() {
    internal lateinit var iHeader: IHeader
    internal var encryptAlgoType: EncryptAlgoType = EncryptAlgoType.NONE
      private set
    //默认超时时间
    internal var timeOut = 60
      private set
     //默认主线程
    internal var dispatcher: Dispatcher = Dispatcher.MAIN
      private set
    //默认Json传输
    internal var protocol: LProtocol = LJsonProtocol()
      private set

    //默认 不使用传输加密
    internal var transferProtocol: TransferProtocol = TransferProtocol.NONE
      private set

    internal  var interceptor:ITInterceptor ? =null
     private set

     internal var tag :String ? = null
       private set


    fun withHeader(iHeader: IHeader): Builder {
      MethodTracer.i(72603)
      this.iHeader = iHeader
      MethodTracer.o(72603)
      return this
    }

    fun setEncryptAlgoType(encryptStatus: EncryptAlgoType): Builder {
      MethodTracer.i(72605)
      this.encryptAlgoType = encryptStatus
      MethodTracer.o(72605)
      return this
    }

    /**
     * No range check: zero or negative values are stored as given.
     */
    fun setTimeOut(timeOut:Int):Builder{
      this.timeOut = timeOut
      return this
    }

    fun setTransferProtocol(transferProtocol: TransferProtocol):Builder{
      MethodTracer.i(72604)
      this.transferProtocol = transferProtocol
      MethodTracer.o(72604)
      return this
    }

    /**
     * Accepts null, which clears an interceptor set earlier.
     */
    fun setInterceptor(iInterceptor: ITInterceptor?):Builder{
       this.interceptor = iInterceptor
       return this
    }

    /**
     * Each call makes a new IDLConfig from the builder's current values. Later builder changes do
     * not reach configs already built, though object values such as the protocol instance are
     * shared between them.
     */
    fun build(): IDLConfig {
      MethodTracer.i(72606)
      val idlConfig = IDLConfig(this)
      MethodTracer.o(72606)
      return idlConfig
    }

  }
}
