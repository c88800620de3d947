/*
 * Adds nothing beyond BasePageLifecyclePerception, passing the page source straight through.
 */
package com.zalnera.component.wrapper

import com.zalnera.component.define.PageSource
import com.zalnera.component.lifecycle.BasePageLifecyclePerception

open class BasePresenterWrapper(pageSource: PageSource) : BasePageLifecyclePerception(pageSource)
