package com.zalnera.common.mvvm.life.base

//Lifecycle, used to manage observer life cycle, for Observer
interface ILifeCycle {

    /**
     * Called to release the observer: dispose its subscription and drop references.
     */
    fun onLifeDestoryCycle()
}
