/*
 * Reassembles lyrics sent as JSON messages and reports them to a LyricsObserver. parse accepts
 * either a message with lyrType at the top level or one wrapping it in the ext string of a
 * one-element sci array, and dispatchLyrType sends type 0 to packet reassembly and type 1 to line
 * sync. Packets are stored per session and line, and each finished line is Base64-decoded to UTF-8
 * text. Once every line of the session is complete, the whole text is delivered once. Line sync
 * messages report timing, plus that line's text when its line entry exists.
 */
package com.dorvinia.cylavik.liveinteractive.internal;

import android.util.Base64;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LyricsParser {
    // lyrics storage
    private LyricsSession session;
    private LyricsObserver observer;
    /**
     * Stops the full text from being delivered more than once per session; cleared whenever a new
     * session id is seen.
     */
    boolean lyricsDelivered = false;
    // complete lyrics data storage
    private static class LyricsSession {
        String sessionId = "";
        long uid = 0;
        int lineCount = 0;
        /**
         * Keyed by line sequence number; building the full text expects keys 0 to lineCount-1.
         */
        Map<Integer, LyricsLine> lines = new HashMap<>();
    }

    // single line lyrics structure
    private static class LyricsLine {
        int packetCount;
        /**
         * Keyed by packet sequence; a repeated sequence number overwrites instead of adding, so a
         * line completes only when the distinct sequences reach packetCount.
         */
        Map<Integer, String> packets = new HashMap<>();
        String text = "";
    }

    // define observer interface
    public interface LyricsObserver {
        void onLyricsParsed(long mUid, int type, int lineSeq, int offsetMs, String sessionId, String value);
    }

    /**
     * Returns true when a message was dispatched, and false for null or empty input, a null
     * observer, or JSON that matches neither shape; the observer is kept for later callbacks.
     */
    public boolean parse(String json, LyricsObserver observer) {
        MethodTracer.i(86861);
        if (json == null || json.isEmpty() || observer == null) {
            MethodTracer.o(86861);
            return false;
        }
        this.observer = observer;
        try
        {
            // Any JSON or runtime error here, including one thrown while dispatching, is logged
            // and the code falls through to the wrapped form.
            JSONObject message = new JSONObject(json);
            if (message.has("lyrType")) {
                dispatchLyrType(message);
                MethodTracer.o(86861);
                return true;
            }
        } catch (JSONException e) {
            AVLog.error("LyricsParser", "lyrics parse json error:" + e);
        } catch (RuntimeException e) {
            AVLog.error("LyricsParser", "lyrics parse runtime error:" + e);
        }
        try
        {
            // Wrapped form: sci must hold exactly one element whose ext value, turned into a
            // string, is itself a JSON object; any exception returns false.
            JSONObject message = new JSONObject(json);
            if (message.has("sci")) {
                JSONArray sciArray = message.getJSONArray("sci");
                if (sciArray.length() != 0)
                {
                    if (sciArray.length() == 1) {
                        JSONObject fourthLevel = sciArray.getJSONObject(0);
                        if (fourthLevel.has("ext")) {
                            String extValueStr = fourthLevel.get("ext").toString();
                            if (!extValueStr.isEmpty()) {
                                JSONObject eachItem = new JSONObject(extValueStr);
                                // True is returned even if ext lacks lyrType, since
                                // dispatchLyrType then does nothing.
                                dispatchLyrType(eachItem);
                            }
                            else {
                                MethodTracer.o(86861);
                                return false;
                            }
                        }
                        else {
                            MethodTracer.o(86861);
                            return false;
                        }

                    } else {
                        MethodTracer.o(86861);
                        return false;
                    }
                }
                else {
                    MethodTracer.o(86861);
                    return false;
                }
            }
            else {
                MethodTracer.o(86861);
                return false;
            }
        }
        catch (Exception e)
        {
            AVLog.error("LyricsParser", "lyrics parse json error:" + e);
            MethodTracer.o(86861);
            return false;
        }
        MethodTracer.o(86861);
        return true;
    }

    private void dispatchLyrType(JSONObject message) {
        MethodTracer.i(86860);
        if (!message.has("lyrType")) {
            MethodTracer.o(86860);
            return ;
        }
        // Types other than 0 and 1 are ignored, although the session is still created.
        int lyrType = message.optInt("lyrType");
        if (session == null) {
            session = new LyricsSession();
        }
        if (lyrType == 0) {
            onLyricPacket(message);
        } else if (lyrType == 1) {
            onLyricLineSync(message);
        }
        MethodTracer.o(86860);
    }

    // lyric text transmission processing
    private void onLyricPacket(JSONObject json) {
        MethodTracer.i(86862);
        // Missing fields come back as 0 or an empty string from the opt getters.
        long uid = json.optLong("uid");
        String sessionId = json.optString("sid");
        int lineCount = json.optInt("lineCnt");
        int lineSeq = json.optInt("lineSeq");
        int packetCount = json.optInt("pktCnt");
        int packetSeq = json.optInt("pktSeq");
        String lyr = json.optString("lyr");
        // 1. verify session
        if (session == null || !session.sessionId.equals(sessionId)) {
            // A new session id discards all stored lines and allows delivery again.
            lyricsDelivered = false;
            session.sessionId = sessionId; session.uid = uid; session.lines.clear();
            session.lineCount = lineCount;
        }
        // 2. get or create line structure
        LyricsLine line = session.lines.get(lineSeq);
        if (line == null) {
            line = new LyricsLine();
            session.lines.put(lineSeq, line);
        }
        // 3. store packet data
        line.packetCount = packetCount;
        line.packets.put(packetSeq, lyr);
        // 4. assemble packets when all packets for a line arrive
        if (line.packets.size() == packetCount) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < packetCount; i++) {
                builder.append(line.packets.get(i));
            }
            // remove illegal characters and supplement padding
            StringBuilder base64Str = new StringBuilder(builder
                    .toString()
                    .replaceAll("[^A-Za-z0-9+/=]", ""));
            // ensure padding length is integer multiples of 4
            while (base64Str.length() % 4 != 0) {
                base64Str.append("=");
            }
            byte[] array = Base64.decode(base64Str.toString(), Base64.DEFAULT);
            line.text = new String(array, StandardCharsets.UTF_8);
            // 5. check for complete lyrics
            if (session.lines.size() == lineCount && allLinesComplete() && observer != null && !lyricsDelivered)
            {
                lyricsDelivered = true;
                StringBuilder fullText = new StringBuilder();
                // Each line's text is followed by a newline and a carriage return; requireNonNull
                // throws if any sequence from 0 to size-1 is absent.
                for (int i = 0; i < session.lines.size(); i++) {
                    LyricsLine lineItem = session.lines.get(i);
                    Objects.requireNonNull(lineItem);
                    fullText.append(lineItem.text).append("\n\r");
                }
                // Type 1 carries the full text, with lineCount in the line position and an offset
                // of 0.
                observer.onLyricsParsed(session.uid, 1, lineCount, 0, sessionId, fullText.toString());
            }
        }
        MethodTracer.o(86862);
    }
    /**
     * True when each stored line holds as many packets as its last stated packetCount, and also
     * true when there are no lines.
     */
    private boolean allLinesComplete() {
        for (LyricsLine l : session.lines.values()) {
            if (l.packets.size() != l.packetCount) return false;
        }
        return true;
    }
    // sliced lyric sync processing
    private void onLyricLineSync(JSONObject json) {
        MethodTracer.i(86865);
        String sessionId = json.optString("sid");
        // Sync messages name the line lineNum, not lineSeq.
        int lineSeq = json.optInt("lineNum");
        long offsetMs = json.optLong("offsetMs");
        long uid = json.optLong("uid");
        // callback to upper layer
        if (observer != null) observer.onLyricsParsed(uid, 2, lineSeq, (int)offsetMs, sessionId, "");
        // verify session and line number
        if (session == null || !session.sessionId.equals(sessionId)) {
            MethodTracer.o(86865);
            return;
        }
        LyricsLine line = session.lines.get(lineSeq);
        if (line == null || line.text == null) {
            MethodTracer.o(86865);
            return;
        }
        // callback to upper layer
        if (observer != null) observer.onLyricsParsed(uid, 0, lineSeq, (int)offsetMs, sessionId, line.text);
        MethodTracer.o(86865);
    }
}
