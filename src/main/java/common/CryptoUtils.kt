/*
 * Seals and opens message bodies with one AES key loaded lazily from the environment settings; the
 * output of encrypt is exactly the input decrypt expects.
 */
package common

import env.EnvConfig
import java.security.GeneralSecurityException
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The body encoding of the backend protocol: AES-GCM under the key of the setting body_key, a
 * random 12-byte nonce before the ciphertext, all in Base64. The backend uses the same.
 */
object CryptoUtils {
    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    private const val NONCE_BYTES = 12
    private const val TAG_BITS = 128

    /**
     * Built on first use, so an unreadable setting throws at the first encrypt or decrypt; inside
     * decrypt that is caught like bad input and gives null.
     */
    private val key by lazy {
        SecretKeySpec(Base64.getDecoder().decode(EnvConfig.setting("body_key")), "AES")
    }

    fun encrypt(text: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key)
        // With no parameters given, the cipher picks its own nonce, read back through cipher.iv
        // and placed before the ciphertext.
        val sealed = cipher.iv + cipher.doFinal(text.toByteArray(Charsets.UTF_8))
        return Base64.getEncoder().encodeToString(sealed)
    }

    /**
     * The text back, or null when the input is not this encoding under this key.
     */
    fun decrypt(text: String): String? {
        return try {
            val sealed = Base64.getDecoder().decode(text.trim())
            // Inputs of 12 bytes or fewer are refused here; a longer one still too short for the
            // 16-byte tag fails in doFinal and also ends as null.
            if (sealed.size <= NONCE_BYTES) return null
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // The first 12 bytes serve as the nonce, and doFinal authenticates the rest, so a
            // changed byte fails the tag check.
            cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, sealed, 0, NONCE_BYTES))
            String(cipher.doFinal(sealed, NONCE_BYTES, sealed.size - NONCE_BYTES), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: GeneralSecurityException) {
            null
        }
    }
}
