/*
 * Checks that the string cipher turns text into lowercase hex and back. The text includes
 * non-ASCII and empty input, and the output comes in whole 16-byte blocks. The extension and
 * direct forms must give the same result, and tampered ciphertext must be rejected with a padding
 * error.
 */
package app.helper

import app.helper.AesCipher.decryptString
import app.helper.AesCipher.encryptString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import javax.crypto.BadPaddingException

class AesCipherTest {

    @Test
    fun roundTripAndFormat() {
        val secret = "密码 password 123"
        val hex = secret.encryptString()
        assertTrue(hex.matches(Regex("[0-9a-f]+")))
        // Each 16-byte block is 32 hex digits, so any valid output length is a multiple of 32.
        assertEquals(0, hex.length % 32)
        assertNotEquals(secret, hex)
        assertEquals(hex, AesCipher.encryptHex(secret))
        assertEquals(secret, hex.decryptString())
        // 16 bytes of input take a whole padding block more
        assertEquals(64, AesCipher.encryptHex("0123456789abcdef").length)
        assertEquals("", AesCipher.decryptHex(AesCipher.encryptHex("")))
        // Reversing the hex scrambles the final block, so the padding check on decryption throws.
        assertThrows(BadPaddingException::class.java) { AesCipher.decryptHex(hex.reversed()) }
    }
}
