/*
 * Turns Base64 text from the server back into plain bytes using a key string; turning those bytes
 * into text is left to the caller.
 */
package com.exlusoft.otoreport.library;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decodes the texts that the server encrypts in its notices: Base64 of a 16-byte IV followed by
 * AES/CBC/PKCS5Padding cipher text, under the SHA-256 digest of the key.
 */
public class SecurityHelper {

    public byte[] decrypt(String text, String key) throws GeneralSecurityException {
        byte[] data = Base64.decode(text, Base64.DEFAULT);
        // SHA-256 always yields 32 bytes, so any key string gives an AES-256 key.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(digest, "AES"), new IvParameterSpec(Arrays.copyOf(data, 16)));
        // Decrypts everything after the 16-byte IV; a wrong key usually fails the padding check
        // with BadPaddingException.
        return cipher.doFinal(data, 16, data.length - 16);
    }
}
