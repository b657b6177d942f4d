/*
 * Turns a UUID into its raw bytes by parsing its hex text, and splits an int into a high byte and
 * a low byte.
 */
package a2z.Mobile.BaseMultiEvent.utils

import java.util.UUID

object UuidUtils {
    private val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

    fun uuidToBytes(uuid: UUID): ByteArray {
        val hexString = uuid
                .toString()
                .replace("-", "")
        val len = hexString.length
        val data = ByteArray(len / 2)

        var i = 0
        while (i < len) {
            // Each pair of hex characters becomes one byte: the high nibble shifted left four plus
            // the low nibble. For example, "a7" gives 167, stored as -89.
            data[i / 2] = ((Character.digit(hexString[i], 16) shl 4) + Character.digit(hexString[i + 1], 16)).toByte()
            i += 2
        }

        return data

    }

    fun toTwoBytes(numBytes: Int): ByteArray {
        // For 300 this gives bytes 1 and 44, high byte first.
        return byteArrayOf((numBytes / 256).toByte(), (numBytes % 256).toByte())
    }
}
