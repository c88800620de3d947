package com.dorvinia.cylavik.dore.codecTest;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The codec test service refuses a task until its native side is created. */
@RunWith(RobolectricTestRunner.class)
public class CodecTestServiceImplTest {

    @Test
    public void taskBeforeCreateIsRefused() {
        CodecTestServiceImpl service = new CodecTestServiceImpl();
        EncodeTestAttr attr = new EncodeTestAttr();
        attr.setUseHardwareEncoder(true);
        attr.setH264GopLength(2);
        assertEquals(-1, service.startEncoderTestTask(attr));
        service.release();
    }
}
