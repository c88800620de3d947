/*
 * Defines a private suspend extension on CoroutineScope whose body is empty.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.emptyRecommendCardJob() {
}
