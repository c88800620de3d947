/*
 * Tracks which lyric line playback is on and reports each line as it finishes. setLyric resets the
 * shared list and index, then parses a JSON array of timed lines that ends with a catch-all line.
 * updateProgress maps each progress value to a line by end time and, when playback moves forward
 * by exactly one line, tells the callback which line just ended.
 */
package com.dorvinia.cylavik.rtczego.EngineAdapter;

import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.rtczego.KTVApi.utils.log.ZegoLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LyricParser {
    private static final String TAG = "LyricParser";


    /**
     * Raw list of LyricLine in lyric order. After a non-empty setLyric it always ends with the
     * catch-all line, which findLineIndex relies on.
     */
    private final List lines = new ArrayList();
    private int currentLineIndex = 0;
    private ILyricParserCallback callback;

    private void notifyLineFinished(int lineIndex) {
        MethodTracer.i(70335);
        if (callback != null) {
            callback.onLyricLineFinished(lineIndex);
        }
        MethodTracer.o(70335);
    }

    private void clearLines() {
        MethodTracer.i(70337);
        lines.clear();
        currentLineIndex = 0;
        MethodTracer.o(70337);
    }

    /**
     * Returns the first line whose end time is at or after progress, assuming end times rise line
     * by line. With lines ending at 3000 and 6000 plus the catch-all, progress 2000 gives 0, 4500
     * gives 1 and 7000 gives 2. It returns -1 only when no boundary matches, and callers must
     * ensure lines is non-empty.
     */
    private int findLineIndex(int progress) {
        MethodTracer.i(70336);
        if (progress <= ((LyricLine)lines.get(0)).endTime) {
            MethodTracer.o(70336);
            return 0;
        }
        for (int i =1; i< lines.size(); i++) {
            LyricLine curLyricLine = (LyricLine) lines.get(i);
            LyricLine preLyricLine = (LyricLine)lines.get(i - 1);
            if (curLyricLine.endTime >= progress && preLyricLine.endTime < progress) {
                MethodTracer.o(70336);
                return i;
            }
        }

        MethodTracer.o(70336);
        return -1;
    }

    public interface ILyricParserCallback {
        void onLyricLineFinished(int lineIndex);
    }

    /**
     * A parse failure part way through keeps the lines already added and still adds the closing
     * line, so progress past the last parsed line maps to it.
     */
    private void parseLyricJson(String lyricJson) {
        MethodTracer.i(70338);
        try {
            JSONArray lyricArray = new JSONArray(lyricJson);
            for (int i = 0; i < lyricArray.length(); i++) {
                LyricLine lyricLine = new LyricLine();
                JSONObject lineObj = lyricArray.getJSONObject(i);
                lyricLine.index = i;
                lyricLine.content = lineObj.getString("content");
                lyricLine.beginTime = lineObj.getInt("begin_time");
                lyricLine.duration = lineObj.getInt("duration");
                lyricLine.endTime = lyricLine.beginTime + lyricLine.duration;
                lines.add(lyricLine);
            }
        }catch (Exception e) {
            ZegoLogger.error(TAG, "parseLyricJson failed, e: " + e.getMessage());
        }
        // Closing line that covers everything after the last lyric line
        LyricLine lyricLine = new LyricLine();
        lyricLine.content = "";
        lyricLine.beginTime = lines.isEmpty() ? 0 : ((LyricLine) lines.get(lines.size() - 1)).endTime;
        lyricLine.endTime = Integer.MAX_VALUE;
        lyricLine.duration = lyricLine.endTime - lyricLine.beginTime;
        lines.add(lyricLine);
        ZegoLogger.debug(TAG, "parseLyricJson lines count: " + lines.size());
        MethodTracer.o(70338);
    }

    private void updateCurrentLine(int progress) {
        MethodTracer.i(70334);
        int newLineIndex = findLineIndex(progress);
        if (newLineIndex == currentLineIndex) {
            MethodTracer.o(70334);
            return;
        }
        if (newLineIndex == currentLineIndex + 1) {
            notifyLineFinished(currentLineIndex);
        }
        currentLineIndex = newLineIndex;
        MethodTracer.o(70334);
    }

    public void setLyric(String lyricJson) {
        MethodTracer.i(70332);
        clearLines();
        if (TextUtils.isEmpty(lyricJson)) {
            MethodTracer.o(70332);
            return;
        }

        parseLyricJson(lyricJson);
        MethodTracer.o(70332);
    }

    public void setCallback(ILyricParserCallback callback) {
        this.callback = callback;
    }

    /**
     * Ignored until lyrics are set, and for zero or negative progress, so a reset to 0 never moves
     * the current line.
     */
    public void updateProgress(int progress) {
        MethodTracer.i(70333);
        if (lines.isEmpty()) {
            MethodTracer.o(70333);
            return;
        }
        if (progress <= 0) {
            MethodTracer.o(70333);
            return;
        }
        updateCurrentLine(progress);
        MethodTracer.o(70333);
    }


    public static class LyricLine {
        int index;
        private String content;
        private int beginTime;
        private int duration;
        private int endTime;
        List<LyricWord> words = new ArrayList<>();

    }

    public static class LyricWord {
    }
}
