/*
 * A mutable holder of a product id, a count and a nullable label, all set to defaults.
 */
package com.zalnera.base.model.beans

class ProductIdCount {
    var id = 0L
    var count = 0
    var label: String? = ""
}
