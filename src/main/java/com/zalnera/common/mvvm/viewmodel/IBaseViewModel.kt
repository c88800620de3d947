package com.zalnera.common.mvvm.viewmodel

/**
 * What a view model tells its page: show or stop the loading state, or show a toast.
 */
interface IBaseViewModel {

    fun showLoading(message: String)

    fun stopLoading()

    fun showToast(message: String)
}
