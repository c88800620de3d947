package com.tellato.utilities.qospannel;

/**
 * Where in the video path a {@link com.tellato.utilities.qospannel.entity.VideoInfo} was measured.
 */
public enum VideoStage {
    VideoStageCapturer,
    VideoStageEncoder,
    VideoStageDecoder,
    VideoStageRender
}
