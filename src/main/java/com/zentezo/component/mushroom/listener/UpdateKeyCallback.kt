/*
 * Reports a key update's outcome: the new MRKeyBean, or an error code and message.
 */
package com.zentezo.component.mushroom.listener

import com.zentezo.component.mushroom.model.MRKeyBean

interface UpdateKeyCallback {

    fun updateSuccess(bean: MRKeyBean)

    fun updateFailed(code: Int, msg: String?)
}
