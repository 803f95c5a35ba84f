/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using the fixed key and
 * IV below, and carries ciphertext as hex text. encryptHex turns text into bytes, encrypts them
 * and hex-encodes the result, and decryptHex undoes those steps in reverse order. The String
 * extensions only forward to these two. Each call builds its own Cipher, so calls share no cipher
 * state.
 */
package app.helper

import com.google.crypto.tink.subtle.Hex

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCipher {

    private const val ALGORITHM = "AES"
    /**
     * CBC needs a 16-byte IV, and PKCS5Padding pads input up to the next multiple of 16 bytes, so
     * 5 bytes of text give 16 bytes of ciphertext, which is 32 hex characters.
     */
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val KEY = "YOUR_AES_KEY_16B"
    private const val IV = "YOUR_AES_KEY_16B"

    /**
     * 加密
     */
    fun String.encryptString(): String {
        return encryptHex(this)
    }

    /**
     * 解密
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun String.decryptString(): String {
        return decryptHex(this)
    }

    fun encryptHex(data: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // The key bytes come from the platform default charset, and AES accepts only 16, 24 or 32
        // of them; any other length fails in init with InvalidKeyException.
        val keySpec = SecretKeySpec(KEY.toByteArray(), ALGORITHM)
        val ivSpec = IvParameterSpec(IV.toByteArray())
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
        val dataBytes = data.toByteArray()
        val encryptedData = cipher.doFinal(dataBytes)
        return Hex.encode(encryptedData)
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decryptHex(data: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        val keySpec = SecretKeySpec(KEY.toByteArray(), ALGORITHM)
        val ivSpec = IvParameterSpec(IV.toByteArray())
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
        // Hex.decode rejects input of odd length or with non-hex characters, and a wrong key or
        // altered ciphertext usually fails in doFinal with BadPaddingException.
        val decryptedData = cipher.doFinal(Hex.decode(data))
        return String(decryptedData)
    }
}
