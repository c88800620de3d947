package com.dorvinia.cylavik.common.base.models.storage;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.io.File;

/**
 * The programs' files kept on the device (written from its caller {@code Program}, whose local cover wins
 * over the server's): a program's cover is the file named by its id under the app's program images folder.
 */
public class ProgramFileManager {

    private static final ProgramFileManager INSTANCE = new ProgramFileManager();

    public static ProgramFileManager getInstance() {
        return INSTANCE;
    }

    public String getLocalImagePath(long programId) {
        File dir = new File(ApplicationContext.getAppContext().getFilesDir(), "program_images");
        return new File(dir, String.valueOf(programId)).getPath();
    }

    public boolean hasLocalImage(long programId) {
        return new File(getLocalImagePath(programId)).exists();
    }
}
