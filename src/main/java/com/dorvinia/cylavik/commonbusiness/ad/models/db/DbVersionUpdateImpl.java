/*
 * Listens for a database version change and, on an upgrade from version 67 or earlier, empties the
 * app-private ad_info.json file. After its first callback it unregisters itself from LzSession, so
 * later version changes in the same process do not reach it.
 */
package com.dorvinia.cylavik.commonbusiness.ad.models.db;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.VersionListener;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 版本升级时，清除文件中的广告数据
 */
public class DbVersionUpdateImpl implements VersionListener {


    /**
     * 清除ad_info.json 文件中的数据
     */

    private void clearAdInfoFile() {
        MethodTracer.i(1145);
        OutputStream fileOutputStream = null;
        try {
            // MODE_PRIVATE opens the file for overwrite, truncating it, so writing zero bytes
            // leaves it empty. Failures are only logged and the upgrade callback carries on.
            fileOutputStream = ApplicationContext.getAppContext().openFileOutput("ad_info.json", Context.MODE_PRIVATE);
            String data = "";
            fileOutputStream.write(data.getBytes());
        } catch (Exception e) {
            Logz.e(e);
        } finally {
            // Closed in finally so the stream is released even when opening succeeded but the
            // write threw.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    Logz.e(e);
                }
            }
            MethodTracer.o(1145);
        }
    }


    /**
     * Example: cur=60, new=106 clears the file; cur=70, new=106 or cur=new=60 leaves it alone. The
     * listener is cleared on every call, whether or not the file was emptied.
     */
    @Override
    public void onVersion(int curVersion, int newVersion) {
        MethodTracer.i(1144);
        Logz.d("bqta  版本升级 curVersion=" + curVersion + ",  newVersion=" + newVersion);
        if (curVersion < newVersion && curVersion <= 67) {
            clearAdInfoFile();
        }
        LzSession.setVersionListener(null);
        MethodTracer.o(1144);

    }
}
