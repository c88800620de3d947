/*
 * Holds a mutable index, float offsets and integer width and height, all starting at zero.
 */
package com.opensource.svgaplayer.entities

class SVGAPropertyEntity {
    var index: Int = 0
    var offsetX : Float = 0f
    var offsetY : Float = 0f
    var width: Int = 0
    var height: Int = 0
}
