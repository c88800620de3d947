/*
 * Declares a suspending update that turns string-keyed feedback into a per-module URL map, wrapped
 * in Result to carry either the map or a failure.
 */
package com.zentezo.component.itnet.dispatch.strategy.urldispatch.center.interfaces

import com.zentezo.component.itnet.dispatch.strategy.urldispatch.center.UrlCenter

interface Updater {

    suspend fun update(feedback: Map<String, List<UrlCenter.UrlRes>>): Result<Map<UrlCenter.Module, List<UrlCenter.UrlRes>>>
}
