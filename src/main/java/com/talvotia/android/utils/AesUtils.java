/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, carrying the ciphertext
 * as Base64 text. Encryption turns the text into UTF-8 bytes, passes them through
 * aesEncryptToBytes and then base64Encode. Decryption reverses this with base64Decode and
 * aesDecryptByBytes, then reads the result as UTF-8. The one-argument overloads use the built-in
 * KEY, and main runs one round trip on a JSON sample.
 */
package com.talvotia.android.utils;

import Decoder.BASE64Decoder;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    /**
     * Default key for the one-argument overloads. Its getBytes() length must be 16, 24 or 32
     * bytes, or AES rejects it.
     */
    private static final String KEY = "AES_KEY_16_BYTES";

    private static final String ALGORITHMSTR = "AES/ECB/PKCS5Padding";


    /**
     * Null or empty input returns null instead of throwing. A wrong key or damaged ciphertext
     * surfaces as an exception from doFinal.
     */
    public static String aesDecrypt(String encryptStr,String key) throws Exception {
        if (TextUtils.isEmpty(encryptStr)) {
            return null;
        }
        //base64解码
        byte[] encryptBytes = base64Decode(encryptStr);
        //AES解密
        return aesDecryptByBytes(encryptBytes, key);
    }

    /**
     * A null plaintext or key fails with NullPointerException in getBytes; there is no empty check
     * here as in aesDecrypt.
     */
    public static String aesEncrypt(String encryptStr,String key) throws Exception {
        return base64Encode(aesEncryptToBytes(encryptStr,key));
    }


    public static byte[] base64Decode(String base64Code) throws Exception {
        return TextUtils.isEmpty(base64Code) ? null : new BASE64Decoder().decodeBuffer(base64Code);
    }

    /**
     * Base64.DEFAULT wraps the output every 76 characters and adds a trailing newline, so the
     * receiving side must accept line breaks.
     */
    public static String base64Encode(byte[] bytes) {
        String encrypt=Base64.encodeToString(bytes, Base64.DEFAULT);
        return encrypt;
    }

    public static String aesDecryptByBytes(byte[] encryptBytes, String key) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        kgen.init(128);

        Cipher cipher = Cipher.getInstance(ALGORITHMSTR);
        // The key string's default-charset bytes are used directly as the raw AES key, with no
        // derivation, so both sides must use the same string.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
        byte[] decryptBytes = cipher.doFinal(encryptBytes);

        return new String(decryptBytes,"utf-8");
    }

    public static byte[] aesEncryptToBytes(String encryptStr, String key) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        kgen.init(128);

        Cipher cipher = Cipher.getInstance(ALGORITHMSTR);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
        // The plaintext becomes UTF-8 bytes, which matches the UTF-8 decode in aesDecryptByBytes,
        // so non-ASCII text survives the round trip.
        return cipher.doFinal(encryptStr.getBytes("utf-8"));
    }


    /**
     * 解密 使用默认key
     */
    public static String aesDecrypt(String encryptStr) throws Exception {
        return aesDecrypt(encryptStr,KEY);
    }
    /**
     * 加密 使用默认key
     */
    public static String aesEncrypt(String encryptStr) throws Exception {
        return aesEncrypt(encryptStr,KEY);
    }

    /**
     * Prints the sample, its ciphertext and the decrypted text. Matching first and last output
     * shows the round trip works with the default key.
     */
    public static void main(String[] args) {
        String content = "{\n" +
                "        \"uid\": \"0000000000000000\",\n" +
                "        \"token\": \"00000000-0000-0000-0000-000000000000\",\n" +
                "        \"phone\": \"10000000000\",\n" +
                "        \"appId\": \"000000\",\n" +
                "        \"captcha\": 1234\n" +
                "}";
        System.out.println("加密前：" + "{\n" +
                "        \"uid\": \"0000000000000000\",\n" +
                "        \"token\": \"00000000-0000-0000-0000-000000000000\",\n" +
                "        \"phone\": \"10000000000\",\n" +
                "        \"appId\": \"000000\",\n" +
                "        \"captcha\": 1234\n" +
                "}");
        String encrypt = null;
        try {
            encrypt = aesEncrypt(content, KEY);
            System.out.println("加密后：" + encrypt);
            String decrypt = aesDecrypt(encrypt, KEY);
            System.out.println("解密后：" + decrypt);

        } catch (Exception e) {
            e.printStackTrace();

        }

    }
}
