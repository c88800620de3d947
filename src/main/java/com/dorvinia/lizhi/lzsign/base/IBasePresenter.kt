package com.dorvinia.lizhi.lzsign.base

/**
 * @Description basePresenter
 */
abstract class IBasePresenter<T : IBaseModel>(model: T)
