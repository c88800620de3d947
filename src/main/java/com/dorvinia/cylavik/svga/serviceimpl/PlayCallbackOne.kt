/*
 * A parser play callback whose onPlay ignores the given files and only records tracer entry and
 * exit.
 */
package com.dorvinia.cylavik.svga.serviceimpl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.opensource.svgaplayer.SVGAParser
import java.io.File

class PlayCallbackOne: SVGAParser.PlayCallback {

    override fun onPlay(file: List<File>) {
        MethodTracer.i(86462)
        MethodTracer.o(86462)
    }

}
