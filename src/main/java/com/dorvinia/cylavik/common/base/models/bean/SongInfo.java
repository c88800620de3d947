/*
 * Holds one audio file's descriptive data (path, display name, singer, duration, formatted time,
 * bit rate, cover bytes and tags) and converts it between several forms. Two factories build it:
 * buildSongInfo from a path and a duration in seconds, and getSongInfo from a file's metadata read
 * through a MediaMetadataRetriever, whose duration is in milliseconds. The same fields travel
 * through an Android Bundle keyed by the SONG_* constants, through org.json under their own key
 * names, and through Gson by @SerializedName. The Bundle and JSON forms carry different subsets of
 * fields, so the form a caller picks decides what survives a round trip.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.annotations.SerializedName;
import com.dorvinia.cylavik.sdk.platformtools.TextUtils;

import java.io.File;
import java.io.Serializable;

import org.json.JSONObject;

public class SongInfo implements Serializable, Cloneable {
    //音频文件后缀
    public static final String MP3_EXTENSION = ".mp3";
    public static final String M4A_EXTENSION = ".m4a";
    public static final String FLAC_EXTENSION = ".flac";
    public static final String WAV_EXTENSION = ".wav";
    public static final String AAC_EXTENSION = ".aac";


    public SongInfo() {
    }

    //音频metadata常量
    public static final String SONG_NAME = "song_name";//音频名称
    /**
     * Each of these keys names one Bundle entry that writeToBundle writes and readFromBundle
     * reads; SONG_TYPE carries isAudioEffect and SONG_FORMAT carries extension.
     */
    public static final String SONG_PATH = "song_path";
    public static final String SONG_TIME = "song_time";
    public static final String SONG_DURATION = "song_duration";
    public static final String SONG_SINGER = "song_singer";//歌手
    public static final String SONG_FORMAT = "song_format";
    public static final String CONTRIBUTION_ID = "contribution_id";
    public static final String SONG_TYPE = "song_type";//音频类型
    public static final String SONG_TAG = "song_tag";//音频tag，保存进数据库
    public static final String SONG_ALBUM_BYTES = "song_album_bytes";//专辑封面
    public static final String SONG_MATERIAL_ID = "song_material_id";//材料id
    public static final String SONG_BIT_RATE = "song_bit_rate";//码率


    /**
     * Takes the text after the last '/' as the name and treats duration as seconds: 125 formats as
     * "02:05", and minutes are not folded into hours, so 3725 gives "62:05". A path with no '/'
     * splits into one element, so the name stays "Unkown"; a trailing '/' is dropped by split, so
     * "a/b/" names the song "b". The extension becomes MP3_EXTENSION only when the name ends in
     * "mp3", which is case-sensitive and needs no dot. Otherwise setExtension("") is ignored and
     * extension stays null.
     */
    public static SongInfo buildSongInfo(String pathString, int duration, long tag) {
        SongInfo song = new SongInfo();
        song.setPath(pathString);
        String[] names = pathString.split("/");
        if (names != null && names.length > 1) {
            String name = names[names.length - 1];
            song.setName(name);
        }
        song.tag = tag;
        song.setTime(String.format("%02d:%02d", duration / 60, duration % 60));
        song.setDuration(duration);
        if (song.getName().endsWith("mp3")) {
            song.setExtension(MP3_EXTENSION);
        } else {
            song.setExtension("");
        }
        return song;
    }

    /**
     * Reads duration, artist and bit rate through the caller's retriever. Any exception on the way
     * returns null instead of a partial object, including Integer.parseInt failing on a bit-rate
     * entry that is absent or not a number. Duration is in milliseconds here: 125000 formats as
     * "02:05", from 125000 / 60000 = 2 and 125000 / 1000 % 60 = 5. The retriever is not released
     * in this method, so its lifetime stays with the caller.
     */
    public static SongInfo getSongInfo(
            final MediaMetadataRetriever retriever,
            final String mFileName) {
        String durationStr;
        String singerStr;
        int bitRate;
        int duration;
        try {

            retriever.setDataSource(mFileName);
            durationStr = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION);

            // A missing or empty duration counts as 0, which formats as "00:00".
            if (durationStr != null && durationStr.length() > 0) {
                duration = Integer.parseInt(durationStr);
            } else {
                duration = 0;
            }
            singerStr = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_ARTIST);
            bitRate = Integer.parseInt(
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        } catch (Exception ex) {
            return null;
        }

        SongInfo song = new SongInfo();
        song.setPath(mFileName);
        // The name is set only when the path names an existing file; the last segment is
        // URI-decoded, so "%20" turns into a space. Otherwise "Unkown" remains.
        if (!TextUtils.isEmpty(mFileName) && new File(mFileName).exists()) {
            song.setName(Uri.decode(new File(mFileName).getName()));
        }
        // A null or empty artist is ignored by setSinger, so the "Unkown" default survives.
        song.setSinger(singerStr);
        song.setTime(String.format("%02d:%02d", duration / 60000, (duration / 1000) % 60));
        song.setDuration(duration);
        song.setExtension("");
        song.setBitRate(bitRate);
        return song;
    }

    /**
     * Null or empty input is ignored and the previous value, initially "Unkown", is kept.
     * setSinger and setExtension follow the same rule; the other setters assign whatever they
     * receive.
     */
    public void setName(String name) {
        if (name != null && name.length() > 0) {
            this.name = name;
        }
    }

    public void setSinger(String singer) {
        if (singer != null && singer.length() > 0) {
            this.singer = singer;
        }
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setExtension(String extension) {
        if (extension != null && extension.length() > 0) {
            this.extension = extension;
        }
    }

    public String getName() {
        return name;
    }

    public String getSinger() {
        return singer;
    }

    public String getTime() {
        return time;
    }

    public String getPath() {
        return path;
    }

    public String getExtension() {
        return extension;
    }

    public int getDuration() {
        return duration;
    }

    public void setCoverBytes(byte[] coverBytes) {
        this.coverBytes = coverBytes;
    }

    public byte[] getCoverBytes() {
        return coverBytes;
    }

    /**
     * Decodes coverBytes into a new Bitmap on every call. Returns null when there are no bytes,
     * and BitmapFactory also returns null when the bytes are not a decodable image.
     */
    public Bitmap getAlbumCover() {
        if (coverBytes != null && coverBytes.length > 0) {
            return BitmapFactory.decodeByteArray(coverBytes, 0, coverBytes.length);
        } else {
            return null;
        }
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public int getBitRate() {
        return bitRate;
    }

    @SerializedName("name")
    public String name = "Unkown";
    @SerializedName("contributionId")
    public long contributionId;
    @SerializedName("path")
    public String path;
    @SerializedName("time")
    public String time;
    @SerializedName("duration")
    public int duration;
    @SerializedName("singer")
    public String singer = "Unkown";
    @SerializedName("extension")
    public String extension;
    @SerializedName("isAudioEffect")
    public boolean isAudioEffect;//要不要音效
    @SerializedName("tag")
    public long tag;
    @SerializedName("coverBytes")
    public byte[] coverBytes;
    @SerializedName("materialId")
    public String materialId;//材料id
    @SerializedName("bitRate")
    public int bitRate;//码率
    /**
     * isSelected and mIsCancelSelect travel with Gson, Java serialization and clone, but not with
     * the Bundle or org.json methods.
     */
    @SerializedName("isSelected")
    public boolean isSelected;
    @SerializedName("mIsCancelSelect")
    public boolean mIsCancelSelect;

    // must read all fields from bundle
    public void readFromBundle(final Bundle bundle) {
        // Every field is overwritten, not merged. A key missing from the bundle sets strings and
        // coverBytes to null and numbers or the boolean to 0 or false, so name and singer lose
        // their "Unkown" default. The two selection flags are left as they were.
        name = bundle.getString(SONG_NAME);
        path = bundle.getString(SONG_PATH);
        time = bundle.getString(SONG_TIME);
        duration = bundle.getInt(SONG_DURATION);
        singer = bundle.getString(SONG_SINGER);
        extension = bundle.getString(SONG_FORMAT);
        contributionId = bundle.getLong(CONTRIBUTION_ID);
        isAudioEffect = bundle.getBoolean(SONG_TYPE);
        tag = bundle.getLong(SONG_TAG);
        coverBytes = bundle.getByteArray(SONG_ALBUM_BYTES);
        materialId = bundle.getString(SONG_MATERIAL_ID);
        bitRate = bundle.getInt(SONG_BIT_RATE);
    }

    /**
     * Writes the same twelve keys that readFromBundle reads, so a bundle made here restores every
     * field except the two selection flags.
     */
    public Bundle writeToBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(SONG_NAME, name);
        bundle.putString(SONG_PATH, path);
        bundle.putString(SONG_TIME, time);
        bundle.putInt(SONG_DURATION, duration);
        bundle.putString(SONG_SINGER, singer);
        bundle.putString(SONG_FORMAT, extension);
        bundle.putLong(CONTRIBUTION_ID, contributionId);
        bundle.putBoolean(SONG_TYPE, isAudioEffect);
        bundle.putLong(SONG_TAG, tag);
        bundle.putByteArray(SONG_ALBUM_BYTES, coverBytes);
        bundle.putString(SONG_MATERIAL_ID, materialId);
        bundle.putInt(SONG_BIT_RATE, bitRate);
        return bundle;
    }

    @Override
    public String toString() {
        return "SongInfo [name=" + name + ", time=" + time + ", path=" + path + ", materialId=" + materialId
                + ", bitRate=" + bitRate + ", singer=" + singer + ", duration=" + duration + " tag = " + tag + "]";
    }

    /**
     * Fields whose keys are absent keep constructor defaults: name "Unkown" and numbers 0.
     * materialId and bitRate use opt getters, so an absent materialId becomes "" rather than null
     * and an absent bitRate becomes 0. A value that cannot be converted, such as a non-numeric
     * "tag", or a null obj, makes the whole result null. Duration, singer, extension and cover are
     * not read.
     */
    public static SongInfo parseJsonObject(JSONObject obj) {
        SongInfo song;
        try {
            song = new SongInfo();
            if (obj.has("name")) {
                song.name = obj.getString("name");
            }
            if (obj.has("contributionId")) {
                song.contributionId = obj.getLong("contributionId");
            }

            if (obj.has("path")) {
                song.path = obj.getString("path");
            }

            if (obj.has("tag")) {
                song.tag = obj.getLong("tag");
            }

            if (obj.has("isAudioEffect")) {
                song.isAudioEffect = obj.getBoolean("isAudioEffect");
            }

            if (obj.has("time")) {
                song.time = obj.getString("time");
            }
            song.materialId = obj.optString("materialId");
            song.bitRate = obj.optInt("bitRate");
            return song;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes only the eight fields parseJsonObject reads back, so duration, singer, extension,
     * cover bytes and the selection flags are lost in a JSON round trip. The result is null if any
     * put throws.
     */
    public JSONObject getJsonObject() {
        JSONObject song;
        try {
            song = new JSONObject();
            song.put("name", name);
            song.put("tag", tag);
            song.put("path", path);
            song.put("isAudioEffect", isAudioEffect);
            song.put("contributionId", contributionId);
            song.put("time", time);
            song.put("materialId", materialId);
            song.put("bitRate", bitRate);
            return song;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return cloneInfo();
    }

    /**
     * Copies field by field through Object.clone, so primitives and references are copied as they
     * are. coverBytes then points to the same array in both objects, and changing its contents
     * through one affects the other.
     */
    public SongInfo cloneInfo() {
        SongInfo songInfo = null;
        try {
            songInfo = (SongInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return songInfo;
    }
}
