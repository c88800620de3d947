/*
 * Opens each debug or demo screen the way a user would: open() asks the host service for the debug
 * settings page, taps a row there and builds whichever activity the tap started, so every test
 * also checks the row's wiring. Each test then drives one screen and checks what it leaves behind:
 * a stored preference, stored splash ads, a shown dialog or toast, a started web page, an
 * animation error or Compose semantics. leave() resets the static state the tests touch after each
 * one.
 */
package com.dorvinia.cylavik.activities.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.commonbusiness.ad.models.db.SplashAdPreloadStorage;
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils;
import com.dorvinia.cylavik.page.json.WebViewActivity;
import com.dorvinia.cylavik.views.TestVapPagEffectActivity;
import com.zalnera.common.biz.share.ShareUnitTestActivity;
import com.zentezo.spider.ui.dialog.SpiderUiDialog;
import com.zentezo.walrus.bridge.listener.WalrusAnimListener;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.zentezo.zalnera.user.other.ui.activity.TestComposeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.MainLooperWait;

/**
 * The debug and demo screens that the debug settings page's rows open (the page itself: the host
 * service's gotoDebugSettingActivity): each opens from its row and does what it offers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DebugScreensTest {

    @Test
    public void pushRowPicksThePushChannelAndTellsToRestart() {
        ActivityController<DebugSettingPushActivity> push = open(R.id.debug_push_item, DebugSettingPushActivity.class);
        // Choosing the HuaWei entry stores push setting type 31, read back through
        // SharedPreferencesUtils, and finishes the screen.
        push.get().findViewById(R.id.tv_HuaWei).performClick();
        assertEquals(31, SharedPreferencesUtils.getPushSettingType());
        assertTrue(push.get().isFinishing());
        // The finishing screen is taken through pause, stop and destroy before the restart tip
        // toast is read.
        push.pause().stop().destroy();
        assertEquals(push.get().getString(R.string.debug_setting_push_type_tips), toastText());
    }

    @Test
    public void splashRowAddsTheTestAdDeletesItAndHasNoneToShow() {
        DebugTestSplashActivity splash = open(R.id.debug_splash, DebugTestSplashActivity.class).get();
        // Add stores exactly one splash ad record, delete removes every stored record, and show
        // with nothing stored toasts instead of showing an ad.
        splash.findViewById(R.id.btnAdd).performClick();
        List<?> stored = SplashAdPreloadStorage.getInstance().queryAll();
        assertEquals(1, stored.size());
        splash.findViewById(R.id.btnDelete).performClick();
        assertTrue(SplashAdPreloadStorage.getInstance().queryAll().isEmpty());
        splash.findViewById(R.id.btnShow).performClick();
        assertEquals("无开屏广告可用", toastText());
    }

    @Test
    public void standardUiRowShowsTheConfirmDialog() {
        StandardUITestActivity ui = open(R.id.debug_standardui, StandardUITestActivity.class).get();
        ui.findViewById(R.id.titleAndTwoBtn).performClick();
        // Idling runs the pending fragment transaction, so the dialog fragment is attached and its
        // dialog created.
        ShadowLooper.idleMainLooper();
        SpiderUiDialog dialog = null;
        // Scans every fragment and keeps the last SpiderUiDialog; null afterwards means the tap
        // showed none.
        for (Fragment f : ui.getSupportFragmentManager().getFragments()) {
            if (f instanceof SpiderUiDialog) dialog = (SpiderUiDialog) f;
        }
        assertNotNull(dialog);
        // Collects the text of every TextView in the dialog window. The list is also the failure
        // message, so a mismatch shows what was there.
        List<String> texts = texts(dialog.getDialog().getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("提示"));
        assertTrue(texts.toString(), texts.contains("你的审核信息已经提交，审核结果会再3-5个工作日内完成。"));
        assertTrue(texts.toString(), texts.contains("取消"));
    }

    @Test
    public void webRowOpensTheTypedAddressAndKeepsItForTheNextOpening() {
        WebTestActivity web = open(R.id.debug_web_item, WebTestActivity.class).get();
        ((SearchView) web.findViewById(R.id.searchView)).setQuery("example.org/page", true);
        Intent page = shadowOf(web).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://example.org/page", page.getStringExtra(WebViewActivity.URL));
        assertEquals("http://example.org/page", page.getStringExtra(WebViewActivity.TITLE));

        // A second opening lists the address just submitted: the history lives in the static
        // DebugUtil.urlHistory, which leave() clears.
        WebTestActivity again = open(R.id.debug_web_item, WebTestActivity.class).get();
        ListView history = again.findViewById(R.id.listView);
        assertEquals(1, history.getAdapter().getCount());
        shadowOf(history).performItemClick(0);
        Intent reopened = shadowOf(again).getNextStartedActivity();
        assertEquals("http://example.org/page", reopened.getStringExtra(WebViewActivity.URL));
        // Reopening from history passes the same url but an empty title.
        assertEquals("", reopened.getStringExtra(WebViewActivity.TITLE));
    }

    @Test
    public void vapRowHandsItsAssetToTheWalrusView() {
        TestVapPagEffectActivity vap = open(R.id.debug_switch_flutter_test, TestVapPagEffectActivity.class).get();
        // Records events in order: a start adds the marker "started" and an error adds its
        // message. The assertion below reads the first entry, so it fails with whichever event
        // came first.
        List<String> errors = new ArrayList<>();
        ((WalrusAnimView) vap.findViewById(R.id.vapPagTest)).setAnimListener(new WalrusAnimListener() {
            @Override public void onAnimationStart() { errors.add("started"); }
            @Override public void onAnimationEnd() { }
            @Override public void onError(String message) { errors.add(message); }
            @Override public void onAnimationCancel() { }
            @Override public void onReplayRepeat(String originParams) { }
            @Override public void onReplayEnd() { }
        });
        vap.findViewById(R.id.play).performClick();
        // the build ships no assets/svga/video.mp4: copying it out of the assets fails, and that is reported
        String error = MainLooperWait.INSTANCE.idleUntil(() -> errors.isEmpty() ? null : errors.get(0));
        // The reported error ends with the asset path that could not be copied, svga/video.mp4.
        assertTrue(error, error.endsWith(" assert file copy error!!,reason:svga/video.mp4"));
    }

    @Test
    public void shareRowsShareThroughThePlatformAndShowItsAnswer() {
        ShareUnitTestActivity share = open(R.id.debug_share, ShareUnitTestActivity.class).get();
        // no WeChat app on this host: the WeChat text share fails, and the page says so
        share.findViewById(R.id.share_unit_test_wechat_share_text_btn).performClick();
        // idleUntil keeps idling until the latest toast's text is non-null, then returns it.
        assertEquals("分享文字失败了", MainLooperWait.INSTANCE.idleUntil(ShadowToast::getTextOfLatestToast));
    }

    @Test
    public void composeRowShowsTheSampleAndTheImageTapEnablesTheButton() {
        TestComposeActivity compose = open(R.id.test_compose, TestComposeActivity.class).get();
        // Idling lets the first composition finish so the semantics tree is populated.
        ShadowLooper.idleMainLooper();
        List<SemanticsNode> nodes = nodes(((ViewRootForTest) composeRoot(compose.getWindow().getDecorView()))
                .getSemanticsOwner().getUnmergedRootSemanticsNode(), new ArrayList<>());
        SemanticsNode button = withText(nodes, "测试按钮");
        assertNotNull(withText(nodes, "测试"));
        assertNotNull(withText(nodes, "hello world"));
        assertTrue(button.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
        // the image: the clickable node after the icon text
        SemanticsNode image = nodes.get(nodes.indexOf(withText(nodes, "hello world")) + 1);
        // Invokes the image's onClick semantics action directly, as a tap would.
        image.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        ShadowLooper.idleMainLooper();
        // The tree is read again after idling because the earlier node list reflects the state
        // before the click. The button no longer carries the Disabled property.
        nodes = nodes(((ViewRootForTest) composeRoot(compose.getWindow().getDecorView()))
                .getSemanticsOwner().getUnmergedRootSemanticsNode(), new ArrayList<>());
        assertFalse(withText(nodes, "测试按钮").getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
    }

    /** The clickable node that holds the text (the button merges its label). */
    private static SemanticsNode withText(List<SemanticsNode> nodes, String text) {
        // Stops at the first node whose text is exactly one string equal to text. It returns that
        // node's parent when the parent is clickable, else the node itself, and null when no node
        // matches.
        for (SemanticsNode n : nodes) {
            List<AnnotatedString> t = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getText());
            if (t != null && t.size() == 1 && t.get(0).getText().equals(text)) {
                SemanticsNode parent = n.getParent();
                return parent != null && parent.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) ? parent : n;
            }
        }
        return null;
    }

    /**
     * Depth-first, each node before its children, in the order getChildren returns them.
     */
    private static List<SemanticsNode> nodes(SemanticsNode n, List<SemanticsNode> into) {
        into.add(n);
        for (SemanticsNode c : n.getChildren()) nodes(c, into);
        return into;
    }

    /**
     * Depth-first search of the view tree for the first view implementing ViewRootForTest; null
     * when the tree has none.
     */
    private static View composeRoot(View v) {
        if (v instanceof ViewRootForTest) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = composeRoot(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * The host is a bare FragmentActivity. The settings page and the target screen are built from
     * the intents actually started, and the assertion fails early if the row leads elsewhere. The
     * controller is returned set up, so a caller can drive the rest of the lifecycle.
     */
    private static <T extends Activity> ActivityController<T> open(int row, Class<T> screen) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ModuleServiceUtil.HostService.hostModuleService.gotoDebugSettingActivity(host);
        DebugSettingActivity settings = Robolectric.buildActivity(DebugSettingActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        settings.findViewById(row).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    private static List<String> texts(View v, List<String> into) {
        if (v instanceof TextView) into.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), into);
        }
        return into;
    }

    /**
     * Idles first so a posted toast is shown, then reads the text from the toast layout's
     * tvContent view; with no toast this throws.
     */
    private static String toastText() {
        ShadowLooper.idleMainLooper();
        return ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.zentezo.zalnera.standard.toast.R.id.tvContent)).getText().toString();
    }

    /**
     * Resets the shared state these tests change, so later tests in the same process start from
     * defaults: the push type, the static URL history and StartShell's name.
     */
    @After
    public void leave() {
        SharedPreferencesUtils.setPushSettingType(0);
        DebugUtil.urlHistory.clear();
        StartShell.name(null);
    }
}
