/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters.
 */
package cn.galvoro.zua.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 *
 * MD5工具类
 */

public class Md5Tool {

    /**
     * @return 32位小写十六进制的MD5值，例如 "123456" 得到 "e10adc3949ba59abbe56e057f20f883e"
     */
    public static String Md5(String str) {
        if (str == null) {
            // A null input gives null instead of a hash.
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // UTF-8 is fixed so the same text hashes the same whatever the device's default
            // charset is.
            byte[] bytes = digest.digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking turns a negative byte such as -1 into 255, so it prints as "ff" instead
                // of a sign-extended value.
                int value = b & 0xff;
                if (value < 0x10) {
                    // toHexString drops the leading zero, so 0x0a would print as "a"; padding
                    // keeps every byte at two characters.
                    builder.append('0');
                }
                builder.append(Integer.toHexString(value));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
