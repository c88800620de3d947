/*
 * Stand-in for the SVGA player's dynamic entity (com.opensource.svgaplayer, not served): the images
 * and texts a caller puts in place of named layers. This stand-in only carries the object.
 */
package com.opensource.svgaplayer;

public class SVGADynamicEntity {
}
