package com.zentezo.component.itnet.transport.interfaces.protocol

/**
 * 应答对象: the result of a request; each protocol has its own kind.
 */
interface Response
