/*
 * Converts a ZGKTVPitch response into DolphinCommonUIPitchData entries and hands out builders for
 * ZegoPitchViewUIConfig. The two-argument parsePitch copies every non-null segment. The ranged
 * parsePitch keeps only segments that overlap a time window and trims them to it.
 * parseAccompanimentClipPitch shifts a clip window by an offset and then delegates to the ranged
 * parser. Each parser returns a new list, possibly empty and never null, in the input's segment
 * order. The builder holds default colors and sizes, which build copies into a fresh config.
 */
package com.zentezo.bizarch.dolphin.commonui.pitchview.zego;

import android.graphics.Color;

import com.zentezo.bizarch.dolphin.commonui.pitchview.model.DolphinCommonUIPitchData;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.ArrayList;
import java.util.List;

public class ZegoPitchViewHelper {

    /**
     * Each call returns a new builder with all defaults, so settings never carry over between
     * callers.
     */
    public static ZegoPitchViewUIConfigBuilder getConfigBuilder() {
        MethodTracer.i(67398);
        ZegoPitchViewUIConfigBuilder builder = new ZegoPitchViewUIConfigBuilder();
        MethodTracer.o(67398);
        return builder;
    }

    public static List<DolphinCommonUIPitchData> parsePitch(ZGKTVPitch zgktvPitch) {
        MethodTracer.i(67395);
        List<DolphinCommonUIPitchData> pitchDataList = new ArrayList<>();
        // A null response, a nonzero code, or missing data or pitch list all yield an empty list.
        if (zgktvPitch != null && zgktvPitch.getCode() == 0) {
            if (zgktvPitch.getData() != null && zgktvPitch.getData().getPitch() != null) {
                for (ZGKTVPitch.DataModel.PitchModel pitchModel : zgktvPitch.getData().getPitch()) {
                    if (pitchModel != null) {
                        // Values are copied unchanged, passed to the constructor in the order
                        // begin time, duration, value.
                        pitchDataList.add(new DolphinCommonUIPitchData(pitchModel.getBeginTime(), pitchModel.getDuration(), pitchModel.getValue()));
                    }
                }
            }
        }
        MethodTracer.o(67395);
        return pitchDataList;
    }

    public static List<DolphinCommonUIPitchData> parsePitch(long beginTime, long endTime, ZGKTVPitch zgktvPitch) {
        MethodTracer.i(67396);
        List<DolphinCommonUIPitchData> pitchDataList = new ArrayList<>();
        if (zgktvPitch != null && zgktvPitch.getCode() == 0) {
            if (zgktvPitch.getData() != null && zgktvPitch.getData().getPitch() != null) {
                for (ZGKTVPitch.DataModel.PitchModel pitchModel : zgktvPitch.getData().getPitch()) {
                    // A segment is kept when it overlaps [beginTime, endTime); one that only
                    // touches an edge, such as ending exactly at beginTime, is dropped.
                    if (pitchModel != null &&
                            (pitchModel.getBeginTime() + pitchModel.getDuration() > beginTime) &&
                            (pitchModel.getBeginTime() < endTime)) {
                        long realBeginTime = pitchModel.getBeginTime();
                        long realDuration = pitchModel.getDuration();
                        // The start is trimmed first because the end check below uses the adjusted
                        // begin time. Example with window 1000–5000: a segment at 800 lasting 500
                        // becomes begin 1000, duration 300.
                        if (realBeginTime < beginTime) {
                            realDuration = realDuration - (beginTime - realBeginTime);
                            realBeginTime = beginTime;
                        }
                        // With the same window, a segment at 4800 lasting 500 ends at 5300, so its
                        // duration becomes 5000 - 4800 = 200. A segment at 500 lasting 6000 is
                        // trimmed at both ends, to begin 1000 and duration 4000.
                        if (realBeginTime + realDuration > endTime) {
                            realDuration = endTime - realBeginTime;
                        }
                        // Only timing is clipped; the pitch value passes through as it is.
                        pitchDataList.add(new DolphinCommonUIPitchData(realBeginTime, realDuration, pitchModel.getValue()));
                    }
                }
            }
        }
        MethodTracer.o(67396);
        return pitchDataList;
    }

