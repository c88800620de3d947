/*
 * Holds one upload task's record: sizes, progress, status, path, key and token. Most state methods
 * first change uploadStatus, and sometimes currentSize, on this object and then pass it to the
 * storage obtained from the LzUploadManager singleton. The in-memory change comes before the
 * storage call, so the stored row gets the new values; deleteUpload passes only localId. The
 * Parcel constructor and writeToParcel move all sixteen fields in one fixed order, so the two must
 * stay in step.
 */
package com.dorvinia.cylavik.uploadlibrary.model.datamodel;

import android.os.Parcel;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.Ln;
import com.dorvinia.cylavik.uploadlibrary.LzUploadManager;
import com.dorvinia.cylavik.uploadlibrary.db.AbsUploadStorage;
import com.dorvinia.cylavik.uploadlibrary.db.UploadStorage;

import java.io.Serializable;

public class BaseUpload implements Serializable {

    /**
     * Key that deleteUpload passes to storage to remove this record.
     */
    public long localId;//任务id
    /**
     * The async upload scene sends nothing while this is 0 or negative, and resetUpload(true) sets
     * it to 0.
     */
    public long uploadId;
    public long jockey;//标识
    /**
     * Byte counts kept as int, so sizes must stay below 2^31 bytes; successUpload copies size into
     * currentSize.
     */
    public int size; //文件大小
    public int currentSize; //文件已上传的大小
    public int createTime; //任务创建时间
    public long lastModifyTime;//任务上次修改的时间
    /**
     * Absolute time in milliseconds: the scene's getTimeout subtracts System.currentTimeMillis()
     * from it, and resetUpload sets it to 0.
     */
    public long timeout;//任务超时时间
    /**
     * Holds one of the STATUS_* values below.
     */
    public int uploadStatus;//任务当前状态
    public String uploadPath;//任务路径
    public int type; //任务类型，是否需要重置状态
    public int mediaType;//任务媒体类型，image，voice，video
    /**
     * A new record starts with platform 1 and priority 0.
     */
    public long platform = 1L;
    public String key;//任务唯一key
    public String token;//上传鉴权标识
    public int priority = 0;//优先级，默认优先级为0

    /**
     * Codes for mediaType.
     */
    public static final int UPLOAD_IMAGE = 0;
    public static final int UPLOAD_VIOCE = 1;
    public static final int UPLOAD_ACITIVITY_VIOCE = 2;
    public static final int UPLOAD_VIDEO = 3;

    //上传状态
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_SUCCESS = 8;
    public static final int STATUS_FAILED = 16;
    public static final int STATUS_DELETE = 32;//删除
    public static final int STATUS_CHECK = 64;//校验

    //Scenee回调
    public static final int FLAG_UPLOAD = 0;
    public static final int FLAG_UPLOAD_FINISH = 1;
    public static final int FLAG_UPLOAD_CANCEL = 2;

    //需要上传
    public static final int TYPE_NEED_UPLOAD = 0;
    // 需要校验
    public static final int TYPE_HAS_UPLOAD = 1;



    public BaseUpload() {
    }

    /**
     * Returns a fresh record that holds only the defaults (platform 1, priority 0).
     */
    public static BaseUpload getNewInstans() {
        MethodTracer.i(58772);
        BaseUpload baseUpload = new BaseUpload();
        MethodTracer.o(58772);
        return baseUpload;
    }

    /**
     * Inserts this object as it stands; uploadStatus is not set here.
     */
    public void addUpload() {
        MethodTracer.i(58773);
        AbsUploadStorage uploadStorage = getUploadStorage();
        uploadStorage.insertUpload(this);
        MethodTracer.o(58773);
    }

    /**
     * Marks the record successful and sets progress to complete, e.g. size 5000 with currentSize
     * 3000 becomes 5000/5000, then writes through storage and returns the storage call's boolean.
     */
    public boolean successUpload() { //更新状态为成功
        MethodTracer.i(58774);
        uploadStatus = STATUS_SUCCESS;
        currentSize = size;
        AbsUploadStorage uploadStorage = getUploadStorage();
        boolean l = uploadStorage.failUpload(this);
        MethodTracer.o(58774);
        return l;
    }

    /**
     * Writes the current field values without changing any of them; the scene calls this after
     * each acknowledged chunk.
     */
    public boolean replaceUpload() { //更新状态
        MethodTracer.i(58775);
        AbsUploadStorage uploadStorage = getUploadStorage();
        boolean b = uploadStorage.replaceUpload(this);
        MethodTracer.o(58775);
        return b;
    }


    public boolean pauseUpload() {//更新状态为暂停
        MethodTracer.i(58776);
        uploadStatus = BaseUpload.STATUS_PAUSED;
        AbsUploadStorage uploadStorage = getUploadStorage();
        boolean b = uploadStorage.pauseUpload(this);
        MethodTracer.o(58776);
        return b;
    }

    public boolean pendingUpload() {//更新状态为准备中
        MethodTracer.i(58777);
        uploadStatus = BaseUpload.STATUS_PENDING;
        AbsUploadStorage uploadStorage = getUploadStorage();
        boolean b = uploadStorage.startUploading(this);
        MethodTracer.o(58777);
        return b;
    }

