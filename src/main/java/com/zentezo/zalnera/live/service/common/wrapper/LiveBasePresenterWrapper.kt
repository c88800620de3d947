package com.zentezo.zalnera.live.service.common.wrapper

import com.zalnera.component.define.PageSource
import com.zalnera.component.wrapper.BasePresenterWrapper
import com.zentezo.zalnera.live.service.common.define.LivePageSource

/**
 * Base of the live room's presenter wrappers: gives them the lifecycle of the page their
 * [LivePageSource] names, as [BasePresenterWrapper] does for a [PageSource].
 */
open class LiveBasePresenterWrapper(pageSource: LivePageSource) :
    BasePresenterWrapper(pageSource.toPageSource())

/** The same page as a [PageSource]: its activity, else its fragment. */
private fun LivePageSource.toPageSource(): PageSource =
    if (isActivity()) {
        PageSource.createActivitySource(activityRef()?.get())
    } else {
        PageSource.createFragmentSource(fragmentRef()?.get())
    }
