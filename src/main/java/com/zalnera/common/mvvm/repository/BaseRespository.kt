package com.zalnera.common.mvvm.repository

open class BaseRespository {

    /**
     * Empty by default, so overriding subclasses need not call super.
     */
    open fun onDestroy() {
    } //need by child

}
