/*
 * Runs three checks of the WeChat share module. The first loads the moments proxy through
 * ShareProxyProvider, polling the main looper until the load callback fires. It then shares text
 * through that proxy with no WeChat app installed and expects one failure. The second builds a
 * music request without thumbnail data and reads what reaches the finish callback. The third saves
 * a bitmap under a directory that does not exist and expects a null path.
 */
package com.zentezo.component.share.sharesdk.weixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import com.zentezo.component.share.lzsharebase.ShareProxyProvider;
import com.zentezo.component.share.lzsharebase.bean.LzTextKeyShare;
import com.zentezo.component.share.lzsharebase.constant.PlatformType;
import com.zentezo.component.share.lzsharebase.interfaces.IPlatform;
import com.zentezo.component.share.lzsharebase.interfaces.OnShareCallback;
import com.zentezo.component.share.lzsharebase.utils.ShareBitmapUtils;
import com.zentezo.component.share.sharesdk.weixin.bean.WXMusicBean;
import com.zentezo.component.share.sharesdk.weixin.builder.WXMusicBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Sharing to WeChat moments: the share env config (test fixture SHARE_Config) loads the WeChat
 * proxy for the moments scene; a text share without the WeChat app fails through the caller's
 * callback with the "not installed" message, on the moments platform.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeiXinShareProxyTest {

    @Test
    public void textShareToMomentsWithoutWechatFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<Boolean> loaded = new ArrayList<>();
        // loadProxy takes a Kotlin function, so the Java lambda has to return Unit.INSTANCE.
        ShareProxyProvider.INSTANCE.loadProxy(app, PlatformType.SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS, result -> {
            loaded.add(result);
            return Unit.INSTANCE;
        });
        // Polls up to 250 rounds, 20 ms apart (about 5 seconds), idling the main looper each
        // round; the sleep gives work off the main thread time to post its result.
        for (int i = 0; i < 250 && loaded.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Exactly one load callback is expected, and the proxy for that platform must now count as
        // initialised.
        assertEquals(1, loaded.size());
        assertTrue(ShareProxyProvider.INSTANCE.checkIsInitProxy(PlatformType.SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS));

        final List<String> failures = new ArrayList<>();
        // Every outcome is recorded, so a success or cancel would add an extra entry and fail the
        // count.
        OnShareCallback callback = new OnShareCallback() {
            @Override
            public void onShareSucceeded(int platform, String result) {
                failures.add("succeeded");
            }

            @Override
            public void onShareCanceled(int platform, String result) {
                failures.add("canceled");
            }

            @Override
            public void onShareFailed(int platform, String result) {
                failures.add(platform + ":" + result);
            }
        };
        LzTextKeyShare text = new LzTextKeyShare();
        text.setText("hello moments");
        IPlatform moments = ShareProxyProvider.INSTANCE.getProxy(PlatformType.SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS);
        // The looper is not idled after the share, so the failure must reach the callback
        // synchronously.
        moments.shareText(app, text, callback);

        assertEquals(1, failures.size());
        // The expected entry is the platform id, a colon, then the not-installed string from the
        // share SDK's resources.
        assertEquals(PlatformType.SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS + ":" + app.getString(com.zentezo.component.share.lzsharesdk.R.string.lz_share_weixin_no_install),
                failures.get(0));
    }

    @Test
    public void musicShareWithoutThumbnailFinishesWithTheError() {
        WXMusicBean music = new WXMusicBean();
        music.setMusicUrl("https://example.com/song.mp3");
        final List<Object> finished = new ArrayList<>();
        // Only the music URL is set, so the thumbnail data is missing; finished::add records
        // whatever the builder finishes with.
        WXMusicBuilder.INSTANCE.makeMusicReq(music, "session", finished::add);
        // Idling the main looper before the check means a finish posted there is counted too.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, finished.size());
        // The exact error text the builder passes on when the thumbnail data is null.
        assertEquals("makeMusicReq error thumbData is NUll", finished.get(0));
    }

    @Test
    public void imageThatCannotBeSavedGivesNoPath() {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // no-such-dir is never created here, and the test expects saveBitmap to return null rather
        // than create it.
        String out = new File(new File(app.getCacheDir(), "no-such-dir"), "share.png").getPath();

        assertNull(ShareBitmapUtils.INSTANCE.saveBitmap(bitmap, out));
    }
}
