/*
 * Builds directory paths under the app's private files directory and creates the directories on
 * demand, so callers receive a slash-terminated path ready for file names.
 */
package com.dorvinia.cylavik.utilities;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.ApplicationContext;

import java.io.File;

public class FilePathUtils {

  /**
   * Computed once at class load from the application context, so that context must exist before
   * this class is first used; the trailing slash lets subdirectory names be appended directly.
   */
  public static String appFilesPath = ApplicationContext.getContext().getFilesDir().getAbsolutePath() + "/";


  public static File ensureDirectory(String directoryName) {
    MethodTracer.i(100694);
    File dir = new File(directoryName);
    try{
      if (!dir.exists()) {
        dir.mkdirs();
      }
    }catch (Exception e){
    }
    MethodTracer.o(100694);
    return dir;
  }


  public static String getSoundsLiveLinkDir() {
    MethodTracer.i(100698);
    // Creates the directory first, then returns the same string, for example appFilesPath followed
    // by soundsliveLink/.
    ensureDirectory(appFilesPath + "soundsliveLink/");
    String tmpDir = appFilesPath + "soundsliveLink/";
    MethodTracer.o(100698);
    return tmpDir;
  }
}
