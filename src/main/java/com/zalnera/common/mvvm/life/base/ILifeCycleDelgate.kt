package com.zalnera.common.mvvm.life.base

//Owner of observer life cycles (e.g. a repository): observers register on subscribe and
//unregister when released; the owner's own release releases every registered one
interface ILifeCycleDelgate : ILifeCycle {

    fun addILifeCycle(lifeCycle: ILifeCycle)

    fun removeLifeCycle(lifeCycle: ILifeCycle)
}
