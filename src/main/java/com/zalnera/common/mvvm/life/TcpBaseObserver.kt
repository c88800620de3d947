/*
 * Abstract LifeCycleObserver subtype that adds nothing, passing its delegate straight to the
 * superclass constructor.
 */
package com.zalnera.common.mvvm.life

import com.zalnera.common.mvvm.life.base.ILifeCycleDelgate
import com.zalnera.common.mvvm.life.base.LifeCycleObserver

abstract class TcpBaseObserver<T: Any> (iLifeCycleDelgate: ILifeCycleDelgate): LifeCycleObserver<T>(iLifeCycleDelgate)
