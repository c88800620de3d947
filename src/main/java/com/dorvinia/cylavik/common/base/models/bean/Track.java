/*
 * Describes the playable and downloadable files of one audio track at three quality bands: low,
 * high and super. A Track is built either from a protobuf track, whose relative file names are
 * prefixed with the track's uri, or from JSON, where each band can fall back field by field on the
 * matching band of an earlier Track. Both constructors and parseJson leave all three band fields
 * non-null.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务端返回的音频播放码流
 */
public class Track implements Serializable {
    public static final String DEFAULT_URL = "http://cdn.media.example";
    public static final int PROGRAM_QUALITY_SUPER = 1;
    public static final int PROGRAM_QUALITY_HIGH = 2;
    public static final int PROGRAM_QUALITY_LOW = 3;

    public Band lowBand;
    public Band highBand;
    public Band superBand;

    public static class Band implements Serializable {
        public String file;
        public String formate;
        public int sampleRate;
        public int bitRate;
        public boolean stereo;
        public int size;
        public String download;

        /**
         * Builds a new Band in which each field takes the JSON value first, then oldBand's value,
         * and otherwise null, 0 or false. oldBand is only read, never changed.
         */
        public static Band parseJson(JSONObject jsonBand, Band oldBand) throws JSONException {
            Band band = new Band();

            if (jsonBand.has("file")) {
                band.file = jsonBand.getString("file");
            } else if (oldBand != null) {
                band.file = oldBand.file;
            }

            if (jsonBand.has("formate")) {
                band.formate = jsonBand.getString("formate");
            } else if (oldBand != null) {
                band.formate = oldBand.formate;
            }

            if (jsonBand.has("sampleRate")) {
                band.sampleRate = jsonBand.getInt("sampleRate");
            } else if (oldBand != null) {
                band.sampleRate = oldBand.sampleRate;
            }

            if (jsonBand.has("bitRate")) {
                band.bitRate = jsonBand.getInt("bitRate");
            } else if (oldBand != null) {
                band.bitRate = oldBand.bitRate;
            }

            if (jsonBand.has("stereo")) {
                band.stereo = jsonBand.getBoolean("stereo");
            } else if (oldBand != null) {
                band.stereo = oldBand.stereo;
            }

            if (jsonBand.has("size")) {
                band.size = jsonBand.getInt("size");
            } else if (oldBand != null) {
                band.size = oldBand.size;
            }

            // The value read for "download" is replaced below whenever "downloadFile" is present
            // or band.file ends up non-empty: {"file":"a.mp3","download":"b.mp3"} yields download
            // "a.mp3".
            if (jsonBand.has("download")) {
                band.download = jsonBand.getString("download");
            } else if (oldBand != null) {
                band.download = oldBand.download;
            }

            // "playFile" overrides "file". When both are absent, file keeps oldBand's value.
            if (jsonBand.has("playFile")) {
                band.file = jsonBand.getString("playFile");
            } else if (oldBand != null && !jsonBand.has("file")) {
                band.file = oldBand.file;
            }

            // "downloadFile" wins first. Next, when !TextUtils.isNullOrEmpty(band.file) holds, download is
            // taken from file. Only after that does oldBand's value apply.
            if (jsonBand.has("downloadFile")) {
                band.download = jsonBand.getString("downloadFile");
            } else if (!TextUtils.isNullOrEmpty(band.file)) {
                band.download = band.file;
            } else if (oldBand != null) {
                band.download = oldBand.download;
            }
            return band;
        }
    }

    /**
     * A band whose file fields are present and whose uri passes TextUtils.isNullOrEmpty gets DEFAULT_URL;
     * otherwise the relative names are prefixed with uri.
     */
    private static void fillBand(Band band, LZModelsPtlbuf.band protobufBand, String uri) {
        // The prefix is joined by plain concatenation with no separator added, so uri "base/" and
        // file "x.mp3" give "base/x.mp3". Fields the message lacks keep the band's current values.
        if (protobufBand.hasFile()) {
            band.file = TextUtils.isNullOrEmpty(uri) ? Track.DEFAULT_URL : uri + protobufBand.getFile();
        }

        if (protobufBand.hasFormat()) {
            band.formate = protobufBand.getFormat();
        }

        if (protobufBand.hasSampleRate()) {
            band.sampleRate = protobufBand.getSampleRate();
        }

        if (protobufBand.hasBitRate()) {
            band.bitRate = protobufBand.getBitRate();
        }

        if (protobufBand.hasStereo()) {
            band.stereo = protobufBand.getStereo();
        }

        if (protobufBand.hasSize()) {
            band.size = protobufBand.getSize();
        }

        // A plain download value is stored as received, without the uri prefix.
        if (protobufBand.hasDownload()) {
            band.download = protobufBand.getDownload();
        }

        // playFile and downloadFile are applied after file and download, so they win when both
        // members of a pair are present.
        if (protobufBand.hasPlayFile()) {
            band.file = TextUtils.isNullOrEmpty(uri) ? Track.DEFAULT_URL : uri + protobufBand.getPlayFile();
        }

        if (protobufBand.hasDownloadFile()) {
            band.download = TextUtils.isNullOrEmpty(uri) ? Track.DEFAULT_URL : uri + protobufBand.getDownloadFile();
        }
    }

    /**
     * Starts with three empty bands, so the protobuf constructor can fill them in place and
     * parseJson can keep or replace them without null checks.
     */
    public Track() {
        lowBand = new Band();
        highBand = new Band();
        superBand = new Band();
    }

    /**
     * Bands the message lacks stay empty, and every present band uses the same track uri as its
     * prefix.
     */
    public Track(LZModelsPtlbuf.track track) {
        this();
        if (track.hasLowBand()) {
            fillBand(lowBand, track.getLowBand(), track.getUri());
        }

        if (track.hasHighBand()) {
            fillBand(highBand, track.getHighBand(), track.getUri());
        }

        if (track.hasSuperBand()) {
            fillBand(superBand, track.getSuperBand(), track.getUri());
        }
    }

    /**
     * A band key missing from jsonTrack leaves a fresh empty Band, not oldTrack's band. oldTrack
     * only supplies per-field fallbacks inside bands the JSON does contain: JSON with only
     * "lowBand" gives an empty highBand and superBand even if oldTrack had them filled.
     */
    public static Track parseJson(JSONObject jsonTrack, Track oldTrack) throws JSONException {
        Track track = new Track();
        if (jsonTrack.has("lowBand")) {
            track.lowBand = Band.parseJson(jsonTrack.getJSONObject("lowBand"), oldTrack != null ? oldTrack.lowBand : null);
        }
        if (jsonTrack.has("highBand")) {
            track.highBand = Band.parseJson(jsonTrack.getJSONObject("highBand"), oldTrack != null ? oldTrack.highBand : null);
        }
        if (jsonTrack.has("superBand")) {
            track.superBand = Band.parseJson(jsonTrack.getJSONObject("superBand"), oldTrack != null ? oldTrack.superBand : null);
        }
        return track;
    }

}
