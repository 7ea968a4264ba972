package com.zh.pocket.base.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class EncryptUtilsTest {

    @Test
    public void digestsAsLowercaseHexKeepingLeadingZeros() {
        assertEquals("0000000018e6137ac2caab16074784a6", EncryptUtils.createMD5("jk8ssl"));
        assertEquals("ec0405c5aef93e771cd80e0db180b88b", EncryptUtils.createDoubleMD5("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", EncryptUtils.createSHA1("abc"));
    }

    @Test
    public void tokenIsSha1OfTheValuesSortedWithTheSecret() {
        Map<String, Object> params = new HashMap<>();
        params.put("b", "2");
        params.put("a", "10");
        params.put("key", "ignored");

        assertEquals(EncryptUtils.createSHA1("102" + EncryptUtils.COMMON_SECRET), EncryptUtils.getToken(params));
    }
}
