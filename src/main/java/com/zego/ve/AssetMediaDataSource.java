/*
 * Opens an Android asset through AssetManager and exposes its raw file descriptor, plus the start
 * offset and length of the asset's bytes within that file. initDataSource must run first, because
 * getOffset and getSize return zero until an open succeeds.
 */
package com.zego.ve;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.IOException;

public class AssetMediaDataSource {

    private static final String TAG = "AssetMediaDataSource";
    /**
     * A value of -1 means no descriptor has been obtained yet.
     */
    private int assetFd = -1;
    private long offset = 0;
    private long size = 0;

    private long getOffset() { return offset; }

    private long getSize() { return size; }

    /**
     * Returns the detached descriptor, or -1 if openFd throws.
     */
    private int initDataSource(Context context, String dataPath) throws IOException {
        MethodTracer.i(82408);
        Log.d(TAG, "initDataSource enter, uri: " + dataPath);
        try {
            AssetManager assetManager = context.getAssets();
            AssetFileDescriptor afd = assetManager.openFd(dataPath);
            ParcelFileDescriptor pfd = afd.getParcelFileDescriptor();
            // An asset can be a region inside a larger file, so the descriptor alone does not
            // locate it without this offset and length.
            offset = afd.getStartOffset();
            size = afd.getLength();
            // The raw descriptor is handed over; the caller owns it from now on
            assetFd = pfd.detachFd();
        }
        catch (IOException e) {
            Log.e(TAG, "Error opening asset file: " + dataPath + " " + e.getClass().getName());
            MethodTracer.o(82408);
            return -1;
        }
        MethodTracer.o(82408);
        return assetFd;
    }
}
