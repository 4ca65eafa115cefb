/*
 * Encrypts and decrypts byte arrays with AES in ECB mode with PKCS5 padding, using one fixed key
 * built in the class; each call creates and initializes a new Cipher.
 */
package com.torsarex.app.frameworklib.net.encrypt;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES/ECB/PKCS5Padding，256 位密钥 */
public class AES256Encryption {
    /**
     * getBytes uses the platform default charset, and AES accepts only 16, 24 or 32 byte keys,
     * otherwise init throws InvalidKeyException.
     */
    private static final byte[] KEY = "haoyigong-stub-key-0123456789abc".getBytes();

    private static byte[] run(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"));
        return cipher.doFinal(data);
    }

    public static byte[] encrypt(byte[] data) throws Exception {
        return run(Cipher.ENCRYPT_MODE, data);
    }

    /**
     * Throws when the input length is not a multiple of 16 or the padding does not check out.
     */
    public static byte[] decrypt(byte[] data) throws Exception {
        return run(Cipher.DECRYPT_MODE, data);
    }
}
