/*
 * Describes one recorded voice upload on top of BaseUpload, adding audio settings and voice
 * identifiers, and passes it between components as a Parcelable. The default constructor sets AAC
 * at 44100 Hz, 128000 bit/s and stereo, and records a creation time in seconds. writeToParcel and
 * the Parcel constructor must keep the same field order, and each handles the superclass part
 * first. deleteUpload hands removal of the local audio files to TriggerExecutorRunner with the
 * background executor, then returns the superclass result.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvinia.cylavik.common.base.models.storage.UploadStorageProvider;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor;
import com.dorvinia.cylavik.sdk.platformtools.thread.ThreadPoolHelper;
import com.dorvinia.cylavik.sdk.platformtools.thread.TriggerExecutorRunner;
import com.dorvinia.cylavik.uploadlibrary.db.AbsUploadStorage;
import com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload;

import java.io.File;

public class HumanVoiceUpload extends BaseUpload implements Parcelable {
    public static final int UPLOAD_HUMAN_VIOCE = 5;
    public static final Creator<HumanVoiceUpload> CREATOR = new Creator<HumanVoiceUpload>() {
        @Override
        public HumanVoiceUpload createFromParcel(Parcel source) {
            return new HumanVoiceUpload(source);
        }

        @Override
        public HumanVoiceUpload[] newArray(int size) {
            return new HumanVoiceUpload[size];
        }
    };
    public int bitRate;
    public int channel;
    public int duration;
    public String format;
    public boolean isCopy;
    public String name;
    public int sampleRate;
    public boolean stereo;
    public long voiceId;
    public int source;
    public int tag;
    public int voiceLocalId;

    @Override
    public AbsUploadStorage getUploadStorage() {
        return UploadStorageProvider.getInstance();
    }

    @Override
    public boolean deleteUpload() {
        TriggerExecutorRunner.run(new TriggerExecutor() {
            @Override
            public boolean execute() {
                File file = new File(HumanVoiceUpload.this.uploadPath);
                Logger.e("HumanVoiceUpload deleteUpload uploadPath = " + HumanVoiceUpload.this.uploadPath);
                if (file.exists()) {
                    file.delete();
                }
                // The companion path replaces every "speech" in uploadPath with "speech_back". For
                // example, a name ending in recording_speech.aac becomes
                // recording_speech_back.aac.
                File sourceFile = new File(HumanVoiceUpload.this.uploadPath.replace("speech", "speech_back"));
                if (sourceFile.exists()) {
                    sourceFile.delete();
                }
                return false;
            }
        }, ThreadPoolHelper.getBackgroundExecutor());
        // The result is whatever BaseUpload.deleteUpload reports, not whether the files were
        // actually removed.
        return super.deleteUpload();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the superclass fields first, then these fields in a fixed order that the Parcel
        // constructor reads back exactly, so a new field must go in the same position in both.
        // isCopy is not written, so it comes back false after a round trip.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.voiceId);
        dest.writeString(this.name);
        dest.writeString(this.format);
        dest.writeInt(this.sampleRate);
        dest.writeInt(this.bitRate);
        // stereo is sent as one byte: 1 for true, 0 for false.
        dest.writeByte(this.stereo ? (byte) 1 : (byte) 0);
        dest.writeInt(this.duration);
        dest.writeInt(this.channel);
        dest.writeInt(this.source);
        dest.writeInt(this.tag);
        dest.writeInt(this.voiceLocalId);
    }

    public HumanVoiceUpload() {
        // Whole seconds since the epoch. For example, 1700000000123 ms becomes 1700000000.
        this.createTime = (int) (System.currentTimeMillis() / 1000);
        this.format = "aac";
        this.sampleRate = 44100;
        this.bitRate = 128000;
        this.stereo = true;
        this.currentSize = 0;
        this.uploadStatus = 0;
        this.timeout = 0;
        // 5 is the same value as UPLOAD_HUMAN_VIOCE.
        this.mediaType = 5;
        this.priority = 10;
    }

    protected HumanVoiceUpload(Parcel in) {
        super(in);
        this.voiceId = in.readLong();
        this.name = in.readString();
        this.format = in.readString();
        this.sampleRate = in.readInt();
        this.bitRate = in.readInt();
        // Any nonzero byte reads back as stereo.
        this.stereo = in.readByte() != (byte) 0;
        this.duration = in.readInt();
        this.channel = in.readInt();
        this.source = in.readInt();
        this.tag = in.readInt();
        this.voiceLocalId = in.readInt();
    }
}
