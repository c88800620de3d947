/*
 * Blurs a bitmap in place with the RenderScript blur intrinsic and returns that same bitmap. The
 * bitmap is wrapped in an input allocation and paired with a same-typed output allocation. The
 * intrinsic runs with the given radius, and the output is copied back into the bitmap. The finally
 * block releases each created object even if a step throws.
 */
package com.zalnera.common.glide.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class RSBlur {
    public static Bitmap renderScriptBlur(Context context, Bitmap bitmap, int radius) {
        MethodTracer.i(50797);
        RenderScript renderScript = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;
        try {
            renderScript = RenderScript.create(context);
            renderScript.setMessageHandler(new RenderScript.RSMessageHandler());
            input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
            output = Allocation.createTyped(renderScript, input.getType());
            // U8_4 treats each pixel as four unsigned bytes, matching 32-bit bitmaps.
            blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blur.setInput(input);
            blur.setRadius(radius);
            blur.forEach(output);
            output.copyTo(bitmap);
        } finally {
            if (renderScript != null) {
                // From API 23 every RenderScript context in the process is released, not only this
                // one; older versions destroy just this context.
                if (Build.VERSION.SDK_INT >= 23) {
                    RenderScript.releaseAllContexts();
                } else {
                    renderScript.destroy();
                }
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
            MethodTracer.o(50797);
        }
        return bitmap;
    }
}
