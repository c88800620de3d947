/*
 * Drives the passport use cases without a network. The test builds each scene itself, fills its
 * response by parsing protobuf bytes, and hands the scene to the case's end method along with an
 * error type, code and message. The account-check case reports through a listener whose calls are
 * kept in order as strings. The country-code case hands a list to its listener.
 */
package com.dorvinia.lizhi.lzauthorize.usecace;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.cylavik.lkit.protocol.LKitPassport;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.lizhi.lzauthorize.bean.CountryCode2;
import com.dorvinia.lizhi.lzauthorize.network.scene.CheckAccountExistScene;
import com.dorvinia.lizhi.lzauthorize.network.scene.QueryCountryCodeScene;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The passport use cases with their scenes: the account check sends the head, country and phone,
 * and its answer's rcode picks the listener call; the country-code query groups the countries under
 * the header entries (code 0) before them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PassportCasesTest {

    /**
     * Each listener call appends one string, so both the order and the number of calls can be
     * checked.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        ApplicationContext.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Registers the case before starting the check; the first test shows that end calls made after
     * unregister reach no listener.
     */
    private CheckAccountExistCase checkCase() {
        CheckAccountExistCase c = new CheckAccountExistCase();
        c.register();
        c.checkAccountExist("13800000000", "86", new CheckAccountExistCase.CheckAccountExistListener() {
            @Override
            public void onCheckAccountNotExist() {
                calls.add("not exist");
            }

            @Override
            public void onCheckAccountExist() {
                calls.add("exist");
            }

            @Override
            public void onCheckAccountExistFail(int errCode, String errMsg) {
                calls.add("fail " + errCode + " " + errMsg);
            }

            @Override
            public void onConnectionError(int errType, int errCode, String errMsg) {
                calls.add("connection " + errType + " " + errCode);
            }
        });
        return c;
    }

    @Test
    public void accountCheckSendsPhoneAndMapsTheAnswer() throws Exception {
        CheckAccountExistCase c = checkCase();
        CheckAccountExistScene scene = new CheckAccountExistScene("13800000000", "86");

        CodedInputStream sent = CodedInputStream.newInstance(scene.protoScene.getRequest().serialize());
        // A tag is (field << 3) | wire type, where 2 means length-delimited. That gives 10 for
        // field 1, whose bytes are skipped, then 18 for the country and 26 for the phone, in that
        // order.
        assertEquals((1 << 3) | 2, sent.readTag());
        sent.readBytes();
        assertEquals((2 << 3) | 2, sent.readTag());
        assertEquals("86", sent.readString());
        assertEquals((3 << 3) | 2, sent.readTag());
        assertEquals("13800000000", sent.readString());

        // An rcode of 1 gives "exist". An rcode of 2 gives onCheckAccountExistFail with code 2 and
        // a message the case supplies itself. An error type of 3 gives onConnectionError, whatever
        // the response holds.
        scene.protoScene.getResponse().parse(
                LKitPassport.ResponseLKitCheckAccountExist.newBuilder().setRcode(1).build().toByteArray());
        c.end(0, 0, "", scene);
        scene.protoScene.getResponse().parse(
                LKitPassport.ResponseLKitCheckAccountExist.newBuilder().setRcode(2).build().toByteArray());
        c.end(0, 0, "", scene);
        c.end(3, -1, "timeout", scene);
        // After unregister, the fourth end adds nothing, which keeps the count at three.
        c.unregister();
        c.end(0, 0, "", scene);

        assertEquals(3, calls.size());
        assertEquals("exist", calls.get(0));
        assertEquals("fail 2 The account format is not valid", calls.get(1));
        assertEquals("connection 3 -1", calls.get(2));
    }

    @Test
    public void countryCodesAreGroupedUnderTheirHeaders() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        // Field 1 is written as 0. The entries in field 2 alternate between headers, which have
        // code 0, and countries.
        out.writeInt32(1, 0);
        out.writeMessage(2, LKitPassport.StructLKitCountryCode.newBuilder().setCode(0).setTitle("Popular").build());
        out.writeMessage(2, LKitPassport.StructLKitCountryCode.newBuilder().setCode(86).setTitle("China").build());
        out.writeMessage(2, LKitPassport.StructLKitCountryCode.newBuilder().setCode(0).setTitle("A").build());
        out.writeMessage(2, LKitPassport.StructLKitCountryCode.newBuilder().setCode(61).setTitle("Australia").build());
        out.flush();
        QueryCountryCodeScene scene = new QueryCountryCodeScene("");
        scene.protoScene.getResponse().parse(bytes.toByteArray());

        QueryCountryCodeCase c = new QueryCountryCodeCase();
        List<CountryCode2> got = new ArrayList<>();
        c.setListener(got::addAll);
        // Headers are dropped, and each country takes the title of the header before it: China
        // falls under Popular and Australia under A, leaving two entries.
        c.end(0, 0, "", scene);

        assertEquals(2, got.size());
        assertEquals("China 86 Popular", got.get(0).title + " " + got.get(0).code + " " + got.get(0).groupTitle);
        assertEquals("Australia 61 A", got.get(1).title + " " + got.get(1).code + " " + got.get(1).groupTitle);
    }
}
