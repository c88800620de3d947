/*
 * Holds video pipeline statistics for one stage and formats them as an indented text block whose
 * content depends on that stage. Capture and render stages print only resolution and frame rate.
 * Encoder and decoder stages add the codec name, bitrate, processing time and network figures. The
 * stage must be set before description is called, because a switch on a null enum throws
 * NullPointerException. Quantizer average, target bitrate and bandwidth prediction are printed
 * only for the encoder stage.
 */
package com.tellato.utilities.qospannel.entity;

import com.tellato.utilities.qospannel.VideoStage;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class VideoInfo {
    int width;
    int height;
    int fps;
    int encoderTimeMs;
    int decoderTimeMs;
    int bitrate;
    int bwpredict;
    int rtt;
    int loss;
    int qpAvg;
    //VideoStageCapturer VideoStageEncoder VideoStageDecoder VideoStageRender
    VideoStage stage;
    String codecName;
    /**
     * Printed only for the encoder stage, where it is divided by 1024 in the same way as bitrate.
     */
    int targetBitrate;

    public String description(){
        MethodTracer.i(83272);
        StringBuffer buf = new StringBuffer();
        // Set only by the encoder and decoder cases; it stays empty for the other stages, which
        // never print it.
        String codecString = "";
        buf.append("视频");
        switch (stage){
            case VideoStageCapturer:
                buf.append("采集");
                break;
            case VideoStageEncoder:
                buf.append("编码");
                codecString = "编码器";
                break;
            case VideoStageDecoder:
                buf.append("解码");
                codecString = "解码器";
                break;

            case VideoStageRender:
                buf.append("渲染");
                break;
        }
        buf.append("\n");
        buf.append("\t\t\t\t");
        buf.append("信息: ");
        buf.append(width);
        buf.append(" x ");
        buf.append(height);
        buf.append(" @ ");
        buf.append(fps);
        buf.append(" fps");
        // The average quantizer is added to the resolution line only when encoding, for example
        // 1280 x 720 @ 30 fps, 28 qp.
        if (stage == VideoStage.VideoStageEncoder ) {
            buf.append(", ");
            buf.append(qpAvg);
            buf.append(" qp");
        }
        buf.append("\n");

        // Capture and render stages skip this whole block, so their codec, bitrate, timing and
        // network fields are never printed.
        if (stage == VideoStage.VideoStageEncoder || stage == VideoStage.VideoStageDecoder) {
            buf.append("\t\t\t\t");
            int codecBitrate = bitrate;
            int codecTargetBitrate = targetBitrate;
            if (stage == VideoStage.VideoStageEncoder){
                // Encoder values are divided by 1024 with integer truncation before the kbps
                // label, while the decoder bitrate is printed unchanged. For example, an encoder
                // bitrate of 2048000 prints 2000 kbps and 1500 prints 1.
                codecBitrate = codecBitrate/1024;
                codecTargetBitrate = codecTargetBitrate/1024;
            }
            buf.append(codecString);
            buf.append(": ");
            buf.append(codecName);
            buf.append("\n");
            buf.append("\t\t\t\t");
            buf.append("码率: ");
            buf.append(codecBitrate);
            buf.append(" kbps");
            if (stage == VideoStage.VideoStageEncoder) {
                buf.append(" ( 目标码率 ");
                buf.append(codecTargetBitrate);
                buf.append(" kbps)");
            }
            buf.append("\n");
            buf.append("\t\t\t\t");
            // The decoder shows decoderTimeMs. Because of the enclosing check, the else branch can
            // only be the encoder, so it shows encoderTimeMs.
            if (stage == VideoStage.VideoStageDecoder) {
                buf.append("解码耗时: ");
                buf.append(decoderTimeMs);
                buf.append(" Ms");
            } else {
                buf.append("编码耗时: ");
                buf.append(encoderTimeMs);
                buf.append(" Ms");
            }
            buf.append("\n");
            buf.append("\t\t\t\t");
            if (stage == VideoStage.VideoStageEncoder) {
                buf.append("BWPredict: ");
                buf.append(bwpredict);
                buf.append(", ");
            }
            // rtt and loss are printed for both codec stages, with loss labelled lost.
            buf.append("rtt: ");
            buf.append(rtt);
            buf.append(", lost: ");
            buf.append(loss);
            buf.append("\n");
        }
        String ret = buf.toString();
        MethodTracer.o(83272);
        return ret;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getBwpredict() {
        return bwpredict;
    }

    public String getCodecName() {
        return codecName;
    }

    public int getDecoderTimeMs() {
        return decoderTimeMs;
    }

    public int getEncoderTimeMs() {
        return encoderTimeMs;
    }

    public int getFps() {
        return fps;
    }

    public int getHeight() {
        return height;
    }

    public int getLoss() {
        return loss;
    }

    public int getQpAvg() {
        return qpAvg;
    }

    public int getRtt() {
        return rtt;
    }

    public VideoStage getStage() {
        return stage;
    }

    public int getTargetBitrate() {
        return targetBitrate;
    }

    public int getWidth() {
        return width;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setBwpredict(int bwpredict) {
        this.bwpredict = bwpredict;
    }

    public void setCodecName(String codecName) {
        this.codecName = codecName;
    }

    public void setDecoderTimeMs(int decoderTimeMs) {
        this.decoderTimeMs = decoderTimeMs;
    }

    public void setEncoderTimeMs(int encoderTimeMs) {
        this.encoderTimeMs = encoderTimeMs;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLoss(int loss) {
        this.loss = loss;
    }

    public void setQpAvg(int qpAvg) {
        this.qpAvg = qpAvg;
    }

    public void setRtt(int rtt) {
        this.rtt = rtt;
    }

    public void setStage(VideoStage stage) {
        this.stage = stage;
    }

    public void setTargetBitrate(int targetBitrate) {
        this.targetBitrate = targetBitrate;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