    public static List<DolphinCommonUIPitchData> parseAccompanimentClipPitch(long clipBeginTime, long clipEndTime, long accompanimentBeginTime
            , long accompanimentRealBeginTime, ZGKTVPitch zgktvPitch) {
        MethodTracer.i(67397);
        // Moves the clip window onto the pitch data's timeline by adding accompanimentBeginTime -
        // accompanimentRealBeginTime. Example: a clip of 2000–6000 with 10000 and 9000 becomes
        // 3000–7000, and the returned segments keep these shifted times rather than clip-relative
        // ones.
        clipBeginTime = clipBeginTime + accompanimentBeginTime - accompanimentRealBeginTime;
        // The end is shifted by the same offset as the start.
        clipEndTime = clipEndTime + accompanimentBeginTime - accompanimentRealBeginTime;
        List<DolphinCommonUIPitchData> list = parsePitch(clipBeginTime, clipEndTime, zgktvPitch);
        MethodTracer.o(67397);
        return list;
    }

    public static class ZegoPitchViewUIConfigBuilder {

        /**
         * These defaults apply when no setter is called; the color strings are parsed each time a
         * builder is created.
         */
        private int standardPitchColor = Color.parseColor("#FF5D3B94");
        private int hitPitchColor = Color.parseColor("#FF3751");
        private int hitPitchBorderColor = Color.parseColor("#B3FFFFFF");
        private float hitPitchBorderWidthDp = 0F;
        private float pitchBarHeightDp = 0F;
        private boolean showPitchIndicator = true;
        private int pitchIndicatorColor = Color.parseColor("#FFFFFF");
        private int staffColor = Color.parseColor("#33FFFFFF");
        private int verticalLineColor = Color.parseColor("#FFA87BF1");
        private int scoreTextColor = Color.WHITE;

        public ZegoPitchViewUIConfigBuilder() {
        }

        public ZegoPitchViewUIConfig build() {
            MethodTracer.i(67362);
            // Every field is copied into a new config, so one builder can produce several configs,
            // and later setter calls do not alter configs already built.
            ZegoPitchViewUIConfig zegoPitchViewUIConfig = new ZegoPitchViewUIConfig();
            zegoPitchViewUIConfig.setStandardPitchColor(standardPitchColor);
            zegoPitchViewUIConfig.setHitPitchColor(hitPitchColor);
            zegoPitchViewUIConfig.setHitPitchBorderColor(hitPitchBorderColor);
            zegoPitchViewUIConfig.setHitPitchBorderWidthDp(hitPitchBorderWidthDp);
            zegoPitchViewUIConfig.setPitchBarHeightDp(pitchBarHeightDp);
            zegoPitchViewUIConfig.setShowPitchIndicator(showPitchIndicator);
            zegoPitchViewUIConfig.setPitchIndicatorColor(pitchIndicatorColor);
            zegoPitchViewUIConfig.setStaffColor(staffColor);
            zegoPitchViewUIConfig.setVerticalLineColor(verticalLineColor);
            zegoPitchViewUIConfig.setScoreTextColor(scoreTextColor);
            MethodTracer.o(67362);
            return zegoPitchViewUIConfig;
        }

        /**
         * The setters do no validation and return this, so calls can be chained before build.
         */
        public ZegoPitchViewUIConfigBuilder setHitPitchBorderColor(int hitPitchBorderColor) {
            this.hitPitchBorderColor = hitPitchBorderColor;
            return this;
        }

        public ZegoPitchViewUIConfigBuilder setHitPitchBorderWidthDp(float hitPitchBorderWidthDp) {
            this.hitPitchBorderWidthDp = hitPitchBorderWidthDp;
            return this;
        }

        public ZegoPitchViewUIConfigBuilder setHitPitchColor(int hitPitchColor) {
            this.hitPitchColor = hitPitchColor;
            return this;
        }

        public ZegoPitchViewUIConfigBuilder setPitchBarHeightDp(float pitchBarHeightDp) {
            this.pitchBarHeightDp = pitchBarHeightDp;
            return this;
        }

        public ZegoPitchViewUIConfigBuilder setPitchIndicatorColor(int pitchIndicatorColor) {
            this.pitchIndicatorColor = pitchIndicatorColor;
            return this;
        }

        public ZegoPitchViewUIConfigBuilder setScoreTextColor(int scoreTextColor) {
            this.scoreTextColor = scoreTextColor;
            return this;
        }

        public ZegoPitchViewUIConfigBuilder setShowPitchIndicator(boolean showPitchIndicator) {
            this.showPitchIndicator = showPitchIndicator;
            return this;
        }

        public ZegoPitchViewUIConfigBuilder setStaffColor(int staffColor) {
            this.staffColor = staffColor;
            return this;
        }

        public ZegoPitchViewUIConfigBuilder setStandardPitchColor(int standardPitchColor) {
            this.standardPitchColor = standardPitchColor;
            return this;
        }

        public ZegoPitchViewUIConfigBuilder setVerticalLineColor(int verticalLineColor) {
            this.verticalLineColor = verticalLineColor;
            return this;
        }
    }
}
