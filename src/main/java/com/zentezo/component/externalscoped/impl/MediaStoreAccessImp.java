/*
 * Carries out the IFile operations on Android Q and later through MediaStore content URIs: look up
 * one file, list a folder, create, copy, rename and delete. A request's type chooses a collection
 * URI from uriMap, and its type and dir together form the RELATIVE_PATH string that both queries
 * and inserts use, so a file created here is matched again by the same request. queryFile is the
 * base lookup. newCreateFile reuses a matching row or inserts one, the copy methods stream bytes
 * from a looked-up source into a destination made by newCreateFile, and renameTo runs a copy
 * followed by a delete. Results come back as response objects holding a success flag and a numeric
 * error type instead of thrown exceptions. delete can also report through a callback and can add a
 * fragment that asks the user to allow the deletion.
 */
package com.zentezo.component.externalscoped.impl;

import android.Manifest;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.zentezo.component.externalscoped.BaseRequest;
import com.zentezo.component.externalscoped.BaseResponse;
import com.zentezo.component.externalscoped.ExternalScopedFragment;
import com.zentezo.component.externalscoped.FileInfo;
import com.zentezo.component.externalscoped.FileRequest;
import com.zentezo.component.externalscoped.FileResponse;
import com.zentezo.component.externalscoped.FilesResponse;
import com.zentezo.component.externalscoped.FolderRequest;
import com.zentezo.component.externalscoped.IFile;
import com.zentezo.component.externalscoped.UriResponse;
import com.zentezo.component.externalscoped.annotion.DbField;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 说明：限定访问MediaStore
 */
@RequiresApi(api = Build.VERSION_CODES.Q)
public class MediaStoreAccessImp implements IFile {

    /**
     * Keys are Environment directory names, which requests pass as their type, and values are the
     * collections to query or insert into. A type not listed here makes queryFile and queryFolder
     * return error type 6, and makes newCreateFile insert nothing. The map is filled only in the
     * constructor and only read afterwards.
     */
    HashMap<String, Uri> uriMap = new HashMap<>();

    /**
     * Lazily created singleton. It is volatile, as the double-checked lock in getInstance
     * requires.
     */
    private static volatile MediaStoreAccessImp instance = null;

