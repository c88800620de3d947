/*
 * Opens an audio source with Android's MediaExtractor and finds the first track whose MIME type
 * starts with "audio/". It returns that track's channel count, sample rate and a short format
 * label as strings, in a map keyed by the three public constants. getAudioInfo does the work and
 * calls getFormatDescription to turn the MIME type into the label. The extractor is released in
 * finally whenever it was created.
 */
package io.rong.common;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import io.rong.push.common.RLog;

import java.util.HashMap;
import java.util.Map;

public class AudioInfoUtils {

    private static final String TAG = "AudioInfoUtils";

    /**
     * Map keys returned by getAudioInfo; values are strings, so callers must parse the numbers
     * back.
     */
    public static final String KEY_CHANNELS = "channels";
    public static final String KEY_SAMPLE_RATE = "sampleRate";
    public static final String KEY_FORMAT = "format";

    /** Reads channel count, sample rate and format of the first audio track; null if none or on error. */
    public static Map<String, String> getAudioInfo(
            @NonNull Context context, @NonNull Uri uri) {
        MethodTracer.i(98145);
        MediaExtractor mediaExtractor = null;
        try {
            mediaExtractor = new MediaExtractor();
            // The URI goes to the extractor together with the Context on every version, so
            // content URIs can be read as well as file paths.
            mediaExtractor.setDataSource(context, uri, null);

            // Only the first audio track counts: the method returns from inside the loop, and if
            // no track matches it falls through to return null.
            for (int i = 0; i < mediaExtractor.getTrackCount(); ++i) {
                MediaFormat mediaFormat = mediaExtractor.getTrackFormat(i);
                String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    Map<String, String> info = new HashMap<>();

                    if (mediaFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
                        info.put(KEY_CHANNELS, String.valueOf(mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)));
                    } else {
                        // A missing key yields "0" rather than leaving the entry out, so all three
                        // keys are present in every non-null result.
                        info.put(KEY_CHANNELS, String.valueOf(0));
                    }

                    if (mediaFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
                        info.put(KEY_SAMPLE_RATE, String.valueOf(mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)));
                    } else {
                        info.put(KEY_SAMPLE_RATE, String.valueOf(0));
                    }

                    info.put(KEY_FORMAT, getFormatDescription(mime));
                    return info;
                }
            }
        } catch (Exception e) {
            // Any failure, such as an unreadable URI, is logged and ends in the null return below,
            // the same result as a source with no audio track.
            RLog.e(TAG, "error reading audio file: " + e);
        } finally {
            if (mediaExtractor != null) {
                mediaExtractor.release();
            }
            MethodTracer.o(98145);
        }

        return null;
    }

    private static String getFormatDescription(String mime) {
        MethodTracer.i(98146);
        if (mime == null) {
            MethodTracer.o(98146);
            return "Unknown";
        }
        // All four AAC MIME types collapse to "aac". Other types pass through with the substring
        // "audio/unknown" removed, so "audio/mpeg" stays "audio/mpeg" and "audio/unknown" becomes
        // an empty string.
        switch (mime) {
            case "audio/aac":
                MethodTracer.o(98146);
                return "aac";
            case "audio/aac-adts":
                MethodTracer.o(98146);
                return "aac";
            case "audio/mp4a-latm":
                MethodTracer.o(98146);
                return "aac";
            case "audio/mp4":
                MethodTracer.o(98146);
                return "aac";
            default:
                String description = mime.replace("audio/unknown", "");
                MethodTracer.o(98146);
                return description;
        }
    }
}
