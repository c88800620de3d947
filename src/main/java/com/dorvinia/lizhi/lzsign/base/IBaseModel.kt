package com.dorvinia.lizhi.lzsign.base

/**
 * @Description basemodel
 */
interface IBaseModel {
}
