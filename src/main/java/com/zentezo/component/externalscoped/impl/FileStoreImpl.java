/*
 * Performs file operations (create, copy, rename, delete, look up one file, list a folder) on a
 * tree laid out as root/type/dir/name, reporting results on response objects. The root is the
 * shared external storage directory when WRITE_EXTERNAL_STORAGE is granted and the app's external
 * files directory otherwise. Each public method follows the same order: check the permission,
 * record a storage type on the response, reject an empty request type, reject the wrong request
 * class, then build paths through getFileStorePath and call java.io or the content resolver.
 * Failures inside the try blocks become error codes on the response instead of exceptions. The
 * class has no fields, so calls share no state.
 */
package com.zentezo.component.externalscoped.impl;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zentezo.component.externalscoped.BaseRequest;
import com.zentezo.component.externalscoped.FileInfo;
import com.zentezo.component.externalscoped.FileRequest;
import com.zentezo.component.externalscoped.FileResponse;
import com.zentezo.component.externalscoped.FilesResponse;
import com.zentezo.component.externalscoped.FolderRequest;
import com.zentezo.component.externalscoped.IFile;
import com.zentezo.component.externalscoped.UriResponse;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import kotlin.io.FilesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 基于沙盒文件目录的文档访问实现
 *
 */
public class FileStoreImpl implements IFile {

    /**
     * 检查文件操作权限
     */
    private static boolean checkStorePermission(Context context) {
        // Only the write permission is checked. The result picks both the root directory and the
        // storage type recorded on every response.
        MethodTracer.i(70061);
        boolean haveStorePermission = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        MethodTracer.o(70061);
        return haveStorePermission;
    }

    /**
     * 完整的文件路径
     */
    @NotNull
    private static <T extends BaseRequest> String getFileStorePath(Context context,
                                                                   boolean fromExternalStorage,
                                                                   T request) {
        // Every MethodTracer.i here is paired with an o carrying the same number on each return
        // path, including early returns.
        MethodTracer.i(70054);
        String path;
        // The path ends with a separator so callers append a file name directly. For example, type
        // "Download" and dir "logs" give "<root>/Download/logs/".
        if (fromExternalStorage) {
            // The shared storage root is used only when the caller found the write permission
            // granted.
            File root = Environment.getExternalStorageDirectory();
            path = root.getAbsolutePath()
                    + File.separator
                    + request.getType()
                    + File.separator
                    + request.getDir()
                    + File.separator;
        } else {
            // getExternalFilesDir can return null when external storage is unavailable. The
            // getAbsolutePath call would then throw, and every public method here catches that as
            // an error.
            File filesRoot = context.getExternalFilesDir(null);
            path = filesRoot.getAbsolutePath()
                    + File.separator
                    + request.getType()
                    + File.separator
                    + request.getDir()
                    + File.separator;
        }
        MethodTracer.o(70054);
        return path;
    }

    /**
     * 查找目录下的文件
     *
     * @param folder   目录
     * @param traverse 是否遍历子目录
     * @return 返回文件信息列表，如果查找到的不是目录则返回null。
     */
    private ArrayList<FileInfo> readFileInfoOnExist(File folder, boolean traverse) {
        MethodTracer.i(70063);
        // A missing path also fails isDirectory, so a nonexistent folder yields null, not an empty
        // list. queryFolder uses that null to tell "no folder" from "empty folder".
        if (!folder.isDirectory()) {
            MethodTracer.o(70063);
            return null;
        }

        ArrayList<FileInfo> res = new ArrayList<>();
        File[] files = folder.listFiles();
        // listFiles returns null on an I/O error. An empty list is returned then, which
        // queryFolder counts as a found but empty folder.
        if (files == null) {
            MethodTracer.o(70063);
            return res;
        }

        // Entries come in whatever order listFiles gives. Plain files are recorded, and
        // directories are entered only when traverse is true.
        for (File file : files) {
            if (file.isFile()) {
                res.add(new FileInfo(
                        file.getName(),
                        file.getParentFile().getName(),
                        file.getParent(),
                        Uri.fromFile(file),
                        file.length()
                ));
            } else if (file.isDirectory() && traverse) {
                // Recursion passes true again, so depth is unlimited once walking starts, and
                // nested files are flattened into the same list.
                ArrayList<FileInfo> fs = readFileInfoOnExist(file, true);
                if (fs != null) {
                    res.addAll(fs);
                }
            }
        }
        MethodTracer.o(70063);
        return res;
    }

