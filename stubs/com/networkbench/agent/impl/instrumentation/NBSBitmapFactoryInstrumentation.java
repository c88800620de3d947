// Stand-in for the Tingyun performance agent (com.networkbench), which no registry serves: the
// timed bitmap decode the agent puts in place of `BitmapFactory.decodeStream`. Here it only decodes.
package com.networkbench.agent.impl.instrumentation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.InputStream;

public class NBSBitmapFactoryInstrumentation {

    public static Bitmap decodeStream(InputStream is, Rect outPadding, BitmapFactory.Options opts) {
        return BitmapFactory.decodeStream(is, outPadding, opts);
    }
}
