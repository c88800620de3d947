/*
 * Joins the loading and lifecycle-listener roles so one object serves both.
 */
package com.zentezo.walrus.transform

import com.zentezo.walrus.common.life.ILifecycleListener

abstract class LifeTransformer : Transform, ILifecycleListener
