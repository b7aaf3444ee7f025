package com.syrelin;

import android.content.Context;
import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts Base64 text with Triple DES in CBC mode, using a key string returned by the native
 * library and a fixed IV.
 */
public class UndoClass {
    public UndoClass(Context context) {

    }
    String iv = "07c54a8f";
    /**
     * The IV string must encode to exactly 8 bytes, the DESede block size, or init throws
     * InvalidAlgorithmParameterException.
     */
    public String decrypt(String encryptedMsg ) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

// Decode the Base64 encoded message
        byte[] messageAfterDecrypt = Base64.decode(encryptedMsg, Base64.NO_WRAP);

// Build the key from the native secret and the IV from the fixed string
        byte[] ivBytes = iv.getBytes();
        // The key bytes come from the native string in the platform default charset; DESede needs
        // 16 or 24 bytes here or init fails.
        SecretKey decryptionKey = new SecretKeySpec(stringFromJNI().getBytes(), "DESede");
        Cipher decryptionCipher = Cipher
                .getInstance("DESede/CBC/PKCS5Padding");
        decryptionCipher.init(Cipher.DECRYPT_MODE, decryptionKey,
                new IvParameterSpec(ivBytes));
        // A wrong key, IV or truncated input surfaces as BadPaddingException or
        // IllegalBlockSizeException from doFinal.
        messageAfterDecrypt = decryptionCipher.doFinal(messageAfterDecrypt);

        // Plaintext is decoded with the platform default charset.
        return new String(messageAfterDecrypt);
    }

        /**
         * A native method that is implemented by the 'native-lib' native library,
         * which is packaged with this application.
         */
    public native String stringFromJNI();

    // Loads the 'native-lib' library when the class is loaded.
    static {
        // Must succeed before stringFromJNI is called; a missing library fails class loading.
        System.loadLibrary("native-lib");
    }

}
