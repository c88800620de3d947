/*
 * Keeps unpacked game packages on disk and checks, per game, whether a cached package is still
 * current. preloadGame reads the ETag saved for a game and either loads the link at once or sends
 * a HEAD request whose result goes to PreloadDownloadCallback. unzipGame extracts a downloaded
 * archive, saves its ETag under CFETag-<key> and posts PreloadSuccessTask on the main thread.
 * Shared state is the CFGame preferences, the pendingTasks map and the main-thread handler.
 */
package com.misalia;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.misalia.gamelibrary.module.CFGameList;
import com.misalia.gamelibrary.utils.CFL;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class GamePreloader {
   public GamePreloader(Context context) {
      this.context = context;
      // Mode 0 is private; these preferences hold one CFETag-<key> entry per extracted game.
      this.prefs = context.getSharedPreferences("CFGame", 0);
      // Bound to the context's main looper so success notifications run on the UI thread.
      this.mainHandler = new Handler(context.getMainLooper());
      // Keyed by game key; unzipGame removes the entry only after a successful extraction.
      this.pendingTasks = new HashMap();
   }

   /**
    * Any IOException is only printed, so the ETag save, archive deletion, pendingTasks removal and
    * success post are all skipped and no failure is reported.
    */
   public final void unzipGame(String filePath, String unzipPath, String eTag, String key) {
      MethodTracer.i(135698);
      CFL.info("CFGame_CFGamePreloadGameEngine", "开启解压任务: " + filePath);
      File unzipPathFile = new File(unzipPath);
      File parent;
      if (unzipPathFile.exists()) {
         unzipPathFile.delete();
         parent = new File(unzipPath);
         parent.mkdirs();
      }

      ZipInputStream zipInputStream = null;
      try {
         // The canonical target path is computed once and used as the base for every entry's
         // containment check.
         String basePath = new File(unzipPath).getCanonicalPath();
         zipInputStream = new ZipInputStream(new FileInputStream(filePath));
         ZipEntry entry = zipInputStream.getNextEntry();

         byte[] buffer;
         int len;
         for(buffer = new byte[2048]; entry != null; entry = zipInputStream.getNextEntry()) {
            String zipEntryName = entry.getName();
            File file = new File(unzipPath, zipEntryName);
            // An entry such as ../x resolves outside the base and aborts the whole extraction;
            // files written before it stay on disk.
            if (!isInsideDir(basePath, file)) {
               zipInputStream.close();
               throw new IOException("Zip entry is outside of the target dir: " + zipEntryName);
            }
            parent = new File(file.getParent());
            parent.mkdirs();
            if (!entry.isDirectory()) {
               parent = file.getParentFile();
               if (parent != null && !parent.exists()) {
                  parent.mkdirs();
               }

               FileOutputStream fileOutputStream = new FileOutputStream(file);

               try {
                  // Copies in 2048-byte chunks until read returns -1 at the end of the current
                  // entry.
                  while((len = zipInputStream.read(buffer)) > 0) {
                     fileOutputStream.write(buffer, 0, len);
                  }
               } finally {
                  fileOutputStream.close();
               }
            } else {
               file.mkdirs();
            }

            zipInputStream.closeEntry();
         }

         zipInputStream.closeEntry();
         zipInputStream.close();
         // The ETag is saved only after every entry was written, so an interrupted extraction
         // keeps the previously stored tag.
         String prefKey = String.format("CFETag-%s", key);
         SharedPreferences.Editor editor = this.prefs.edit();
         editor.putString(prefKey, eTag);
         editor.apply();
         File unzipFile = new File(filePath);
         unzipFile.delete();
         this.pendingTasks.remove(key);
         CFL.info("CFGame_CFGamePreloadGameEngine", "解压完成，路径：" + unzipPath);
         // Success is posted through the main-thread handler, so the SDK callback never runs on
         // the extraction thread.
         this.mainHandler.post(new PreloadSuccessTask(key));
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         // Closes the stream on the exception path too; closing it a second time after the normal
         // close is harmless.
         if (zipInputStream != null) {
            try {
               zipInputStream.close();
            } catch (IOException ignored) {
            }
         }
      }

      MethodTracer.o(135698);
   }

   /**
    * Compares canonical paths, so .. segments are resolved first. The trailing separator stops a
    * sibling match: with base /files/CFGames/7, /files/CFGames/70/a fails the prefix
    * /files/CFGames/7/ while /files/CFGames/7/a passes. The base itself is also accepted.
    */
   private static boolean isInsideDir(String basePath, File file) throws IOException {
      String filePath = file.getCanonicalPath();
      String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
      return filePath.equals(basePath) || filePath.startsWith(prefix);
   }

   /**
    * Loads a game through its local package when the server says the cached package is current
    * (304 to a HEAD with the package's ETag), else through its link; a game with no cached package
    * loads its link at once.
    */
   public final void preloadGame(CFGameList.GameInfo gameInfo, ForwardingCallback callback) {
      // A game with no saved tag gets the empty default here, which sends it straight to loadUrl.
      String tag = this.prefs.getString(String.format("CFETag-%d", gameInfo.g_id), "");
      if (tag.isEmpty() || gameInfo.g_zip_url == null || gameInfo.g_zip_url.isEmpty()) {
         callback.loadUrl();
         return;
      }
      // A new client with a 3-second connect timeout is built per call. GamePreloadEngine wraps
      // the game and callback so PreloadDownloadCallback can decide between the local package and
      // the link.
      new OkHttpClient.Builder()
              .connectTimeout(3, TimeUnit.SECONDS)
              .build()
              .newCall(new Request.Builder().url(gameInfo.g_zip_url).addHeader("If-None-Match", tag).head().build())
              .enqueue(new PreloadDownloadCallback(this, new GamePreloadEngine(this, gameInfo, callback)));
   }

   /**
    * Returns <filesDir>/CFGames, creating that one directory when absent; a single mkdir is enough
    * because the files directory is its parent.
    */
   public final String getGamesDir() {
      MethodTracer.i(135699);
      String gamesPath = this.context.getFilesDir().getAbsolutePath();
      File gamesDir = new File(gamesPath, "CFGames");
      if (!gamesDir.exists()) {
         gamesDir.mkdir();
      }

      String ret = gamesDir.getAbsolutePath();
      MethodTracer.o(135699);
      return ret;
   }

   public final HashMap pendingTasks;
   public final Context context;
   public final SharedPreferences prefs;
   /**
    * Set in the constructor, but left non-final so it can be replaced.
    */
   public Handler mainHandler = null;
}
