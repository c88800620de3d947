/*
 * An abstract base whose only state is a private ScrollParams, created for each instance.
 */
package com.dorvinia.cylavik.livebusiness.common.views.widget

import com.zentezo.zalnera.live.component.common.widget.ScrollParams

//构建参数
abstract class ParamsBuilder {

    private val scrollParams = ScrollParams()

}
