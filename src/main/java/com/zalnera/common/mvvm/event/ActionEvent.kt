/*
 * Declares ActionEvent, an empty class with an empty companion object.
 */
package com.zalnera.common.mvvm.event

class ActionEvent {
    companion object {
    }
}
