package im.zego.zegoexpress.internal;

import static org.junit.Assert.assertEquals;

import im.zego.zegoexpress.ZegoGlUtils;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.Buffer;

/** A GL context may share only another engine-made GL helper's context; any other kind is refused. */
@RunWith(RobolectricTestRunner.class)
public class ZegoGlUtilsInternalImplTest {

    /** A GL helper not made by the engine. */
    private static class OtherGlUtils extends ZegoGlUtils {
        @Override public ZegoGlStatus createContext(ZegoGlUtils shared, boolean clearColor) { return null; }
        @Override public void destroyContext() { }
        @Override public ZegoGlStatus createWindowSurface(Object surface, int width, int height) { return null; }
        @Override public void destroyWindowSurface() { }
        @Override public void setCropMode(int cropMode) { }
        @Override public void setRotation(int rotation) { }
        @Override public void enableMirror(boolean enable) { }
        @Override public int getOesTexture() { return 0; }
        @Override public ZegoGlStatus makeCurrent() { return null; }
        @Override public int drawOesToTexture(int id, float[] m, int w, int h) { return 0; }
        @Override public ZegoGlStatus drawOesToSurface(int id, float[] m, int w, int h, long t) { return null; }
        @Override public ZegoGlStatus drawTextureToSurface(int id, int w, int h, long t) { return null; }
        @Override public ZegoGlStatus drawRgbToSurface(Buffer b, int w, int h, int s) { return null; }
        @Override public ZegoGlStatus drawYuvToSurface(Buffer[] p, int w, int h, int[] s, ZegoVideoFrameFormat f) { return null; }
    }

    @Test
    public void sharingAForeignHelpersContextIsRefused() {
        ZegoGlUtils glUtils = ZegoGlUtilsInternalImpl.createGlUtils();
        assertEquals(ZegoGlUtils.ZegoGlStatus.INVALID_PARAM, glUtils.createContext(new OtherGlUtils(), false));
        ZegoGlUtilsInternalImpl.destroyGlUtils(new OtherGlUtils());
        ZegoGlUtilsInternalImpl.destroyGlUtils(glUtils);
    }
}
