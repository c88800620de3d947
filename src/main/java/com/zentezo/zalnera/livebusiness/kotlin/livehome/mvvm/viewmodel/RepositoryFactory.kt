/*
 * Lazily creates one repository instance on first access and reuses it.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.zentezo.zalnera.live.livehome.mvvm.repository.HomeImmersiveRepository

private val repository: HomeImmersiveRepository by lazy { HomeImmersiveRepository() }
