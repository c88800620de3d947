/*
 * Holds the metadata and progress of one recorded voice upload on top of the shared BaseUpload
 * state, and stores it in three ways. writeToProperties and readFromProperties save and restore a
 * chosen set of fields in a key/value file. writeToParcel and the Parcel constructor carry the
 * full object between components and must stay in the same field order. deleteUpload removes the
 * audio and its sidecar files on a background thread, while BaseUpload's own deletion runs
 * straight away on the calling thread. getUploadStorage ties every instance to the
 * VoiceUploadStorage singleton.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvinia.cylavik.common.base.models.db.VoiceUploadStorage;
import com.dorvinia.cylavik.common.base.models.file.FileModel;
import com.dorvinia.cylavik.common.base.utils.NotificationUploadUtils;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.uploadlibrary.db.AbsUploadStorage;
import com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

//语音上传状态和数据模型
public class VoiceUpload extends BaseUpload implements Parcelable {
   /**
     *主播节目id
     */
    public long radioId;

   /**
    * 标题
    */
    public String name;

   /**
    * 语音时长
    */
    public int duration;

   /**
    * 录制格式
    */
    public String format;

   /**
    * 采样率 默认 44100
    */
    public int sampleRate;

   /**
    * 码率 默认 128kbps
    */
    public int bitRate;

   /**
    * 是否立体声
    */
    public boolean stereo;

   /**
    * 当前分片id
    */
    public int currentSegCount;

   /**
    * md5
    */
    public String md5;

   /**
    * 图片资源标识
    */
    public String imageUri;

   /**
    * 节目封面
    */
    public byte[] image;

   /**
    * 文本
    */
    public String text;

   /**
    * 内容
    */
    public String content;

   /**
    * 是否是投稿
    */
    public int isContrution;

   /**
    * tag列表
    */

    public List<String> tags = new ArrayList<>();

    /**
     * Free-text label; carried only through the Parcel and toString, never written to the
     * properties file.
     */
    public String label;

   /**
    * 来源id，直播为 id@liveId
    */
    public String sourceId;

    public String soundType;

    /**
     * Persisted under the "labelId" key; a missing key reads back as 0.
     */
    public long labelId;

   /**
    * 是否发送动态
    */
    public boolean isSendTrend;

   /**
    * 多选集id
    */
    public long playListId;

   /**
    * 多选集名字
    */
    public String playListName;

   /**
    * Parceled right after playListId; not written to the properties file.
    */
   public int voiceRecordType;

    /**
     * Written to the properties file and carried through the Parcel.
     */
    public long stationId;

    public int channel;
    /**
     * Values accepted by setSourceId; any other value leaves sourceId as it was.
     */
    public static final int SOURCE_ID_TYPE_NORMAL = 0;
    public static final int SOURCE_ID_TYPE_LIVE = 1;

    public static final int UPLOAD_TYPE_DIRECT = 1;//直接上传
    public static final int UPLOAD_TYPE_NORMAL = 2;//普通上传
    public static final int UPLOAD_TYPE_CONTRIBUTE = 3;//投稿上传

    /**
     * createTime is whole seconds since the epoch, truncated to int: 12,345 ms gives 12.
     * deleteUpload builds sidecar file names from createTime, so it must not change once those
     * files exist.
     */
    public VoiceUpload() {
        super();
        this.createTime = (int) (System.currentTimeMillis() / 1000);
        this.format = "aac";
        this.sampleRate = 44100;
        this.bitRate = 128;
        this.stereo = true;
        this.currentSize = 0;
        this.uploadStatus = 0;
        this.timeout = 0;
        this.mediaType = 1;
    }

    public void setSourceId(long programId, int sourceIdType) {
        switch (sourceIdType) {
            case SOURCE_ID_TYPE_LIVE://表示来自直播
                sourceId = programId + "@liveId";
                break;
            case SOURCE_ID_TYPE_NORMAL://常规音频
                sourceId = "";
                break;
        }
    }


    /**
     * The success notification is posted before the base class runs, so it appears whatever the
     * base call returns.
     */
    @Override
    public boolean successUpload() {
        NotificationUploadUtils.notifyUploadSuccess(this);//通知栏提示投稿成功
        return super.successUpload();
    }

    @Override
    public boolean resetUpload(boolean clearFile) {
        return super.resetUpload(clearFile);
    }

    /**
     * Background file removal; nothing waits for it, so the method's return value says nothing
     * about the files.
     */
    @Override
    public boolean deleteUpload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // uploadPath is read when the thread runs, not when deleteUpload is called, so a
                // change in between decides which file goes.
                String aacPath = uploadPath;
                if (aacPath != null) {
                    File aacFile = new File(aacPath);
                    if (aacFile.exists()) {
                        aacFile.delete();
                    }
                }

                // The voice directory path and createTime are joined with no separator added. With
                // a directory "/v/" and createTime 12 this gives "/v/12.prop".
                File propFile = new File(FileModel.getInstance().getVoiceDirPath() + createTime + ".prop");
                if (propFile.exists()) {
                    propFile.delete();
                }

                // The other sidecars share the same createTime stem: "12.aac.teleprompter",
                // "12.aac.bglist" and "12_speech.aac".
                File teleprompterFile = new File(
                        FileModel.getInstance().getVoiceDirPath() + createTime + ".aac.teleprompter");
                if (teleprompterFile.exists()) {
                    teleprompterFile.delete();
                }

                File bglistFile = new File(FileModel.getInstance().getVoiceDirPath() + createTime +
                        ".aac.bglist");
                if (bglistFile.exists()) {
                    bglistFile.delete();
                }

                File speechFile = new File(
                        FileModel.getInstance().getVoiceDirPath() + createTime + "_speech.aac");
                if (speechFile.exists()) {
                    speechFile.delete();
                }

                // The createTime-based files above are removed even with no uploadPath; only the
                // path-derived leftovers below need it.
                if (aacPath == null) {
                    return;
                }
                //清除残余文件
                File rawFile = new File(aacPath.replace(".aac", ""));//raw文件
                if (rawFile.exists()) {
                    rawFile.delete();
                }
                // Removes every ".cfg" in the path. For a path with no ".cfg" this names the same
                // file as aacPath.
                File rawCfgFile = new File(aacPath.replace(".cfg", ""));
                if (rawCfgFile.exists()) {
                    rawCfgFile.delete();
                }
                // Swaps the extension, so "/v/a.aac" becomes "/v/a.cfg".
                File aacCfgFile = new File(aacPath.replace(".aac", "") + ".cfg");//aac
                // cfg
                if (aacCfgFile.exists()) {
                    aacCfgFile.delete();
                }
            }
        }).start();
        // The base class's result is returned at once, while the thread may still be deleting.
        return super.deleteUpload();
    }

    /**
     * Restores the saved fields from a properties file. It returns false if the file is missing,
     * cannot be opened or parsed, holds a malformed number, or yields nothing usable.
     */
    public boolean readFromProperties(File propFile) {
        if (!propFile.exists()) {
            return false;
        }
        InputStream fin = null;
        try {
            fin = new FileInputStream(propFile);
        } catch (FileNotFoundException e) {
            Logz.e(e);
            return false;
        }

        // The stream must be loaded fully before any field is assigned, so a load failure leaves
        // the object untouched.
        Properties props = new Properties();

        try {
            props.load(fin);
        } catch (IOException e) {
            Logz.e(e);
            return false;
        }

        try {
            fin.close();
        } catch (IOException e) {
            Logz.e(e);
        }

        // Each numeric key falls back to 0 when absent, and a present value that is not a valid
        // number makes this method return false.
        try {
            // The "programId" key feeds uploadId, mirroring writeToProperties. Fields set before a
            // bad number stay set when false is returned.
            this.size = (props.containsKey("size") ? Integer.parseInt(props
                    .getProperty("size")) : 0);
            this.currentSize = (props.containsKey("currentSize") ? Integer
                    .parseInt(props.getProperty("currentSize")) : 0);
            this.lastModifyTime = (props.containsKey("lastModifyTime") ? Long
                    .parseLong(props.getProperty("lastModifyTime")) : 0);
            this.uploadId = (props.containsKey("programId") ? Long.parseLong(props
                    .getProperty("programId")) : 0);
            this.uploadStatus = (props.containsKey("uploadStatus") ? Integer
                    .parseInt(props.getProperty("uploadStatus")) : 0);
            this.jockey = (props.containsKey("jockey") ? Long.parseLong(props
                    .getProperty("jockey")) : 0);
            // Missing string keys become "" rather than null. writeToProperties omits empty
            // strings, so null and empty both come back as "".
            this.uploadPath = (props.containsKey("uploadPath") ? props
                    .getProperty("uploadPath") : "");
            this.md5 = (props.containsKey("md5") ? props.getProperty("md5") : "");
            this.currentSegCount = (props.containsKey("currentSegCount") ? Integer
                    .parseInt(props.getProperty("currentSegCount")) : 0);
            this.timeout = (props.containsKey("timeout") ? Long
                    .parseLong(props.getProperty("timeout")) : 0);
            this.labelId = (props.containsKey("labelId") ? Long
                    .parseLong(props.getProperty("labelId")) : 0);
            this.isContrution = (props.containsKey("isContrution") ? Integer
                    .parseInt(props.getProperty("isContrution")) : 0);
            this.content = props.containsKey("content") ? props
                    .getProperty("content") : "";
            this.text = props.containsKey("text") ? props.getProperty("text") : "";
            this.imageUri =
                    props.containsKey("imageUri") ? props.getProperty("imageUri") : "";
        } catch (NumberFormatException e) {
            Logz.e(e);
            return false;
        }

        // content, text, imageUri, labelId and isContrution are not part of this test. A file
        // holding only "content=x" still returns false, although content has already been set.
        if (this.size == 0 && this.currentSize == 0 && this.timeout == 0
                && this.lastModifyTime == 0 && this.uploadId == 0
                && this.uploadStatus == 0 && this.jockey == 0
                && TextUtils.isNullOrEmpty(this.uploadPath) && TextUtils.isNullOrEmpty(this.md5) &&
                this.currentSegCount == 0) {
            return false;
        }

        return true;
    }

    /**
     * Saves the fields that readFromProperties restores, plus stationId and channel. It returns
     * false only if the stream cannot be opened or the store fails.
     */
    public boolean writeToProperties(File propFile) {
        try {
            // If createNewFile fails, the error is only printed. The FileOutputStream below still
            // tries to create the file, and it truncates any existing content.
            if (!propFile.exists()) {
                propFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        OutputStream fout;
        try {
            fout = new FileOutputStream(propFile);
        } catch (FileNotFoundException e) {
            Logz.e(e);
            return false;
        }

        Properties props = new Properties();
        props.put("size", String.valueOf(size));
        props.put("currentSize", String.valueOf(currentSize));
        props.put("lastModifyTime", String.valueOf(lastModifyTime));
        // uploadId is stored under "programId", the key that readFromProperties maps back to
        // uploadId.
        props.put("programId", String.valueOf(uploadId));
        props.put("uploadStatus", String.valueOf(uploadStatus));
        props.put("jockey", String.valueOf(jockey));
        // Null or empty strings are left out, not written as blank values.
        if (!TextUtils.isNullOrEmpty(uploadPath)) {
            props.put("uploadPath", uploadPath);
        }
        if (!TextUtils.isNullOrEmpty(md5)) {
            props.put("md5", md5);
        }
        props.put("currentSegCount", String.valueOf(currentSegCount));
        props.put("timeout", String.valueOf(timeout));
        props.put("labelId", String.valueOf(labelId));
        props.put("isContrution", String.valueOf(isContrution));
        if (!TextUtils.isNullOrEmpty(content)) {
            props.put("content", content);
        }
        if (!TextUtils.isNullOrEmpty(text)) {
            props.put("text", text);
        }
        if (!TextUtils.isNullOrEmpty(imageUri)) {
            props.put("imageUri", imageUri);
        }
        props.put("stationId", String.valueOf(stationId));
        props.put("channel", String.valueOf(channel));
        // If store fails, the stream is closed before returning false.
        try {
            // Properties.store also writes a timestamp comment line, so two saves of the same
            // state can produce different bytes.
            props.store(fout, null);
        } catch (IOException e) {
            Logz.e(e);
            try {
                fout.close();
            } catch (IOException ignored) {
            }
            return false;
        }

        try {
            fout.close();
        } catch (IOException e) {
            Logz.e(e);
        }

        return true;
    }

    /**
     * Prints the cover image as a full byte list through Arrays.toString, so a large image makes a
     * very long string.
     */
    @Override
    public String toString() {
        return "VoiceUpload{" +
                "radioId=" + radioId +
                ", name='" + name + '\'' +
                ", duration=" + duration +
                ", format='" + format + '\'' +
                ", sampleRate=" + sampleRate +
                ", bitRate=" + bitRate +
                ", stereo=" + stereo +
                ", currentSegCount=" + currentSegCount +
                ", md5='" + md5 + '\'' +
                ", imageUri='" + imageUri + '\'' +
                ", image=" + Arrays.toString(image) +
                ", text='" + text + '\'' +
                ", content='" + content + '\'' +
                ", isContrution=" + isContrution +
                ", tags=" + tags +
                ", label='" + label + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", soundType='" + soundType + '\'' +
                ", labelId=" + labelId +
                ", isSendTrend=" + isSendTrend +
                ", playListId=" + playListId +
                ", playListName='" + playListName + '\'' +
                ", localId=" + localId +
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
                ", voiceRecordType=" + voiceRecordType +
                ", stationId='" + stationId + '\'' +
                ", channel='" + channel +
                '}';
    }

    /**
     * Every VoiceUpload shares the single VoiceUploadStorage instance for persistence.
     */
    @Override
    public AbsUploadStorage<VoiceUpload> getUploadStorage() {
        return VoiceUploadStorage.getInstance();
    }

    /**
     * Zero means the Parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The superclass writes first, then these fields follow in an order the Parcel constructor
     * reads back exactly. Adding, removing or reordering a field here needs the same change there,
     * or every later read is shifted. Booleans go as one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.radioId);
        dest.writeString(this.name);
        dest.writeInt(this.duration);
        dest.writeString(this.format);
        dest.writeInt(this.sampleRate);
        dest.writeInt(this.bitRate);
        dest.writeByte(this.stereo ? (byte) 1 : (byte) 0);
        dest.writeInt(this.currentSegCount);
        dest.writeString(this.md5);
        dest.writeString(this.imageUri);
        dest.writeByteArray(this.image);
        dest.writeString(this.text);
        dest.writeString(this.content);
        dest.writeInt(this.isContrution);
        dest.writeStringList(this.tags);
        dest.writeString(this.label);
        dest.writeString(this.sourceId);
        dest.writeString(this.soundType);
        dest.writeLong(this.labelId);
        dest.writeByte(this.isSendTrend ? (byte) 1 : (byte) 0);
        // playListName comes before playListId here and in the reader; the two must keep this
        // order.
        dest.writeString(this.playListName);
        dest.writeLong(this.playListId);
        dest.writeInt(voiceRecordType);
        dest.writeLong(this.stationId);
        dest.writeInt(this.channel);
    }

    /**
     * Reads in exactly the writeToParcel order, after the superclass has taken its own part of the
     * Parcel. If null was written for image or tags, they come back as null. That overrides the
     * tags field's empty-list initializer.
     */
    protected VoiceUpload(Parcel in) {
        super(in);
        this.radioId = in.readLong();
        this.name = in.readString();
        this.duration = in.readInt();
        this.format = in.readString();
        this.sampleRate = in.readInt();
        this.bitRate = in.readInt();
        // Any nonzero byte reads as true, matching the 1/0 written for stereo.
        this.stereo = in.readByte() != 0;
        this.currentSegCount = in.readInt();
        this.md5 = in.readString();
        this.imageUri = in.readString();
        this.image = in.createByteArray();
        this.text = in.readString();
        this.content = in.readString();
        this.isContrution = in.readInt();
        this.tags = in.createStringArrayList();
        this.label = in.readString();
        this.sourceId = in.readString();
        this.soundType = in.readString();
        this.labelId = in.readLong();
        this.isSendTrend = in.readByte() != 0;
        this.playListName = in.readString();
        this.playListId = in.readLong();
        this.voiceRecordType = in.readInt();
        this.stationId = in.readLong();
        this.channel = in.readInt();
    }

    /**
     * Android uses this creator to rebuild instances. It routes through the protected Parcel
     * constructor, and newArray serves typed array unparceling.
     */
    public static final Creator<VoiceUpload> CREATOR = new Creator<VoiceUpload>() {
        @Override
        public VoiceUpload createFromParcel(Parcel source) {
            return new VoiceUpload(source);
        }

        @Override
        public VoiceUpload[] newArray(int size) {
            return new VoiceUpload[size];
        }
    };
}
