/*
 * Builds a request signature. It adds a salt entry to the params, concatenates key=value for each
 * key in sorted order with no separator, hashes that text with MD5, then moves the digest's last
 * eight hex characters to the front and its first eight to the end.
 */
package com.galrofen.base.http.sign;

import android.annotation.SuppressLint;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Signer {
    private final String salt = "YOUR_SIGN_SALT";

    private static Signer instance;

    private Signer() {
    }

    public static Signer getInstance() {
        if (instance == null) {
            instance = new Signer();
        }
        return instance;
    }

    @SuppressLint("DefaultLocale")
    public String sign(Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<String, Object>();
        }
        // Writes into the caller's map, so the salt entry remains after sign returns; a null map
        // is first replaced by a new one.
        params.put("salt", salt);
        StringBuilder sb = new StringBuilder();
        List<String> keys = sortedKeys(params);
        // E.g. {b=2, a=1} yields "a=1b=2salt=" followed by the salt; values go through
        // String.valueOf, so a null value prints as null.
        for (String key : keys) {
            sb.append(key);
            sb.append("=");
            sb.append(params.get(key));
        }
        return rearrange(md5(sb.toString()));
    }

    /**
     * 把md5结果的前8个字符和后8个字符互换位置
     */
    public String rearrange(String str) {
        // Needs at least 16 characters. For a 32-character digest, a is chars 0-7, b is chars
        // 8-23, c is chars 24-31, and the result is c+b+a.
        String a = str.substring(0, 8);
        String b = str.substring(8, str.length() - 8);
        String c = str.substring(str.length() - 8, str.length());
        return c + b + a;
    }

    /**
     * 把参数的key按顺序放在一起
     */
    @SuppressLint("DefaultLocale")
    public List<String> sortedKeys(Map<String, Object> params) {
        List<String> keys = new ArrayList<String>();
        for (String key : params.keySet()) {
            keys.add(key);
        }
        Collections.sort(keys, new KeyComparator());
        return keys;
    }

    /**
     * MD5摘要，返回十六进制字符串
     */
    public static String md5(String str) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        try {
            byte[] digest = md.digest(str.getBytes("UTF-8"));
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Masking makes the byte unsigned, e.g. -1 becomes 255 and prints "ff". Values
                // under 16 get a leading zero, so 10 prints "0a" and every byte gives two hex
                // characters.
                int c = digest[i] & 0xff;
                if (c < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(c));
            }
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public class KeyComparator implements Comparator<Object> {
        public int compare(Object left, Object right) {
            return compareKeys((String) left, (String) right);
        }

        public int compareKeys(String left, String right) {
            // Plain case-sensitive String order, so uppercase keys sort before lowercase ones,
            // e.g. "Z" before "a".
            return left.compareTo(right);
        }
    }

}
