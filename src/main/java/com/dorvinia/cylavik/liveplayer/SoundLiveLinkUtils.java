/*
 * Copies bundled files from the "soundslivelink" asset folder to the directory named by
 * FilePathUtils, and checks that they are present. Two string-array resources pair each asset name
 * with its output name by index. copySoundLiveLinkFiles reads those arrays and drives the copy,
 * and checkSoundLiveLinkFiles tests only that every output name exists.
 */
package com.dorvinia.cylavik.liveplayer;

import android.content.Context;
import android.content.res.AssetManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.ndklib.R;
import com.dorvinia.cylavik.utilities.FilePathUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SoundLiveLinkUtils {

    /**
     * Returns false only when the asset folder cannot be listed. A failed copy of one file is
     * logged and skipped, and the result stays true. Pairs run up to the shorter of the two
     * arrays, so with 3 asset names and 2 output names only the first two are copied.
     */
    private boolean copyAssetsToSdcard(Context ctx, String[] asset, String dest[]) {
        MethodTracer.i(90049);
        AssetManager assets = ctx.getAssets();
        String assetFileNames[] = null;
        try {
            assetFileNames = assets.list("soundslivelink");
        } catch (IOException e) {
            AVLog.debug("SoundLiveLinkUtils", "soundslivelink Failed to get asset file list: " + e);
        }
        if (assetFileNames != null) {
            for (int i=0; i < asset.length && i < dest.length; i++) {
                try {
                    InputStream in=null;
                    OutputStream out=null;
                    File outfile =  new File(FilePathUtils.getSoundsLiveLinkDir(), dest[i]);
                    // Any old copy is deleted first, so the output never mixes old and new bytes.
                    if(outfile.exists()){
                        outfile.delete();
                    }
                    in = assets.open("soundslivelink/" + asset[i]);
                    try {
                        out = new FileOutputStream(outfile);
                        copyStream(in, out);
                    } catch (IOException e) {
                        outfile.delete();
                        throw e;
                    } finally {
                        // Covers the case where opening the output fails and copyStream never runs
                        // to close the input.
                        closeQuietly(in);
                        closeQuietly(out);
                    }
                } catch(IOException e) {
                    AVLog.debug("SoundLiveLinkUtils", "soundslivelink Failed to copy asset file: " + e);
                }
            }
        } else {
            AVLog.debug("SoundLiveLinkUtils", "soundslivelink in assert files does not exist");
            MethodTracer.o(90049);
            return false;
        }
        MethodTracer.o(90049);
        return true;
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until end of stream, then flushes and closes both streams itself.
     */
    private void copyStream(InputStream in, OutputStream out)
            throws IOException {
        MethodTracer.i(90050);
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1){
            out.write(buffer, 0, read);
        }
        in.close();
        out.flush();
        out.close();
        MethodTracer.o(90050);
    }

    public boolean copySoundLiveLinkFiles(Context context) {
        MethodTracer.i(90048);
        AVLog.debug("SoundLiveLinkUtils", "soundslivelink files copying");
        String [] asset = context.getResources().getStringArray(R.array.asset_sounds_live_link);
        String [] dest = context.getResources().getStringArray(R.array.sdcard_sounds_live_link);
        boolean bRet = true;
        // A missing array yields false without touching the file system.
        if(asset != null && dest != null){
            bRet  = copyAssetsToSdcard(context, asset, dest);
            if(!bRet) {
                MethodTracer.o(90048);
                return false;
            }
            AVLog.debug("SoundLiveLinkUtils", "soundslivelink files copy done");
            MethodTracer.o(90048);
            return true;
        }
        MethodTracer.o(90048);
        return false;
    }

    /**
     * Checks only that each file exists, not its size or content, so a truncated file still
     * passes.
     */
    public boolean checkSoundLiveLinkFiles(Context context) {
        MethodTracer.i(90045);
        String path = FilePathUtils.getSoundsLiveLinkDir();
        File file = new File(path);
        if(!file.exists()) {
            MethodTracer.o(90045);
            return false;
        }

        String [] dest = context.getResources().getStringArray(R.array.sdcard_sounds_live_link);
        for(int i = 0; i < dest.length; i++) {
            file = new File(FilePathUtils.getSoundsLiveLinkDir(), dest[i]);
            if(!file.exists()) {
                MethodTracer.o(90045);
                return false;
            }
        }
        MethodTracer.o(90045);
        return true;
    }
}
