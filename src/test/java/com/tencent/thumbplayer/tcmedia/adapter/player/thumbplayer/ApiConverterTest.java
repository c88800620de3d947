package com.tencent.thumbplayer.tcmedia.adapter.player.thumbplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.tencent.thumbplayer.tcmedia.api.TPAudioAttributes;
import com.tencent.thumbplayer.tcmedia.api.TPPlayerMsg;
import com.tencent.thumbplayer.tcmedia.api.TPVideoFrameBuffer;
import com.tencent.thumbplayer.tcmedia.core.common.TPVideoFrame;
import com.tencent.thumbplayer.tcmedia.core.player.ITPNativePlayerMessageCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The native player's frames and messages become the API's: widths by aspect, times in ms. */
@RunWith(RobolectricTestRunner.class)
public class ApiConverterTest {

    @Test
    public void videoFrameIsWidenedByItsSampleAspectRatio() {
        TPVideoFrame frame = new TPVideoFrame();
        frame.width = 100;
        frame.height = 50;
        frame.sampleAspectRatioNum = 3;
        frame.sampleAspectRatioDen = 2;
        frame.ptsUs = 5_000_999L;

        TPVideoFrameBuffer buffer = ApiConverter.toVideoFrameBuffer(frame);

        assertEquals(100, buffer.srcWidth);
        assertEquals(150, buffer.dstWidth);
        assertEquals(50, buffer.dstHeight);
        assertEquals(5000L, buffer.ptsMs);
    }

    @Test
    public void seiDataIsCutToItsSizeAndSpecialTypesKept() {
        ITPNativePlayerMessageCallback.VideoSeiInfo sei = new ITPNativePlayerMessageCallback.VideoSeiInfo();
        sei.isSpecialType = true;
        sei.videoSeiType = 5;
        sei.dataSize = 2;
        sei.data = new byte[]{1, 2, 3, 4};

        TPPlayerMsg.TPVideoSeiInfo info = ApiConverter.toVideoSeiInfo(sei);

        assertEquals(5, info.videoSeiType);
        assertArrayEquals(new byte[]{1, 2}, info.seiData);
    }

    @Test
    public void onlyKnownAudioFlagsReachTheNativePlayer() {
        assertEquals(0x111, ApiConverter.toNativeAudioAttributes(new TPAudioAttributes(1, 2, 0x1111)).flags);
    }
}