    @NonNull
    @Override
    public <T extends BaseRequest> UriResponse copyFile(Context context, T fromRequest, T toRequest) {
        MethodTracer.i(70058);
        UriResponse response = new UriResponse();
        boolean haveStorePermission = checkStorePermission(context);
        // Write operations record 0 with the permission and 1 without. The query methods use 2
        // instead of 0.
        response.setStorageType(haveStorePermission ? 0 : 1);
        String type = fromRequest.getType();
        // The type is checked before the request class, so a request with an empty type always
        // gets code 4, even when it is also the wrong class.
        if (type == null || type.isEmpty()) {
            response.setErrType(4);
            response.setSuccess(false);
            MethodTracer.o(70058);
            return response;
        }
        // Both sides must be FileRequest, because only that class carries the display name used to
        // build each path.
        if (!(fromRequest instanceof FileRequest) || !(toRequest instanceof FileRequest)) {
            response.setErrType(5);
            response.setSuccess(false);
            MethodTracer.o(70058);
            return response;
        }

        try {
            // Source and target both resolve under the same root, because the one permission
            // result is passed for both.
            String fromFilePath = getFileStorePath(context, haveStorePermission, fromRequest) +
                    ((FileRequest) fromRequest).getDisplayName();
            File fromFile = new File(fromFilePath);
            String toFileName = ((FileRequest) toRequest).getDisplayName();
            if (toFileName == null) {
                // A missing target name is replaced by the current time in milliseconds as a
                // decimal string, so the copy still gets a name.
                toFileName = String.valueOf(System.currentTimeMillis());
            }
            String toFilePath = getFileStorePath(context, haveStorePermission, toRequest) + toFileName;
            File toFile = new File(toFilePath);

            // Kotlin's copyTo creates missing parent directories and overwrites an existing target
            // (the true flag), copying in 4096-byte chunks. A missing source throws, which the
            // catch turns into code 10.
            File file = FilesKt.copyTo(fromFile, toFile, true, 4096);
            // Success is judged by the returned file existing afterwards, and the response URI
            // points at that target.
            response.setSuccess(file.exists());
            response.setData(Uri.fromFile(file));
        } catch (Exception e) {
            response.setErrType(10);
            response.setSuccess(false);
        }
        MethodTracer.o(70058);
        return response;
    }

    @Override
    public @NotNull <T extends BaseRequest> UriResponse delete(Context context,
                                                               T request,
                                                               @Nullable Callback callback) {
        MethodTracer.i(70055);
        UriResponse response = new UriResponse();
        boolean haveStorePermission = checkStorePermission(context);
        response.setStorageType(haveStorePermission ? 0 : 1);
        String type = request.getType();
        if (type == null || type.isEmpty()) {
            response.setErrType(4);
            response.setSuccess(false);
            MethodTracer.o(70055);
            return response;
        } else {
            if (request instanceof FileRequest) {
                try {
                    // Without a display name there is nothing to delete. The method returns early
                    // with code 12, leaving success unset and skipping the callback.
                    String fileName = ((FileRequest) request).getDisplayName();
                    if (fileName != null) {
                        String filePath = getFileStorePath(context, haveStorePermission, request) + fileName;
                        File file = new File(filePath);
                        // Success is exactly the boolean from File.delete, so a file that was
                        // already absent reports false.
                        response.setSuccess(file.delete());
                        // The path is scanned after deletion so the media index can drop its
                        // entry. The scan runs whether or not the delete succeeded.
                        MediaScannerConnection.scanFile(
                                context,
                                new String[]{file.getAbsolutePath()},
                                new String[]{((FileRequest) request).mimeType}, null);
                    } else {
                        response.setErrType(12);
                        MethodTracer.o(70055);
                        return response;
                    }
                } catch (Exception e) {
                    response.setErrType(10);
                    response.setSuccess(false);
                }
            } else {
                response.setErrType(5);
                response.setSuccess(false);
            }
        }
        // The callback runs synchronously with the same response object that is returned, on every
        // path except the missing-name return above.
        if (callback != null) {
            callback.onFinish(response);
        }
        MethodTracer.o(70055);
        return response;
    }