    public boolean runUpload() {//更新状态为上传中
        MethodTracer.i(58778);
        uploadStatus = BaseUpload.STATUS_RUNNING;
        AbsUploadStorage uploadStorage = getUploadStorage();
        boolean b = uploadStorage.resetUploadStatus(this);
        MethodTracer.o(58778);
        return b;
    }

    /**
     * offset is the count of bytes already sent, e.g. offsetUpload(4096) stores RUNNING with
     * currentSize 4096.
     */
    public boolean offsetUpload(int offset) {//更新状态为上传中
        MethodTracer.i(58779);
        uploadStatus = BaseUpload.STATUS_RUNNING;
        currentSize = offset;
        AbsUploadStorage uploadStorage = getUploadStorage();
        boolean b = uploadStorage.saveUploadProgress(this);
        MethodTracer.o(58779);
        return b;
    }

    /**
     * Clears progress and timeout, stamps lastModifyTime with now and sets uploadStatus to
     * FLAG_UPLOAD's value 0. uploadId is cleared only when isResetSessionId is true; a scene built
     * from the record after that sends nothing until uploadId is positive again.
     */
    public boolean resetUpload(boolean isResetSessionId) {//重置状态
        MethodTracer.i(58780);
        Ln.debug(" LzUploadManager resetUpload resetUploadId=%s", isResetSessionId);
        //如果需要重置uploadId,则将uploadId置为0
        if (isResetSessionId) {
            uploadId = 0;
        }
        currentSize = 0;
        lastModifyTime = System.currentTimeMillis();
        timeout = 0;
        uploadStatus = BaseUpload.FLAG_UPLOAD;
        AbsUploadStorage uploadStorage = getUploadStorage();

        boolean l = uploadStorage.updateUnfinishedUpload(this);
        MethodTracer.o(58780);
        return l;
    }


    /**
     * The DELETE status is set only in memory, because storage receives just localId; listeners
     * that hold this object still see it.
     */
    public boolean deleteUpload() {//删除upload任务
        MethodTracer.i(58782);
        uploadStatus = BaseUpload.STATUS_DELETE;
        AbsUploadStorage uploadStorage = getUploadStorage();
        boolean l = uploadStorage.deleteUpload(localId);
        MethodTracer.o(58782);
        return l;
    }

    public boolean checkUpload() {//校验
        MethodTracer.i(58783);
        uploadStatus = STATUS_CHECK;
        AbsUploadStorage uploadStorage = getUploadStorage();
        boolean l = uploadStorage.markUploadFinished(this);
        MethodTracer.o(58783);
        return l;
    }

    /**
     * Looks up the manager's storage on every call instead of caching it.
     */
    public AbsUploadStorage getUploadStorage() {
        MethodTracer.i(58781);
        UploadStorage storage = LzUploadManager.getInstance().getUploadStorage();
        MethodTracer.o(58781);
        return storage;
    }


    @Override
    public String toString() {
        MethodTracer.i(58784);
        String string = "BaseUpload{" +

                "localId=" + localId +
                ", uploadId=" + uploadId +
                ", jockey=" + jockey +
                ", size=" + size +
                ", currentSize=" + currentSize +
                ", createTime=" + createTime +
                ", lastModifyTime=" + lastModifyTime +
                ", timeout=" + timeout +
                ", uploadStatus=" + uploadStatus +
                ", uploadPath='" + uploadPath + '\'' +
                ", type=" + type +
                ", mediaType=" + mediaType +
                ", platform=" + platform +
                ", key='" + key + '\'' +
                ", token='" + token + '\'' +
                ", priority'" + priority + "'" +
                '}';
        MethodTracer.o(58784);
        return string;
    }


    /**
     * Reads the fields in exactly the order and types that writeToParcel writes them (long, int or
     * String). A change to one method needs the same change to the other.
     */
    protected BaseUpload(Parcel in) {
        localId = in.readLong();
        uploadId = in.readLong();
        jockey = in.readLong();
        size = in.readInt();
        currentSize = in.readInt();
        createTime = in.readInt();
        lastModifyTime = in.readLong();
        timeout = in.readLong();
        uploadStatus = in.readInt();
        uploadPath = in.readString();
        type = in.readInt();
        mediaType = in.readInt();
        platform = in.readLong();
        key = in.readString();
        token = in.readString();
        priority = in.readInt();
    }


    /**
     * flags is ignored; all fields are written unconditionally.
     */
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(58785);
        dest.writeLong(localId);
        dest.writeLong(uploadId);
        dest.writeLong(jockey);
        dest.writeInt(size);
        dest.writeInt(currentSize);
        dest.writeInt(createTime);
        dest.writeLong(lastModifyTime);
        dest.writeLong(timeout);
        dest.writeInt(uploadStatus);
        dest.writeString(uploadPath);
        dest.writeInt(type);
        dest.writeInt(mediaType);
        dest.writeLong(platform);
        dest.writeString(key);
        dest.writeString(token);
        dest.writeInt(priority);
        MethodTracer.o(58785);
    }
}
