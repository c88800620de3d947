/*
 * Encodes a liveFunSwitch message by hand with CodedOutputStream, parses it with the generated
 * parser, and checks what LiveFunSwitch.from copies into its fields, including the nested call
 * channel. The second test parses empty bytes and also passes null.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveFunSwitchTest {

    @Test
    public void funSwitchFromWireBytesTakesTheModeAndTheCallChannel() throws Exception {
        LZModelsPtlbuf.CallChannel channel = LZModelsPtlbuf.CallChannel.newBuilder()
                .setAppKey("key").setChannelId(4321L).setUidNew("99").build();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        // Fields are written by number: 1 is the flag, 2 is the channel as nested bytes, and 3, 4
        // and 6 are ints. No field 5 is written, and joinVoiceMode reads 0 below.
        out.writeBool(1, true);
        out.writeBytes(2, channel.toByteString());
        out.writeInt32(3, 7);
        out.writeInt32(4, 2);
        out.writeInt32(6, 1);
        // Field 9 adds a string beside the fields the checks read, and none of those values
        // change.
        out.writeString(9, "later field");
        out.flush();

        LiveFunSwitch funSwitch = LiveFunSwitch.from(LZModelsPtlbuf.liveFunSwitch.parseFrom(bytes.toByteArray()));

        assertTrue(funSwitch.isFunMode);
        assertEquals(7, funSwitch.uniqueId);
        assertEquals(2, funSwitch.funModeType);
        assertEquals(0, funSwitch.joinVoiceMode);
        assertEquals(1, funSwitch.pushVoiceMode);
        assertEquals("key", funSwitch.callChannel.appKey);
        // The channel's types change on the way: the long id 4321 becomes the string "4321", and
        // the string uid "99" becomes the long 99.
        assertEquals("4321", funSwitch.callChannel.channelId);
        assertEquals(99L, funSwitch.callChannel.uidNew);
    }

    @Test
    public void absentFlagAndChannelReadAsOffAndNone() throws Exception {
        // Empty bytes parse to a message with every field at its default.
        LiveFunSwitch funSwitch = LiveFunSwitch.from(LZModelsPtlbuf.liveFunSwitch.parseFrom(ByteString.EMPTY));

        assertFalse(funSwitch.isFunMode);
        // With no channel field written, from leaves callChannel null rather than building an
        // empty channel; a null message gives a null result.
        assertNull(funSwitch.callChannel);
        assertNull(LiveFunSwitch.from(null));
    }
}