    @Override
    public @NotNull <T extends BaseRequest> UriResponse newCreateFile(Context context,
                                                                      T request) {
        MethodTracer.i(70053);
        UriResponse response = new UriResponse();
        boolean haveStorePermission = checkStorePermission(context);
        response.setStorageType(haveStorePermission ? 0 : 1);
        String type = request.getType();
        if (type == null || type.isEmpty()) {
            response.setErrType(4);
            response.setSuccess(false);
        } else {
            if (request instanceof FileRequest) {
                String fileName = ((FileRequest) request).getDisplayName();
                if (fileName == null) {
                    // Unlike delete, a missing name is not an error here. A millisecond timestamp
                    // string becomes the new file's name.
                    fileName = String.valueOf(System.currentTimeMillis());
                }
                try {
                    String filePath = getFileStorePath(context, haveStorePermission, request) + fileName;
                    File createFile = new File(filePath);
                    // The mkdirs result is ignored. If the directories cannot be made,
                    // createNewFile throws an IOException, which ends up as code 10.
                    createFile.getParentFile().mkdirs();
                    // createNewFile returns false when the file already exists, so success is
                    // false then, but the URI below still points at the existing file.
                    response.setSuccess(createFile.createNewFile());
                    response.setData(Uri.fromFile(createFile));
                    // The new file is scanned so it becomes visible through the media index, using
                    // the request's MIME type.
                    MediaScannerConnection.scanFile(
                            context,
                            new String[]{createFile.getAbsolutePath()},
                            new String[]{((FileRequest) request).mimeType}, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    response.setErrType(10);
                    response.setSuccess(false);
                }
            } else {
                response.setErrType(5);
                response.setSuccess(false);
            }
        }
        MethodTracer.o(70053);
        return response;
    }

    @NonNull
    @Override
    public <T extends BaseRequest> FileResponse queryFile(Context context, T request) {
        MethodTracer.i(70060);
        FileResponse response = new FileResponse();
        boolean haveStorePermission = checkStorePermission(context);
        // With the permission the first lookup below goes to shared storage, and without it to the
        // app-specific directory.
        response.setStorageType(haveStorePermission ? 2 : 1);
        String type = request.getType();
        if (type == null || type.isEmpty()) {
            response.setErrType(4);
            response.setSuccess(false);
        } else {
            if (request instanceof FileRequest) {
                try {
                    String fileName = ((FileRequest) request).getDisplayName();
                    if (fileName != null) {
                        String filePath = getFileStorePath(context, haveStorePermission, request)
                                + fileName;
                        File fileOnStore = new File(filePath);
                        if (fileOnStore.exists()) {
                            response.setSuccess(true);
                            response.setData(new FileInfo(
                                    fileOnStore.getName(),
                                    fileOnStore.getParentFile().getName(),
                                    fileOnStore.getParent(),
                                    Uri.fromFile(fileOnStore),
                                    fileOnStore.length()
                            ));
                        } else if (haveStorePermission) {
                            // 外部存储中不存在时再查找应用专属目录
                            File filesFile = new File(getFileStorePath(context, false, request)
                                    + fileName);
                            // This second path is built with false, so it always resolves under
                            // the app-specific directory. A file found there is reported the same
                            // way as one found in shared storage.
                            if (filesFile.exists()) {
                                response.setSuccess(true);
                                response.setData(new FileInfo(
                                        filesFile.getName(),
                                        filesFile.getParentFile().getName(),
                                        filesFile.getParent(),
                                        Uri.fromFile(filesFile),
                                        filesFile.length()
                                ));
                            } else {
                                // Not found in either location gives code 12, but success is not
                                // set here.
                                response.setErrType(12);
                            }
                        } else {
                            response.setErrType(12);
                        }
                    } else {
                        response.setErrType(12);
                    }

                } catch (Exception e) {
                    response.setErrType(10);
                    response.setSuccess(false);
                }
            } else {
                response.setErrType(5);
                response.setSuccess(false);
            }
        }
        MethodTracer.o(70060);
        return response;
    }

    @NonNull
    @Override
    public <T extends BaseRequest> FilesResponse queryFolder(Context context, T request) {
        MethodTracer.i(70062);
        FilesResponse response = new FilesResponse();
        boolean haveStorePermission = checkStorePermission(context);
        response.setStorageType(haveStorePermission ? 2 : 1);
        String type = request.getType();
        if (type == null || type.isEmpty()) {
            response.setErrType(4);
            response.setSuccess(false);
        } else {
            if (request instanceof FolderRequest) {
                try {
                    ArrayList<FileInfo> fileInfos = new ArrayList<>();
                    // Despite the variable name, this is the root chosen by the permission, which
                    // is shared storage when granted.
                    File sandboxFile = new File(getFileStorePath(context, haveStorePermission, request));
                    // The request's walk-into flag decides whether subdirectories are flattened
                    // into the result.
                    ArrayList<FileInfo> sandboxFileList = readFileInfoOnExist(sandboxFile, ((FolderRequest) request).getWalkInto());
                    ArrayList<FileInfo> filesFileList = null;
                    // The app-specific directory is listed in addition only when the permission is
                    // granted. Without it, the first listing already covered that directory.
                    if (haveStorePermission) {
                        File filesFile = new File(getFileStorePath(context, false, request));
                        filesFileList = readFileInfoOnExist(filesFile, ((FolderRequest) request).getWalkInto());
                    }
                    // Success needs only one of the two folders to exist, even if it is empty. For
                    // example, shared dir with 2 files and no app dir gives success with 2
                    // entries, primary root first.
                    if (sandboxFileList != null || filesFileList != null) {
                        if (sandboxFileList != null) {
                            fileInfos.addAll(sandboxFileList);
                        }
                        if (filesFileList != null) {
                            fileInfos.addAll(filesFileList);
                        }
                        response.setSuccess(true);
                        response.setData(fileInfos);
                    } else {
                        // Code 12 means neither folder existed (readFileInfoOnExist returned null
                        // for both).
                        response.setSuccess(false);
                        response.setErrType(12);
                    }
                } catch (Exception e) {
                    response.setErrType(10);
                    response.setSuccess(false);
                }
            } else {
                response.setErrType(5);
                response.setSuccess(false);
            }
        }
        MethodTracer.o(70062);
        return response;
    }

    @Override
    public @NotNull <T extends BaseRequest> UriResponse renameTo(Context context,
                                                                 T fromRequest,
                                                                 T toRequest) {
        MethodTracer.i(70057);
        UriResponse response = new UriResponse();
        boolean haveStorePermission = checkStorePermission(context);
        response.setStorageType(haveStorePermission ? 0 : 1);
        String type = fromRequest.getType();
        if (type == null || type.isEmpty()) {
            response.setErrType(4);
            response.setSuccess(false);
        } else {
            // Unlike copyFile, the class check sits inside the else branch, so an empty type
            // returns code 4 through the common exit.
            if (!(fromRequest instanceof FileRequest) || !(toRequest instanceof FileRequest)) {
                response.setErrType(5);
                response.setSuccess(false);
                MethodTracer.o(70057);
                return response;
            }

            try {
                String fromFilePath = getFileStorePath(context, haveStorePermission, fromRequest)
                        + ((FileRequest) fromRequest).getDisplayName();
                File fromFile = new File(fromFilePath);
                String toFileName = ((FileRequest) toRequest).getDisplayName();
                if (toFileName == null) {
                    toFileName = String.valueOf(System.currentTimeMillis());
                }
                String toFilePath = getFileStorePath(context, haveStorePermission, toRequest) + toFileName;
                File toFile = new File(toFilePath);

                // File.renameTo reports failure as false rather than throwing. Success mirrors it,
                // while the response URI names the intended target either way.
                response.setSuccess(fromFile.renameTo(toFile));
                response.setData(Uri.fromFile(toFile));
                // Both paths are scanned so the index drops the old entry and adds the new one.
                // The MIME types are matched to the paths by array position.
                MediaScannerConnection.scanFile(
                        context,
                        new String[]{fromFile.getAbsolutePath(), toFile.getAbsolutePath()},
                        new String[]{
                                ((FileRequest) fromRequest).mimeType,
                                ((FileRequest) toRequest).mimeType},
                        null);
            } catch (Exception e) {
                response.setErrType(10);
                response.setSuccess(false);
            }
        }
        MethodTracer.o(70057);
        return response;
    }

    @NonNull
    @Override
    public <T extends BaseRequest> UriResponse copyFile(Context context, Uri srcUri, T dstRequest) {
        MethodTracer.i(70059);
        UriResponse response = new UriResponse();
        boolean haveStorePermission = checkStorePermission(context);
        response.setStorageType(haveStorePermission ? 0 : 1);
        String type = dstRequest.getType();
        if (type == null || type.isEmpty()) {
            response.setErrType(4);
            response.setSuccess(false);
        } else {
            // Here a wrong request class sets code 5 but leaves success unset, returning before
            // any stream is opened.
            if (!(dstRequest instanceof FileRequest)) {
                response.setErrType(5);
                MethodTracer.o(70059);
                return response;
            }

            FileOutputStream fos = null;
            // The input stream is closed by try-with-resources. A source that cannot be opened
            // throws inside the try and becomes code 7.
            try (InputStream ins = context.getContentResolver().openInputStream(srcUri)) {
                String fileName = ((FileRequest) dstRequest).getDisplayName();
                if (fileName == null) {
                    fileName = String.valueOf(System.currentTimeMillis());
                }
                String filePath = getFileStorePath(context, haveStorePermission, dstRequest) + fileName;
                File createFile = new File(filePath);
                // The target is deleted and recreated so an existing file is replaced. Its parent
                // directories are made first, since createNewFile needs them.
                createFile.delete();
                createFile.getParentFile().mkdirs();
                createFile.createNewFile();
                fos = new FileOutputStream(createFile, false);
                byte[] buf = new byte[4096];
                // openInputStream may return null. In that case an empty target file is left and
                // the call still reports success.
                if (ins != null) {
                    int len;
                    // The loop stops at the first read that returns 0 or less, with -1 meaning end
                    // of stream, writing only the bytes actually read into the 4096-byte buffer.
                    while ((len = ins.read(buf)) > 0) {
                        fos.write(buf, 0, len);
                    }
                }
                response.setData(Uri.fromFile(createFile));
                // Success is set only after the whole copy finishes, so an exception mid-copy
                // leaves it unset with code 7.
                response.setSuccess(true);
            } catch (Exception e) {
                e.printStackTrace();
                response.setErrType(7);
            } finally {
                // The output stream is opened after the input, so it is not covered by
                // try-with-resources and is closed here. A failure on close is only printed.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        MethodTracer.o(70059);
        return response;
    }

    @Override
    public UriResponse delete(Context context, @NotNull Uri uri, Callback callback) {
        MethodTracer.i(70056);
        UriResponse response = new UriResponse();
        boolean haveStorePermission = checkStorePermission(context);
        response.setStorageType(haveStorePermission ? 0 : 1);
        try {
            // file: URIs are deleted directly on disk. canWrite is false for a missing file too,
            // so that case gives code 2 rather than a failed delete.
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                File file = new File(uri.getPath());
                if (file.canWrite()) {
                    response.setSuccess(file.delete());
                } else {
                    response.setErrType(2);
                }
            } else {
                // Document URIs go through DocumentsContract.deleteDocument, whose boolean result
                // becomes success.
                if (DocumentsContract.isDocumentUri(context, uri)) {
                    response.setSuccess(
                            DocumentsContract.deleteDocument(context.getContentResolver(), uri)
                    );
                } else {
                    // Other content URIs are deleted through the resolver. Success requires
                    // exactly one affected row, so 0 rows (nothing matched) or 2 rows both report
                    // false.
                    int affectedRows = context.getContentResolver().delete(uri, null, null);
                    response.setSuccess(affectedRows == 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            response.setErrType(10);
        }
        // The callback runs on every path here, including after an exception was turned into code
        // 10.
        if (callback != null) {
            callback.onFinish(response);
        }
        MethodTracer.o(70056);
        return response;
    }
}
