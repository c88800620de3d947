package io.agora.fpa.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chain config the network check hands to the FPA proxy service: a built config keeps the
 * chains added before build, in order, and falls back unless told not to.
 */
@RunWith(RobolectricTestRunner.class)
public class FpaHttpProxyChainConfigTest {

    @Test
    public void builtConfigCopiesTheChainsAddedSoFar() {
        FpaHttpProxyChainConfig.Builder builder = new FpaHttpProxyChainConfig.Builder()
                .addChainInfo(254, "api.example", 443, true)
                .addChainInfo(255, "cdn.example", 80, false);
        FpaHttpProxyChainConfig first = builder.build();
        builder.addChainInfo(256, "img.example", 443, true);
        FpaHttpProxyChainConfig second = builder.fallbackWhenNoChainAvailable(false).build();

        assertEquals(2, first.chainArray.length);
        assertEquals(254, first.chainArray[0].chainId);
        assertEquals("cdn.example", first.chainArray[1].address);
        assertTrue(first.fallback_when_no_chain_available);
        assertEquals(3, second.chainArray.length);
        assertFalse(second.fallback_when_no_chain_available);
        assertEquals(0, new FpaHttpProxyChainConfig.Builder().build().chainArray.length);
    }
}
