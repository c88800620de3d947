/*
 * Holds only a selection flag, false until a caller sets it.
 */
package com.zalnera.common.bean

class UserLabelBean {
    var isSelected = false
}
