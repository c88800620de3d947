package com.dorvinia.cylavik.page.json.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A link tapped in a web page: one the app cannot follow is answered 2, so the page shows its
 * parameter error instead of taking the tap as handled.
 */
@RunWith(RobolectricTestRunner.class)
public class WebUrlUtilsTest {

    @Test
    public void linkWithoutQueryIsAParamError() {
        assertEquals(2, WebUrlUtils.handleWebUrlClick(RuntimeEnvironment.getApplication(), "cylavik://page"));
    }

    @Test
    public void actionLinkWithBrokenJsonIsAParamError() {
        assertEquals(2, WebUrlUtils.handleWebUrlClick(RuntimeEnvironment.getApplication(), "cylavik://page?type=18,{broken"));
    }
}
