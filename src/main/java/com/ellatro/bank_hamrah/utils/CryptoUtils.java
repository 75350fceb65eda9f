/*
 * Encrypts or decrypts a whole file into another with AES, using a key built from the bytes of a
 * string. Both public methods pass straight into doCrypto and differ only in the cipher mode, so a
 * file is read back by calling decrypt with the same key string. Every checked failure surfaces as
 * MediaCodec.CryptoException.
 */
package com.ellatro.bank_hamrah.utils;

import android.content.Context;
import android.media.MediaCodec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    private static final String TRANSFORMATION = "AES";
    private static final String ALGORITHM = "AES";

    public static void encrypt(String key, File inputFile, File outputFile, Context context) throws MediaCodec.CryptoException {
        doCrypto(Cipher.ENCRYPT_MODE, key, inputFile, outputFile,context);
    }

    public static void decrypt(String key, File inputFile, File outputFile,Context context) throws MediaCodec.CryptoException {
        doCrypto(Cipher.DECRYPT_MODE, key, inputFile, outputFile,context);
    }

    private static void doCrypto(int cipherMode, String key, File inputFile, File outputFile,Context context)
            throws MediaCodec.CryptoException
    {
        try {
            // getBytes uses the platform default charset, and AES accepts only 16, 24 or 32 key
            // bytes. Any other length fails in init with InvalidKeyException, which is wrapped
            // below.
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), ALGORITHM);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(cipherMode, secretKey);

            // The whole input is held in memory and transformed by a single doFinal call.
            byte[] inputBytes = new byte[(int) inputFile.length()];
            try (FileInputStream inputStream = new FileInputStream(inputFile)) {
                inputStream.read(inputBytes);
            }

            byte[] outputBytes = cipher.doFinal(inputBytes);

            // Opening the output stream truncates any existing outputFile. This happens only after
            // doFinal succeeds, so a failed decrypt leaves the output untouched.
            try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                outputStream.write(outputBytes);
            }

        } catch (NoSuchPaddingException | NoSuchAlgorithmException
                | InvalidKeyException | BadPaddingException
                | IllegalBlockSizeException | IOException ex) {
            // The caller shows the error and skips its success message.
            throw new MediaCodec.CryptoException(0, ex.toString());
        }
    }
}
