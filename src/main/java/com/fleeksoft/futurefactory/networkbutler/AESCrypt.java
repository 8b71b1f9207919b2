package com.fleeksoft.futurefactory.networkbutler;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts upload fields with AES/CBC/PKCS5Padding under the app's fixed key and IV; the result is
 * Base64 without line breaks.
 */
public class AESCrypt {

    private static final byte[] KEY = "NetworkButlerKey".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "NetworkButler-IV".getBytes(StandardCharsets.UTF_8);

    private final Cipher cipher;

    public AESCrypt() throws Exception {
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
    }

    public String encrypt(String text) throws Exception {
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
