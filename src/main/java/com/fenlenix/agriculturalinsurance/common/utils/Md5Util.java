/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex characters, or an empty
 * string if hashing throws.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import java.security.MessageDigest;

public class Md5Util {
    public static String md5(String pwd) {
        StringBuffer md5Sb = new StringBuffer();
        try {
            MessageDigest md5 = MessageDigest.getInstance("md5");
            // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
            // that charset.
            byte[] digest = md5.digest(pwd.getBytes());
            for (byte b:digest) {
                // Masking maps a signed byte into 0..255, so -1 becomes 255 and prints "ff"; 10
                // prints "a" and is padded to "0a", keeping two characters per byte.
                int i = b & 0xff;
                String string = Integer.toHexString(i);
                if (string.length() == 1){
                    md5Sb.append("0");
                }
                md5Sb.append(string);
            }
            return md5Sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
