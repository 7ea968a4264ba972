/*
 * Produces lowercase hex MD5 and SHA-1 digests of a string's bytes, and builds request tokens.
 * sortParamsCreateToken merges the parameters with COMMON_SECRET under "key" and joins every value
 * in value order, and getToken hashes that joined string with SHA-1. The token path reuses static
 * buffers under the class lock.
 */
package com.zh.pocket.base.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MD5或SHA-1加密算法工具类
 */
public class EncryptUtils {

    private static final String TAG = EncryptUtils.class.getSimpleName();

    /** 通用的加密密钥 */
    public static final String COMMON_SECRET = "YOUR_COMMON_SECRET";

    /**
     * 通用md5加密, 生成32位字符串
     * @param content
     * @return
     */
    public static String createMD5(String content) {
        // Any failure, including a null content, is rethrown as an unchecked exception carrying
        // the MD5 error text.
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5"); //指定算法名称
            digest.update(content.getBytes());  //传入要加密的字符串
            // Signum 1 reads the digest as a positive number, but toString(16) drops leading
            // zeros. For example, a digest whose first byte is 0x0a yields 31 characters beginning
            // with "a", and fillMD5 restores the zero.
            return fillMD5(new BigInteger(1, digest.digest()).toString(16)); //生成32位字符串
        } catch (Exception e) {
            throw new RuntimeException("MD5加密错误：" + e.getMessage(), e);
        }
    }

    /**
     * Prepends one "0" per recursive call until the length is 32. A 16-byte positive value never
     * exceeds 32 hex characters, so the recursion ends.
     */
    private static String fillMD5(String md5) {
        return md5.length() == 32 ? md5 : fillMD5("0" + md5);
    }

    /**
     * 两次md5加密, md5(md5(str))
     * @param content
     * @return
     */
    public static String createDoubleMD5(String content) {
        // The outer hash is taken over the 32 hex characters of the inner one, not over its raw
        // digest bytes.
        return createMD5(createMD5(content));
    }

    /**
     * 通用SHA-1加密, 生成40位字符串
     * @param content
     * @return 加密后的字符串
     */
    public static String createSHA1(String content) {
        // Unlike createMD5, a null input gives null instead of an exception.
        if (content == null) {
            return null;
        }
        MessageDigest digest;
        try {
            digest = java.security.MessageDigest.getInstance("SHA1");
            digest.update(content.getBytes());
            return getFormattedText(digest.digest());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Indexed by a 4-bit nibble value from 0 to 15.
     */
    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    private static String getFormattedText(byte[] bytes) {
        int len = bytes.length;
        StringBuilder buf = new StringBuilder(len * 2);
        for (int j = 0; j < len; j++) {
            // The shift keeps the sign, so the mask is needed: byte -1 (0xff) >> 4 is -1, and
            // masking gives 15, which maps to 'f'.
            buf.append(HEX_DIGITS[(bytes[j] >> 4) & 0x0f]);
            buf.append(HEX_DIGITS[bytes[j] & 0x0f]);
        }
        return buf.toString();
    }

    /**
     * Scratch state shared by every sortParamsCreateToken call. It is meaningful only inside that
     * synchronized method, which empties the map and list before returning.
     */
    private static List<Map.Entry<String, Object>> mList;
    private static StringBuilder mStringBuilder;
    private static Map mParamMap;

    /**
     * 将参数与接口密钥一起按值排序后依次拼接所有值
     * Synchronized, since every call shares the static map, list and builder.
     * @param paramMap 键值对参数
     * @return 按值排序拼接后的字符串
     */
    public static synchronized String sortParamsCreateToken(Map paramMap) {
        if (mParamMap == null) {
            mParamMap = new HashMap<>();
        } else {
            mParamMap.clear();
        }
        mParamMap.putAll(paramMap);
        // Put after putAll, so it replaces any caller entry named "key". The secret's value is
        // then sorted and joined like any other value.
        mParamMap.put("key", COMMON_SECRET);

        mList = new ArrayList(mParamMap.entrySet());
        // Sorts by each value's string form, not by key and not numerically: 10 and 9 compare as
        // "10" and "9", so 10 comes first. A null value compares as "null", and equal values keep
        // HashMap iteration order because the sort is stable.
        Collections.sort(mList, new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> o1, Map.Entry<String, Object> o2) {
                return (String.valueOf(o1.getValue())).compareTo(String.valueOf(o2.getValue()));
            }
        });
        if (mStringBuilder == null) {
            mStringBuilder = new StringBuilder();
        } else {
            mStringBuilder.setLength(0);
        }
        for (Map.Entry<String, Object> entry : mList) {
            // Only values are appended, with no separator; keys play no part beyond making entries
            // unique.
            mStringBuilder.append(entry.getValue());
        }
        mParamMap.clear();
        mList.clear();
        mList = null;
        // toString copies the text, so resetting the builder on the next call leaves this result
        // unchanged.
        return mStringBuilder.toString();
    }

    public static String getToken(Map paramMap) {
        // Returns the 40-character SHA-1 hex of the joined values, or null if that string were
        // null.
        return createSHA1(sortParamsCreateToken(paramMap));
    }

}