    /**
     * The constructor is private, so getInstance is the only way to get an instance. Documents map
     * to the generic external Files collection, and the other four types map to their own media
     * collections.
     */
    private MediaStoreAccessImp() {
        uriMap.put(Environment.DIRECTORY_MUSIC, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        uriMap.put(Environment.DIRECTORY_MOVIES, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        uriMap.put(Environment.DIRECTORY_PICTURES, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        uriMap.put(Environment.DIRECTORY_DOCUMENTS, MediaStore.Files.getContentUri("external"));
        uriMap.put(Environment.DIRECTORY_DOWNLOADS, MediaStore.Downloads.EXTERNAL_CONTENT_URI);
    }

    /**
     * Returns true only when READ_EXTERNAL_STORAGE has been granted to the context; no write
     * permission is checked.
     */
    private static boolean checkMediaStorePermission(Context context) {
        MethodTracer.i(70535);
        boolean z = ContextCompat.checkSelfPermission(context, Manifest
                .permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        MethodTracer.o(70535);
        return z;
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static MediaStoreAccessImp getInstance() {
        MethodTracer.i(70536);
        if (instance == null) {
            synchronized (MediaStoreAccessImp.class) {
                if (instance == null)
                    instance = new MediaStoreAccessImp();
            }
        }
        MethodTracer.o(70536);
        return instance;
    }

    /**
     * For example, type "Pictures" and dir "Camera" give "Pictures/Camera/". A null dir is
     * appended as the text "null". The context argument is not read.
     */
    private static <T extends BaseRequest> String getMediaStoreRelativePath(Context context, T request) {
        MethodTracer.i(70546);
        StringBuilder builder = new StringBuilder();
        /**
         * MediaStore特殊处理
         */
        builder.append(request.getType()).append("/").append(request.getDir()).append("/");
        MethodTracer.o(70546);
        return builder.toString();
    }

    /**
     * getDeclaredFields returns only fields declared on the request's own class, not inherited
     * ones. Each field annotated with DbField whose value is a non-empty String is stored under
     * the annotation's column name. A field with an empty column name, an empty or null value, or
     * a non-String type is skipped; the last case throws a ClassCastException that is printed and
     * then ignored.
     */
    private <T extends BaseRequest> ContentValues objectConvertValues(Context context, T object) {
        MethodTracer.i(70538);
        ContentValues values = new ContentValues();
        final Field[] fields = object.getClass().getDeclaredFields();
        for (Field field : fields) {
            final DbField dbField = field.getAnnotation(DbField.class);
            if (null != dbField) {
                String name = dbField.value();
                try {
                    // This is needed to read private fields.
                    field.setAccessible(true);
                    String value = (String) field.get(object);
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                        values.put(name, value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // RELATIVE_PATH is put last, so it overwrites any annotated field that maps to the same
        // column.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, getMediaStoreRelativePath(context, object));
        MethodTracer.o(70538);
        return values;
    }

    /**
     * The scheme of the URI chooses the branch: file URIs are deleted on disk, document URIs
     * through DocumentsContract, and any other URI through the content resolver.
     */
    @Override
    public UriResponse delete(Context context, @NotNull Uri uri, IFile.Callback callback) {
        MethodTracer.i(70540);
        final UriResponse response = new UriResponse();
        boolean result = false;
        try {
            if ("file".equals(uri.getScheme())) {
                File file = new File(uri.getPath());
                // When the file is not writable, error type 2 is set and success is left unset.
                if (file.canWrite()) {
                    result = file.delete();
                    response.setSuccess(result);
                } else {
                    response.setErrType(2);
                }
            } else if (DocumentsContract.isDocumentUri(context, uri)) {
                result = DocumentsContract.deleteDocument(context.getContentResolver(), uri);
                response.setSuccess(result);
            } else {
                // Success requires exactly one removed row; zero rows or several rows count as
                // failure.
                result = (context.getContentResolver().delete(uri, null, null) == 1);
                response.setSuccess(result);
            }
        } catch (Exception e) {
            // Only a RecoverableSecurityException raised while the context is a FragmentActivity
            // leads to the user-consent flow. Any other exception sets error type 10.
            if (Build.VERSION.SDK_INT >= Build
                    .VERSION_CODES.Q) { //Q android 删除其他应用中创建的文件不允许 使用RecoverableSecurityException弹框让用户允行
                if (context instanceof FragmentActivity && e instanceof RecoverableSecurityException) {
                    response.setErrType(3);
                    // A fragment without a view is added, carrying the exception's IntentSender.
                    // commitNowAllowingStateLoss runs the transaction at once, so the fragment is
                    // attached before this method returns, even after the activity has saved its
                    // state.
                    FragmentTransaction fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager()
                            .beginTransaction();
                    Fragment fragment = ExternalScopedFragment.newInstance(uri,
                            ((RecoverableSecurityException) e).getUserAction().getActionIntent().getIntentSender(),
                            new ExternalScopedFragment.DeleteCallback() {
                                @Override
                                public void onDelete(boolean success, Fragment fragment) {
                                    MethodTracer.i(70469);
                                    if (callback != null) {
                                        response.setSuccess(success);
                                        callback.onFinish(response);
                                    }
                                    MethodTracer.o(70469);
                                }
                            });
                    fragmentTransaction.add(fragment, "ExternalScopedFragment");
                    fragmentTransaction.commitNowAllowingStateLoss();
                } else {
                    response.setErrType(10);
                }
            }
        }
        // The callback runs here on every path. In the consent path this happens with error type 3
        // before the user answers, and onDelete may call it a second time later.
        if (callback != null) {
            callback.onFinish(response);
        }
        MethodTracer.o(70540);
        return response;
    }

    /**
     * The source must be a FileRequest with a non-empty type. Its URI is found with queryFile, and
     * the URI overload does the copy. When the lookup succeeds but holds no data, a null source
     * reaches the overload. That overload creates or reuses the destination first and only then
     * returns error type 6.
     */
    @Override
    @NonNull
    public <T extends BaseRequest> UriResponse copyFile(@NotNull Context context, final T src, @NotNull final T
            destination) {
        MethodTracer.i(70542);
        final UriResponse response = new UriResponse();
        String type = src.getType();
        if (type == null || type.isEmpty()) {
            response.setErrType(4);
            response.setSuccess(false);
            MethodTracer.o(70542);
            return response;
        } else {
            if (!(src instanceof FileRequest)) {
                response.setErrType(5);
                response.setSuccess(false);
                MethodTracer.o(70542);
                return response;
            }
        }
        BaseResponse<FileInfo> queryFile = queryFile(context, src);
        if (!queryFile.isSuccess()) {
            response.setErrType(queryFile.getErrType());
            response.setSuccess(false);
            MethodTracer.o(70542);
            return response;
        }
        Uri sourceUri = queryFile.getData() != null ? queryFile.getData().getUri() : null;
        UriResponse copyFile = copyFile(context, sourceUri, destination);
        MethodTracer.o(70542);
        return copyFile;
    }

    /**
     * The request is resolved to a URI with queryFile and handed to the URI overload, which also
     * runs the callback. When the lookup fails, error type 12 is reported and the callback runs
     * once here.
     */
    @Override
    @NotNull
    public <T extends BaseRequest> UriResponse delete(@NotNull Context context, @NotNull T src, @Nullable IFile
            .Callback callback) {
        MethodTracer.i(70539);
        final BaseResponse<FileInfo> queryFile = queryFile(context, src);
        final UriResponse response = new UriResponse();
        if (queryFile.isSuccess() && queryFile.getData() != null) {
            final UriResponse delete = delete(context, queryFile.getData().getUri(), callback);
            MethodTracer.o(70539);
            return delete;
        } else {
            response.setErrType(12);
            response.setSuccess(false);
            if (callback != null) {
                callback.onFinish(response);
            }
            MethodTracer.o(70539);
            return response;
        }
    }

    /**
     * When a row with the same path and name already exists, its URI is returned and nothing is
     * inserted. Calling this twice with one request therefore gives the same URI rather than a
     * second row.
     */
    @Override
    @NotNull
    public <T extends BaseRequest> UriResponse newCreateFile(@NotNull Context context, @NotNull T file) {
        MethodTracer.i(70537);
        final UriResponse response = new UriResponse();
        //Uri路径不为空，代表已经存在
        final BaseResponse<FileInfo> response1 = queryFile(context, file);
        if (response1.isSuccess() && response1.getData() != null) {
            response.setSuccess(response1.getData().getUri() != null);
            response.setData(response1.getData().getUri());
            MethodTracer.o(70537);
            return response;
        }
        final Uri uri = uriMap.get(file.getType());//父节点Uri
        final ContentValues values = objectConvertValues(context, file);
        Uri uriInsert = null;
        // An unknown type leaves uriInsert null, so the result has success false and no error
        // type.
        if (uri != null) {
            try {
                // When the resolver throws, for example because it rejects the values, error type
                // 1 is set.
                uriInsert = context.getContentResolver().insert(uri, values);
            } catch (Exception e) {
                e.printStackTrace();
                response.setErrType(1);
            }
        }
        response.setSuccess(uriInsert != null);
        response.setData(uriInsert);
        MethodTracer.o(70537);
        return response;
    }

    /**
     * The destination is created, or reused when it already exists, before the source is checked.
     * Its descriptor is then opened in "w" mode and the source bytes are copied into it.
     */
    @Override
    @NonNull
    public <T extends BaseRequest> UriResponse copyFile(Context context, Uri src, T destination) {
        MethodTracer.i(70543);
        final UriResponse response = new UriResponse();
        String type = destination.getType();
        if (type == null || type.isEmpty()) {
            response.setErrType(4);
            response.setSuccess(false);
            MethodTracer.o(70543);
            return response;
        } else {
            if (!(destination instanceof FileRequest)) {
                response.setErrType(5);
                response.setSuccess(false);
                MethodTracer.o(70543);
                return response;
            }
        }
        final BaseResponse<Uri> response1 = newCreateFile(context, destination);
        if (!response1.isSuccess()) {
            response.setErrType(response1.getErrType());
            response.setSuccess(false);
            MethodTracer.o(70543);
            return response;
        }
        Uri target = response1.getData();
        ParcelFileDescriptor inPfd = null;
        ParcelFileDescriptor outPfd = null;
        try {
            if (src == null || target == null) {
                response.setErrType(6);
                response.setSuccess(false);
                MethodTracer.o(70543);
                return response;
            }
            ContentResolver contentResolver = context.getContentResolver();
            inPfd = contentResolver.openFileDescriptor(src, "r");
            outPfd = contentResolver.openFileDescriptor(target, "w");
            if (inPfd != null && outPfd != null) {
                // FileUtils.copy returns the number of bytes copied, so an empty source (0 bytes)
                // still counts as success. An IOException goes to the catch block as error type 7.
                response.setSuccess(FileUtils.copy(inPfd.getFileDescriptor(), outPfd.getFileDescriptor()) >= 0);
                response.setData(target);
            } else {
                response.setErrType(12);
                response.setSuccess(false);
            }
        } catch (Exception e) {
            response.setErrType(7);
            response.setSuccess(false);
        } finally {
            // Both descriptors are closed on every path, including the early return inside the
            // try. A failure to close is only printed.
            if (inPfd != null) try {
                inPfd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (outPfd != null) try {
                outPfd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        MethodTracer.o(70543);
        return response;
    }

    /**
     * Rows match when RELATIVE_PATH equals type/dir/ and either TITLE or _display_name equals the
     * request's display name; both of those placeholders get the same value. When several rows
     * match, only the first one is used.
     */
    @NonNull
    @Override
    public <T extends BaseRequest> FileResponse queryFile(@NotNull Context context, T request) {
        MethodTracer.i(70544);
        final FileResponse response = new FileResponse();
        String type = request.getType();
        if (type == null || type.isEmpty()) {
            response.setErrType(4);
            response.setSuccess(false);
            MethodTracer.o(70544);
            return response;
        } else {
            if (!(request instanceof FileRequest)) {
                response.setErrType(5);
                response.setSuccess(false);
                MethodTracer.o(70544);
                return response;
            }
        }
        final Uri uri = uriMap.get(type);//父节点Uri
        if (uri == null) {
            response.setErrType(6);
            MethodTracer.o(70544);
            return response;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, MediaStore.MediaColumns.RELATIVE_PATH +
                    "=? and " + "(" + MediaStore.MediaColumns.TITLE + "=? or " + "_display_name" + "=?)", new
                    String[]{getMediaStoreRelativePath(context, request), ((FileRequest) request).getDisplayName
                    (), ((FileRequest) request).getDisplayName()}, null);
            // A null cursor gives error type 9, and a cursor with no rows gives error type 8.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws when a column is missing, and the catch block
                    // reports that as error type 1.
                    final long cursorGroupIndex = cursor.getLong(cursor.getColumnIndexOrThrow
                            (MediaStore.MediaColumns._ID));
                    final String columnDisplayName = cursor.getString(cursor.getColumnIndexOrThrow
                            (MediaStore.MediaColumns.DISPLAY_NAME));
                    final String relativePath = cursor.getString(cursor.getColumnIndexOrThrow
                            (MediaStore.MediaColumns.RELATIVE_PATH));
                    final String columnDirectory = cursor.getString(cursor.getColumnIndexOrThrow
                            (MediaStore.MediaColumns.BUCKET_DISPLAY_NAME));
                    final long fileSize = cursor.getLong(cursor.getColumnIndexOrThrow
                            (MediaStore.MediaColumns.SIZE));
                    final Uri realUri = ContentUris.withAppendedId(uri, cursorGroupIndex);
                    response.setData(new FileInfo(columnDisplayName, columnDirectory, relativePath, realUri, fileSize));
                    response.setSuccess(true);
                } else {
                    response.setErrType(8);
                    response.setSuccess(false);
                }
            } else {
                response.setErrType(9);
            }
        } catch (Exception e) {
            e.printStackTrace();
            response.setErrType(1);
        } finally {
            // The cursor is closed after success, after an empty result and after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        MethodTracer.o(70544);
        return response;
    }

    /**
     * 查询文件夹获取文件列表
     */
    @Override
    @NonNull
    public <T extends BaseRequest> FilesResponse queryFolder(@NotNull Context context, @NotNull T src) {
        // The FolderRequest check runs before the type check. A request that is not a
        // FolderRequest returns error type 5 without setting success.
        MethodTracer.i(70545);
        FilesResponse response = new FilesResponse();
        if (!(src instanceof FolderRequest)) {
            response.setErrType(5);
            MethodTracer.o(70545);
            return response;
        }
        String type = src.getType();
        if (type == null || type.isEmpty()) {
            response.setErrType(4);
            response.setSuccess(false);
            MethodTracer.o(70545);
            return response;
        }
        final Uri uri = uriMap.get(type);//母节点Uri
        if (uri == null) {
            response.setErrType(6);
            MethodTracer.o(70545);
            return response;
        }
        // With walkInto, the query uses LIKE "type/dir/%", so rows in subfolders such as
        // "Pictures/Camera/trip/" match too. Without it, only rows whose path equals
        // "Pictures/Camera/" exactly are returned.
        boolean walkInto = ((FolderRequest) src).getWalkInto();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, walkInto ? MediaStore.MediaColumns
                            .RELATIVE_PATH + " " + "LIKE ?" : MediaStore.MediaColumns
                            .RELATIVE_PATH + "=?",
                    new String[]{getMediaStoreRelativePath(context, src) + (walkInto ? "%" : "")}, null);
            if (cursor != null) {
                // The list is attached before the loop, so a folder with no rows returns an empty
                // list with success true.
                final List<FileInfo> list = new ArrayList<>();
                response.setData(list);
                while (cursor.moveToNext()) {
                    final long cursorGroupIndex = cursor.getLong(cursor.getColumnIndexOrThrow
                            (MediaStore.MediaColumns._ID));
                    final String columnDisplayName = cursor.getString(cursor.getColumnIndexOrThrow
                            (MediaStore.MediaColumns.DISPLAY_NAME));
                    final String columnDirectory = cursor.getString(cursor.getColumnIndexOrThrow
                            (MediaStore.MediaColumns.BUCKET_DISPLAY_NAME));
                    final String relativePath = cursor.getString(cursor.getColumnIndexOrThrow
                            (MediaStore.MediaColumns.RELATIVE_PATH));
                    final long fileSize = cursor.getLong(cursor.getColumnIndexOrThrow
                            (MediaStore.MediaColumns.SIZE));
                    final Uri realUri = ContentUris.withAppendedId(uri, cursorGroupIndex);
                    FileInfo fileInfo = new FileInfo(columnDisplayName, columnDirectory, relativePath, realUri,
                            fileSize);
                    list.add(fileInfo);
                }
                response.setSuccess(true);
            } else {
                response.setErrType(9);
            }
        } catch (Exception e) {
            e.printStackTrace();
            response.setErrType(1);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        MethodTracer.o(70545);
        return response;
    }

    /**
     * The rename is a copy followed by a delete of the source, and the two steps are not atomic.
     * When the copy succeeds but the delete fails, the new URI is returned with success false and
     * both files remain. The delete is passed no callback, so a later deletion approved by the
     * user does not change this result.
     */
    @Override
    @NotNull
    public <T extends BaseRequest> UriResponse renameTo(@NotNull Context context, @NotNull T src, @NotNull T target) {
        MethodTracer.i(70541);
        final UriResponse uriResponse = new UriResponse();
        final BaseResponse<Uri> response = copyFile(context, src, target);
        if (response.isSuccess()) {
            Uri data = response.getData();
            if (data == null) {
                uriResponse.setSuccess(false);
                MethodTracer.o(70541);
                return uriResponse;
            } else {
                uriResponse.setData(data);
                uriResponse.setSuccess(delete(context, src, null).isSuccess());
            }
        } else {
            uriResponse.setSuccess(false);
        }
        MethodTracer.o(70541);
        return uriResponse;
    }
}
