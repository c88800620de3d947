package com.zalnera.component.dispatcher

import com.zalnera.component.contract.IBasePlatformServiceContract
import com.zalnera.component.define.PageSource
import com.zalnera.component.lifecycle.BasePageLifecyclePerception

/**
 * Service能力抽象,实现了{@link IPageLifecycle}
 * 具备Activity的生命周期感知能力
 */
open class BasePlatformServiceDispatcher(pageSource: PageSource) : BasePageLifecyclePerception(pageSource),IBasePlatformServiceContract
