/*
 * Checks EncryptUtils' MD5, double MD5 and SHA-1 hex output, and the rule getToken follows to
 * build its token from a parameter map. It also checks that getToken keeps tokens apart when
 * threads call it at the same time.
 */
package com.zh.pocket.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class EncryptUtilsTest {

    @Test
    public void digestsAsLowercaseHexKeepingLeadingZeros() {
        // This digest begins with eight zeros, so the hex conversion must keep leading zero bytes
        // and pad each byte to two digits.
        assertEquals("0000000018e6137ac2caab16074784a6", EncryptUtils.createMD5("jk8ssl"));
        assertEquals("ec0405c5aef93e771cd80e0db180b88b", EncryptUtils.createDoubleMD5("abc"));
        // The standard SHA-1 test value for "abc".
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", EncryptUtils.createSHA1("abc"));
    }

    @Test
    public void tokenIsSha1OfTheValuesSortedWithTheSecret() {
        Map<String, Object> params = new HashMap<>();
        params.put("b", "2");
        params.put("a", "10");
        // The entry under "key" is left out of the token.
        params.put("key", "ignored");

        // The values sort as strings, "10" before "2", giving "102". Sorting them together with
        // the secret puts the secret after them here.
        assertEquals(EncryptUtils.createSHA1("102" + EncryptUtils.COMMON_SECRET), EncryptUtils.getToken(params));
    }

    @Test
    public void tokensMadeAtTheSameTimeStayApart() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Future<Boolean>> results = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            String value = "v" + i;
            // Four threads each make 2000 tokens from their own one-entry map. Any token mixed up
            // with another thread's would differ from expected and make the task return false.
            results.add(pool.submit(() -> {
                Map<String, Object> params = new HashMap<>();
                params.put("a", value);
                // Here the sort puts the secret before the value.
                String expected = EncryptUtils.createSHA1(EncryptUtils.COMMON_SECRET + value);
                for (int n = 0; n < 2000; n++) {
                    if (!expected.equals(EncryptUtils.getToken(params))) {
                        return false;
                    }
                }
                return true;
            }));
        }
        for (Future<Boolean> result : results) {
            assertTrue(result.get());
        }
        pool.shutdown();
    }
}
