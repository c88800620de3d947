/*
 * Each test puts canned answers on the shared loopback HTTP server and then goes through
 * authorize. That method points Api at the server, opens a WebViewActivity and calls its JS bridge
 * with signAuthorize, as the page would. The screen that the status answers lead to comes back as
 * a started intent and is launched with open. The answers must be in place before authorize,
 * because the requests go out while it waits. filledBankCardForm takes the bank card form up to
 * its enabled next button, the requests the screens send are read back from the server field by
 * field, and leave puts the shared objects back after each test.
 */
package com.dorvinia.lizhi.lzsign.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.common.LzSignAgreementHelper;
import com.dorvinia.cylavik.common.base.views.widget.LZWebView;
import com.dorvinia.cylavik.page.json.WebViewActivity;
import com.dorvinia.lizhi.lzsign.LZSign;
import com.dorvinia.lizhi.lzsign.R;
import com.dorvinia.lizhi.lzsign.bean.BankCardInfo;
import com.dorvinia.lizhi.lzsign.bean.LZSUserIfo;
import com.dorvinia.lizhi.lzsign.network.Api;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.nio.file.Files;

import standin.LoopbackHttpServer;
import standin.MainLooperWait;
import standin.OnScreen;

/**
 * The signing SDK's screens after the page engine's `signAuthorize` JS function (a `WebViewActivity`
 * page's bridge -> `LZSign.authorize` -> `LZSAuthorizeCase`, POST api/authenStatus): a rejected
 * authorization's status screen, and for a family (role 2) whose identity passed, the bank card's
 * state (POST api/bank/getCardInfo) opens the bank card form, the remittance confirmation, and the
 * form's manual bank the extra material page; each screen's action sends its request. Each screen
 * shows what it was given, as its window lays it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LZSignScreensTest {

    /**
     * Role 1 with no family id; the rejected-authorization test needs only the status answer.
     */
    private static final String ANCHOR = "{\"uid\":\"42\",\"token\":\"tk\",\"roleType\":1}";
    /**
     * Role 2 with family id "7" held as a string; the requests send it back as the number 7.
     */
    private static final String FAMILY = "{\"uid\":\"42\",\"token\":\"tk\",\"roleType\":2,\"familyId\":\"7\"}";

    private LoopbackHttpServer server;
    private WebViewActivity screen;

    /**
     * Wraps data in an envelope with code 0, the shape every answer here takes: ok("[]") gives
     * {"code":0,"data":[]}.
     */
    private static String ok(String data) {
        return "{\"code\":0,\"data\":" + data + "}";
    }

    /**
     * Needs its answers already on the server; returns the intent of the first activity the page
     * starts, which is the screen the status answers lead to.
     */
    private Intent authorize(String params) throws Exception {
        // The answers set through app() before this call are still there afterwards, so every
        // app() call here yields the same server.
        server = LoopbackHttpServer.app();
        // The trailing slash lets the api/... paths resolve under the server's root.
        Api.INSTANCE.setBaseUrl(server.url() + "/");
        screen = Robolectric.buildActivity(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebViewActivity.class).putExtra(WebViewActivity.URL, "https://pages.example/sign")).setup().get();
        LZWebView page = screen.findViewById(com.dorvinia.cylavik.R.id.webview_content);
        // Called as the page's bridge would call it, with "cb" as the callback name.
        page.getJsBridgeMessageListener().onJsMethodCall("signAuthorize", params, "cb");
        // Nothing is started until the status answer has come back, hence the wait on the main
        // looper.
        return MainLooperWait.INSTANCE.idleUntil(() -> shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Checks the intent's target before building, so a wrong screen fails here with both class
     * names shown.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Robolectric records popups on the application's shadow; the latest one is the one the last
     * tap opened.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * A RecyclerView that has not been laid out has no view holders, so the list is measured and
     * laid out at 1000 by 1000 pixels before row 0 is clicked.
     */
    private static void pickRow(PopupWindow popup) {
        RecyclerView list = popup.getContentView().findViewById(R.id.recyclerView);
        int size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    /** The family's bank card form, filled as a user does: bank, region, card number, branch. */
    private LZSBankCardInfoActivity filledBankCardForm(String bankType) throws Exception {
        // Identity passed and a card not yet authorized, with an account name, is what opens the
        // bank card form.
        LoopbackHttpServer.app().answer("/api/authenStatus", ok("{\"status\":\"AUTO_AUTH_PASS\"}"));
        LoopbackHttpServer.app().answer("/api/bank/getCardInfo", ok("{\"status\":\"NOT_AUTH\",\"accountName\":\"\u674e\u96f7\"}"));
        // One region, North with city N1, and one bank, B1, whose type is bankType: an empty
        // string in most tests, "MANUAL" in the extra-material test.
        LoopbackHttpServer.app().answer("/api/bank/bankRegionSelectOptions", ok("{\"regionCode\":[{\"id\":\"11\",\"name\":\"North\","
                + "\"cityList\":[{\"id\":\"1101\",\"name\":\"N1\"}]}],\"bankCardCode\":[{\"bankCode\":\"B1\",\"bankName\":\"Bank One\","
                + "\"type\":\"" + bankType + "\"}]}"));
        LoopbackHttpServer.app().answer("/api/bank/bankSubSelectOptions/v2", ok("[{\"bankName\":\"North Branch\"}]"));
        LZSBankCardInfoActivity form = open(LZSBankCardInfoActivity.class, authorize(FAMILY));
        // familyId went out as a number even though FAMILY holds it as a string.
        assertEquals(7, new JSONObject(server.request("/api/bank/getCardInfo", 5000).text()).getInt("familyId"));
        assertEquals("\u674e\u96f7", ((EditText) form.findViewById(R.id.et_username)).getText().toString());

        // the bank list comes with the region answer; until then a tap asks for it again
        pickRow(MainLooperWait.INSTANCE.idleUntil(() -> {
            form.findViewById(R.id.select_bank_layout).performClick();
            PopupWindow shown = popup();
            // Null means not yet: the popup is taken only once it holds the bank list.
            return shown != null && shown.getContentView().findViewById(R.id.recyclerView) != null ? shown : null;
        }));
        form.findViewById(R.id.province_select_layout).performClick();
        // The picker holds one province and one city, so confirming picks North and N1, codes 11
        // and 1101.
        popup().getContentView().findViewById(R.id.tv_confirm).performClick();
        ((EditText) form.findViewById(R.id.et_bank_card_no)).setText("6222000011112222");
        form.findViewById(R.id.tv_sub_bank_name).performClick();
        pickRow(MainLooperWait.INSTANCE.idleUntil(() -> {
            TextView title = popup().getContentView().findViewById(R.id.titlebar_name);
            // Waits until the latest popup is the branch list, recognised by its title.
            return title != null && form.getString(R.string.lzsign_title_select_subbank).contentEquals(title.getText()) ? popup() : null;
        }));
        popup().getContentView().findViewById(R.id.iv_back).performClick(); // the list closed, as a user does
        TextView branch = OnScreen.INSTANCE.showing("the picked branch in its row", () -> form.findViewById(R.id.tv_sub_bank_name));
        assertEquals("North Branch", branch.getText().toString());
        assertTrue(OnScreen.INSTANCE.showing("the form's next button", () -> form.findViewById(R.id.btn_next)).isEnabled());
        return form;
    }

    @Test
    public void rejectedAuthorizationShowsItsReasonAndRetriesInTheForm() throws Exception {
        LoopbackHttpServer.app().answer("/api/authenStatus", ok("{\"status\":\"AUTH_REJECT\",\"msg\":\"photo unclear\"}"));
        Activity status = open(LZSAuthStatusActivity.class, authorize(ANCHOR));
        TextView reason = OnScreen.INSTANCE.showing("the refusal's reason", () -> status.findViewById(R.id.tv_error_reason));
        assertTrue(reason.getText().toString().contains("photo unclear"));
        OnScreen.INSTANCE.showing("the button that fills the form again", () -> status.findViewById(R.id.btn_next));

        // On a rejected status, next goes back to the form and closes the status screen.
        status.findViewById(R.id.btn_next).performClick();
        LZSAuthorizeActivity form = open(LZSAuthorizeActivity.class, shadowOf(status).getNextStartedActivity());
        assertTrue(status.isFinishing());

        // the form: its title bar, fields and next button, then (scrolled down) the three photo tips in one row
        TextView title = OnScreen.INSTANCE.showing("the form's title", () -> form.findViewById(R.id.titlebar_name));
        assertEquals(form.getString(R.string.personal_info_title), title.getText().toString());
        OnScreen.INSTANCE.showing("the back button", () -> form.findViewById(R.id.iv_back));
        OnScreen.INSTANCE.showing("the name field", () -> form.findViewById(R.id.et_username));
        OnScreen.INSTANCE.showing("the next button", () -> form.findViewById(R.id.btn_next));
        NestedScrollView scroll = form.findViewById(R.id.scroolView);
        // Scrolled by the content's full height so the tips at the bottom lie inside the window.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        int[] tips = {R.id.cl_completed, R.id.cl_clear, R.id.cl_light};
        String[] texts = {form.getString(R.string.lzsign_id_card_land), form.getString(R.string.lzsign_id_card_clear),
                form.getString(R.string.lzsign_id_card_light)};
        // -1 means no tip has been seen yet, so the first tip sets the row's top without a check.
        int top = -1;
        for (int i = 0; i < tips.length; i++) {
            View tip = form.findViewById(tips[i]);
            TextView text = OnScreen.INSTANCE.showing("the tip " + texts[i], () -> tip.findViewById(R.id.tv_hint));
            assertEquals(texts[i], text.getText().toString());
            // Every tip must share the first one's top; a tip wrapped onto a new line would have a
            // larger one.
            assertTrue("the tips stand in one row", top < 0 || top == tip.getTop());
            top = tip.getTop();
        }
        OnScreen.INSTANCE.showing("the agreement check", () -> form.findViewById(R.id.iv_agree));
    }

    @Test
    public void bankCardFormSubmitsTheCardAndGoesOnToTheRemittance() throws Exception {
        server = LoopbackHttpServer.app();
        // Set before filledBankCardForm, which adds its own answers to the same server.
        server.answer("/api/bank/payAuth", ok("{\"status\":\"IN_AUTH\"}"));
        LZSBankCardInfoActivity form = filledBankCardForm("");
        form.findViewById(R.id.btn_next).performClick();

        JSONObject sent = new JSONObject(server.request("/api/bank/payAuth", 5000).text());
        // Joined into one string so that one assertion covers all seven fields: the name, the
        // card, bank B1, the branch, region 11 and city 1101 from the answers, and family 7.
        assertEquals("\u674e\u96f7 6222000011112222 B1 North Branch 11 1101 7", sent.getString("accountName") + " "
                + sent.getString("cardNo") + " " + sent.getString("bankCode") + " " + sent.getString("branchBankName") + " "
                + sent.getString("provinceCode") + " " + sent.getString("cityCode") + " " + sent.getLong("familyId"));
        // The IN_AUTH payAuth answer leads on to the remittance screen.
        Intent next = MainLooperWait.INSTANCE.idleUntil(() -> shadowOf(form).getNextStartedActivity());
        assertEquals(LZSConfirmRemittanceActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void bankCardFormWithoutTheCardNumberCannotGoOn() throws Exception {
        LZSBankCardInfoActivity form = filledBankCardForm("");
        ((EditText) form.findViewById(R.id.et_bank_card_no)).setText("");
        // Clearing the card number alone is enough to turn the button off.
        assertFalse(form.findViewById(R.id.btn_next).isEnabled());
    }

    @Test
    public void remittanceUnderOneYuanIsConfirmedInCents() throws Exception {
        LoopbackHttpServer.app().answer("/api/authenStatus", ok("{\"status\":\"AUTO_AUTH_PASS\"}"));
        // A card already in authorization opens the remittance screen directly, skipping the form.
        LoopbackHttpServer.app().answer("/api/bank/getCardInfo", ok("{\"status\":\"IN_AUTH\",\"cardNo\":\"6222000011112222\"}"));
        LoopbackHttpServer.app().answer("/api/bank/payAuthVerify", ok("{\"status\":\"AUTO_AUTH_PASS\"}"));
        LZSConfirmRemittanceActivity confirm = open(LZSConfirmRemittanceActivity.class, authorize(FAMILY));
        TextView account = OnScreen.INSTANCE.showing("the card's number", () -> confirm.findViewById(R.id.tv_account));
        assertEquals("6222000011112222", account.getText().toString());
        EditText money = confirm.findViewById(R.id.et_money);

        money.setText("1.5");
        confirm.findViewById(R.id.btn_confirm).performClick();
        // 1.5 is not under one yuan, so no request is expected within 300 ms.
        assertNull(server.request("/api/bank/payAuthVerify", 300));

        money.setText("0.35");
        confirm.findViewById(R.id.btn_confirm).performClick();
        // The 5000 ms wait covers the request going out after the click.
        JSONObject sent = new JSONObject(server.request("/api/bank/payAuthVerify", 5000).text());
        assertEquals("6222000011112222", sent.getString("bankCard"));
        // 0.35 yuan goes out in cents: 0.35 × 100 = 35.
        assertEquals(35, sent.getInt("transactionAmount"));
        // The AUTO_AUTH_PASS verify answer closes the screen; the wait ends once it is finishing.
        MainLooperWait.INSTANCE.idleUntil(() -> confirm.isFinishing() ? true : null);
    }

    @Test
    public void remittanceOfOnlyAPointIsRefused() throws Exception {
        LoopbackHttpServer.app().answer("/api/authenStatus", ok("{\"status\":\"AUTO_AUTH_PASS\"}"));
        LoopbackHttpServer.app().answer("/api/bank/getCardInfo", ok("{\"status\":\"IN_AUTH\",\"cardNo\":\"6222000011112222\"}"));
        LoopbackHttpServer.app().answer("/api/bank/payAuthVerify", ok("{\"status\":\"AUTO_AUTH_PASS\"}"));
        LZSConfirmRemittanceActivity confirm = open(LZSConfirmRemittanceActivity.class, authorize(FAMILY));
        ((EditText) confirm.findViewById(R.id.et_money)).setText(".");
        confirm.findViewById(R.id.btn_confirm).performClick();
        // A lone point is no amount: nothing is sent and the screen stays open.
        assertNull(server.request("/api/bank/payAuthVerify", 300));
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void wrongRemittanceShowsTheTriesLeft() throws Exception {
        LoopbackHttpServer.app().answer("/api/authenStatus", ok("{\"status\":\"AUTO_AUTH_PASS\"}"));
        LoopbackHttpServer.app().answer("/api/bank/getCardInfo", ok("{\"status\":\"IN_AUTH\",\"cardNo\":\"6222000011112222\"}"));
        // remainCount comes as the string "2" and is shown through the count format.
        LoopbackHttpServer.app().answer("/api/bank/payAuthVerify", ok("{\"status\":\"AUTH_REJECT\",\"remainCount\":\"2\"}"));
        LZSConfirmRemittanceActivity confirm = open(LZSConfirmRemittanceActivity.class, authorize(FAMILY));
        ((EditText) confirm.findViewById(R.id.et_money)).setText("0.12");
        confirm.findViewById(R.id.btn_confirm).performClick();

        TextView count = confirm.findViewById(R.id.tv_count);
        String left = String.format(confirm.getString(R.string.confirm_remittance_count), 2);
        // The answer arrives asynchronously, so the text is awaited before it is checked on
        // screen.
        MainLooperWait.INSTANCE.idleUntil(() -> left.contentEquals(count.getText()) ? true : null);
        OnScreen.INSTANCE.showing("the tries left", () -> count);
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void manualBankSendsTheCardWithItsExtraMaterial() throws Exception {
        server = LoopbackHttpServer.app();
        server.answer("/api/file/upload", ok("{\"url\":\"https://files.example/m.pdf\"}"));
        server.answer("/api/bank/payAuth", ok("{\"status\":\"AUTH_REJECT\",\"msg\":\"unreadable\"}"));
        LZSBankCardInfoActivity form = filledBankCardForm("MANUAL");
        form.findViewById(R.id.btn_next).performClick();
        // With a MANUAL bank, next opens the extra material page at once, with no request awaited.
        LZSExtraInfoActivity extra = open(LZSExtraInfoActivity.class, shadowOf(form).getNextStartedActivity());
        assertFalse(extra.findViewById(R.id.btn_next).isEnabled());

        File material = new File(extra.getCacheDir(), "statement.pdf");
        // Three bytes are enough, since only the file name and the upload are checked.
        Files.write(material.toPath(), new byte[] {1, 2, 3});
        extra.findViewById(R.id.business_license_layout).performClick();
        // Choosing the album starts a picker; its result is fed back below with the file's URI, as
        // a picker would return it.
        popup().getContentView().findViewById(R.id.tv_album).performClick();
        shadowOf(extra).receiveResult(shadowOf(extra).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(material)));
        // The wait ends when next turns on, and only then is the upload request read.
        MainLooperWait.INSTANCE.idleUntil(() -> extra.findViewById(R.id.btn_next).isEnabled() ? true : null);
        assertTrue(server.request("/api/file/upload", 5000).text().contains("statement.pdf"));
        TextView file = OnScreen.INSTANCE.showing("the picked file's name", () -> extra.findViewById(R.id.tv_file_name));
        assertEquals("statement.pdf", file.getText().toString());

        extra.findViewById(R.id.btn_next).performClick();
        JSONObject sent = new JSONObject(server.request("/api/bank/payAuth", 5000).text());
        // The URL from the upload answer is what payAuth sends as the material.
        assertEquals("https://files.example/m.pdf", sent.getString("material"));
        assertEquals("B1", sent.getString("bankCode"));
        Intent status = MainLooperWait.INSTANCE.idleUntil(() -> shadowOf(extra).getNextStartedActivity());
        assertEquals(LZSAuthStatusActivity.class.getName(), status.getComponent().getClassName());
        // The rejected payAuth answer reaches the status screen inside the parcelled card info.
        BankCardInfo shown = status.getParcelableExtra(LZSAuthStatusActivity.BANK_CARD_INFO);
        assertEquals("AUTH_REJECT unreadable", shown.getStatus() + " " + shown.getStatusReason());
    }

    /**
     * Undoes what the tests change in process-wide objects: the agreement registration, the shown
     * SDK flow, the user info and return URL, the API base URL, the server's answers and
     * StartShell's name, so each test starts from the same state.
     */
    @After
    public void leave() throws Exception {
        LzSignAgreementHelper.getInstance().unregister();
        LZSign.getInstance().dismiss();
        LZSign.getInstance().setUserInfo(new LZSUserIfo()).setReturnUrl(null);
        Api.INSTANCE.setBaseUrl("https://tradecontract.example/");
        LoopbackHttpServer.app().reset();
        StartShell.name(null);
    }
}
