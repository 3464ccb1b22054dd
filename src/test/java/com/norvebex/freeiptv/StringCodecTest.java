/*
 * Checks StringCodec: lookup of an unknown id gives null, and decodeBase64 removes exactly one
 * layer of Base64.
 */
package com.norvebex.freeiptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringCodecTest {

    @Test
    public void unknownIdGivesNullAndOneLayerIsDecoded() {
        assertNull(StringCodec.lookup("not-an-id"));
        String once = Base64.encodeToString("layer".getBytes(), Base64.DEFAULT);
        assertEquals("layer", StringCodec.decodeBase64(once));
        // A doubly encoded string comes back as the single-encoded form, trailing newline from
        // Base64.DEFAULT included.
        assertEquals(once, StringCodec.decodeBase64(Base64.encodeToString(once.getBytes(), Base64.DEFAULT)));
    }
}
