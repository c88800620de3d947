/*
 * Holds a prompt's type, message, action and title, each nullable with a default.
 */
package com.dorvinia.cylavik.bean

class PPPrompt {

    var type: Int? = 0
    var msg: String? = ""
    var action: String? = ""
    var title: String? = ""
}
