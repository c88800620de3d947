/*
 * Offers static file-system helpers: copying, directory creation, recursive deletion, size totals,
 * extension filtering and storage-volume listing. The class extends Environment, so root and
 * external storage lookups resolve through inherited statics. deleteDirectory and
 * deleteDirectoryContents call each other to clear a tree. getStorageVolumes stores its latest
 * result in a shared static field.
 */
package com.dorvinia.cylavik.common.base.utils;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.Ln;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class FileUtils extends Environment {

    /**
     * Two file paths under the system root directory, built once when the class initialises.
     */
    private static final File[] voldFstabFiles = new File[]{new File(getRootDirectory(), "etc/vold.fstab"), new File(getRootDirectory(), "etc/vold.conf")};
    /**
     * Holds the last result of getStorageVolumes; it is reset to null before each query, so a
     * query that throws leaves it null.
     */
    private static File[] storageVolumes;


    /**
     * Builds File objects and defers to the File overload, so a missing source silently does
     * nothing.
     */
    public static void copyFile(String source, String target) {
        MethodTracer.i(55451);
        File sourceFile = new File(source);
        copyFile(sourceFile, new File(target));
        MethodTracer.o(55451);
    }

    public static boolean isExternalStorageWritable() {
        MethodTracer.i(55460);
        try {
            String state = Environment.getExternalStorageState();
            // Returns true only when storage is mounted and its root directory exists and is
            // writable; any exception is passed to Ln.debugThrowable and also yields false.
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
                if (file.exists() && file.canWrite()) {
                    MethodTracer.o(55460);
                    return true;
                } else {
                    MethodTracer.o(55460);
                    return false;
                }
            } else {
                MethodTracer.o(55460);
                return false;
            }
        } catch (Exception e) {
            Ln.debugThrowable(e);
        }
        MethodTracer.o(55460);
        return false;
    }

    public static void copyFile(File sourceFile, File targetFile) {
        MethodTracer.i(55452);
        try {
            // A missing source leaves the target untouched; otherwise the target is deleted and
            // recreated before copying, so a failed copy leaves it partial or empty.
            if (sourceFile.exists()) {
                if (targetFile.exists()) {
                    targetFile.delete();
                }
                targetFile.createNewFile();
                try (FileInputStream input = new FileInputStream(sourceFile);
                     FileOutputStream output = new FileOutputStream(targetFile)) {
                    // Streams are always closed; an exception mid-copy is only logged.
                    byte[] buf = new byte[1444];
                    int bytesRead;
                    // Only the -1 end-of-stream value stops the loop; each chunk writes exactly
                    // the bytes read.
                    while ((bytesRead = input.read(buf)) != -1) {
                        output.write(buf, 0, bytesRead);
                    }
                    output.flush();
                }
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(55452);
    }

    /**
     * Returns the File whether or not mkdirs succeeded, and exceptions are swallowed, so callers
     * must check exists() themselves.
     */
    public static File createDir(String str) {
        MethodTracer.i(55438);
        File dir = new File(str);
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Exception ex) {
        }
        MethodTracer.o(55438);
        return dir;
    }

    /**
     * Removes everything inside dirPath but keeps dirPath itself; a missing path, a non-directory
     * or an unlistable directory all return false.
     */
    public static boolean deleteDirectoryContents(String dirPath) {
        MethodTracer.i(55449);
        File dir = new File(dirPath);
        if (!dir.exists()) {
            MethodTracer.o(55449);
            return false;
        }
        if (!dir.isDirectory()) {
            MethodTracer.o(55449);
            return false;
        }
        boolean isDeleteSuccess = true;
        // list() returns null on an I/O error; that is reported as failure.
        String[] fileNames = dir.list();
        if (fileNames == null) {
            MethodTracer.o(55449);
            return false;
        }
        for (String name : fileNames) {
            File childFile = new File(dir, name);
            if (childFile.isFile()) {
                boolean isDelete = childFile.delete();
                if (!isDelete) {
                    Logz.d("delete file fail");
                    isDeleteSuccess = false;
                }
            }
            // A child directory is emptied, then removed; any child left behind clears the return
            // flag.
            if (childFile.isDirectory()) {
                // For a child "a" containing "b", this call clears "a" and removes "b";
                // deleteDirectory then clears "a" again (now empty) and deletes it.
                deleteDirectoryContents(dir.getAbsolutePath() + "/" + name + "/");
                deleteDirectory(dir.getAbsolutePath() + "/" + name);
                if (childFile.exists()) {
                    isDeleteSuccess = false;
                }
            }
        }
        MethodTracer.o(55449);
        return isDeleteSuccess;
    }

    public static void deleteFile(File file) {
        MethodTracer.i(55447);
        // Only regular files are deleted; null, missing paths and directories are ignored.
        if ((file != null) && (file.exists()) && (file.isFile())) {
            file.delete();
        }
        MethodTracer.o(55447);
    }

    public static void deleteDirectory(String directoryPath) {
        MethodTracer.i(55445);
        try {
            // Contents go first because File.delete removes only empty directories; failures are
            // logged or ignored, never reported.
            FileUtils.deleteDirectoryContents(directoryPath);
            File filePath = new File(directoryPath);
            filePath.delete();
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(55445);
    }

    public static void deleteRecursively(File f) {
        MethodTracer.i(55448);
        // Null or missing input is ignored.
        if ((f == null) || (!f.exists())) {
            MethodTracer.o(55448);
            return;
        }
        if (f.isFile()) {
            f.delete();
            MethodTracer.o(55448);
            return;
        }
        // A directory that cannot be listed is left in place, itself included.
        if (f.listFiles() == null) {
            MethodTracer.o(55448);
            return;
        }

        // Children are removed depth-first so that f is empty by the time it is deleted.
        for (File child : f.listFiles()) {
            if (child.isFile()) {
                child.delete();
            } else if (child.isDirectory()) {
                deleteRecursively(child);
            }
        }
        f.delete();
        MethodTracer.o(55448);
    }

    public static void deleteFileAt(String filePath) {
        MethodTracer.i(55437);
        File f = new File(filePath);
        // File.delete also removes an empty directory here, but a non-empty one stays.
        if (f.exists()) {
            f.delete();
        }
        MethodTracer.o(55437);
    }

    /**
     * 不可用的挂载点，或与已收集的挂载点空间相同时返回 true
     */
    private static final boolean isExcludedVolume(List<File> volumes, File myMount) {
        MethodTracer.i(55455);
        boolean flag = true;
        // A mount is kept only if it is a readable existing directory with non-zero total space,
        // is not named "tmp" in any letter case, and is not already listed. A null list or mount
        // is excluded.
        if ((myMount != null) && (volumes != null) && (myMount.exists()) && (myMount.isDirectory()) && (myMount.canRead()) && (myMount.getTotalSpace() > 0L) && (!myMount.getName().equalsIgnoreCase("tmp")) && (!volumes.contains(myMount))) {
            for (File f : volumes) {
                // A mount whose free and usable space both equal those of a collected volume is
                // taken to be the same storage seen through another path and is excluded.
                if ((f.getFreeSpace() != myMount.getFreeSpace()) || (f.getUsableSpace() != myMount.getUsableSpace())) {
                    continue;
                }
                MethodTracer.o(55455);
                return true;
            }
            flag = false;
        }
        MethodTracer.o(55455);
        return flag;
    }

    /**
     * Reflection failures propagate to the caller; the result is null when no path passes the
     * checks.
     */
    public static final File[] getStorageVolumes(Context c) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        MethodTracer.i(55456);
        storageVolumes = null;
        StorageManager sM = (StorageManager) c.getSystemService(Context.STORAGE_SERVICE);
        storageVolumes = queryStorageVolumes(sM);
        File[] volumes = storageVolumes;
        MethodTracer.o(55456);
        return volumes;
    }

    private static final File[] queryStorageVolumes(StorageManager sM) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        MethodTracer.i(55457);
        Class<?> storageVolumeClazz = sM.getClass();

        // getVolumePaths is looked up by name at run time; if it is absent, NoSuchMethodException
        // reaches the caller.
        Method method = storageVolumeClazz.getMethod("getVolumePaths");

        String[] paths = (String[]) method.invoke(sM);
        ArrayList<File> volumes = new ArrayList<>();
        for (String path : paths) {
            File myMount = new File(path);
            // Paths are checked in the order getVolumePaths returns them, so among duplicates the
            // first one is kept.
            if (!isExcludedVolume(volumes, myMount)) {
                volumes.add(myMount);
            }
        }
        // An empty result becomes null rather than an empty array.
        File[] volumeFiles = null;
        if (!volumes.isEmpty()) {
            volumeFiles = volumes.toArray(new File[volumes.size()]);
        }
        MethodTracer.o(55457);
        return volumeFiles;
    }

    /**
     * Returns the last extension with its dot, lowercased: "Photo.JPG" gives ".jpg" and "a.tar.gz"
     * gives ".gz". A name without a dot, or with only a leading one like ".nomedia", gives "".
     */
    public static String getFileExtension(String name) {
        MethodTracer.i(55442);
        int index = name.lastIndexOf('.');
        if (index > 0) {
            name = name.substring(index).toLowerCase();
            MethodTracer.o(55442);
            return name;
        }
        MethodTracer.o(55442);
        return "";
    }

    public static FileFilter createExtensionFilter(final List<String> extensions) {
        MethodTracer.i(55443);
        // Directories are always accepted so that a listing can descend into them. Files match
        // only when their lowercased dotted extension is in the list, so entries must look like
        // ".mp3". Other entries are rejected. The list is read on each call, so later changes to
        // it take effect.
        FileFilter fileFilter = new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                MethodTracer.i(55435);
                if (pathname.isDirectory()) {
                    MethodTracer.o(55435);
                    return true;
                }
                if (pathname.isFile()) {
                    boolean flag = extensions.contains(FileUtils.getFileExtension(pathname.getName()));
                    MethodTracer.o(55435);
                    return flag;
                }
                MethodTracer.o(55435);
                return false;
            }
        };
        MethodTracer.o(55443);
        return fileFilter;
    }

    /**
     * Sums file lengths recursively; directories add nothing themselves, and a missing or
     * unlistable path counts as 0.
     */
    public static long getFileSize(File f) {
        MethodTracer.i(55444);
        if (!f.exists()) {
            MethodTracer.o(55444);
            return 0L;
        }
        if (!f.isFile()) {
            long sum = 0L;
            File[] files = f.listFiles();
            if ((files == null) || (files.length == 0)) {
                MethodTracer.o(55444);
                return 0L;
            }
            for (File sonFile : files) {
                sum += getFileSize(sonFile);
            }
            MethodTracer.o(55444);
            return sum;
        }

        long fileLen = f.length();
        MethodTracer.o(55444);
        return fileLen;
    }

    public static long getPathSize(String filePath) {
        MethodTracer.i(55441);
        File f = new File(filePath);
        if (!f.exists()) {
            MethodTracer.o(55441);
            return 0L;
        }
        long fileSize = getFileSize(f);
        MethodTracer.o(55441);
        return fileSize;
    }

    public static boolean isFileExists(String filePath) {
        MethodTracer.i(55439);
        // A path rejected by TextUtils.isNullOrEmpty returns false without touching the file
        // system.
        if (com.dorvinia.cylavik.sdk.platformtools.TextUtils.isNullOrEmpty(filePath)) {
            MethodTracer.o(55439);
            return false;
        }
        File f = new File(filePath);
        boolean isExists = f.exists();
        MethodTracer.o(55439);
        return isExists;
    }

    /**
     * 列出目录下的所有文件
     */
    public static File[] listFiles2(String textPath) {
        MethodTracer.i(55454);
        // File.listFiles returns null when the path is not a directory or cannot be read.
        File[] list = new File(textPath).listFiles();
        MethodTracer.o(55454);
        return list;
    }
}
