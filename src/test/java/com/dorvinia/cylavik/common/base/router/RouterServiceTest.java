package com.dorvinia.cylavik.common.base.router;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.dorvinia.cylavik.common.base.router.mock.IMocker;
import com.dorvinia.cylavik.common.base.router.mock.MockerHelper;
import com.dorvinia.cylavik.common.base.router.mock.user.IUserModuleServiceMocker;
import com.dorvinia.cylavik.common.base.router.provider.user.IUserModuleService;
import com.luojilab.component.componentlib.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterServiceTest {

    @Test
    public void mockerFallbackIsCreatedOncePerClass() {
        IMocker first = MockerHelper.instance.getMocker(IUserModuleServiceMocker.class);
        assertSame(first, MockerHelper.instance.getMocker(IUserModuleServiceMocker.class));
    }
}
