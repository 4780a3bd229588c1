/*
 * Count formatting for display; the extension form only forwards to the function.
 */
package com.talledor.common.util

import java.util.Locale

/**
 * A count as shown on the players: below 10000 as a whole number, from 10000 in units of 万 with
 * one decimal (12345 gives "1.2万").
 */
fun formatToTenThousand(count: Number): String {
    val value = count.toDouble()
    return if (value >= 10000 || value <= -10000) {
        // Rounds to one decimal, so 99999 gives 10.0万; Locale.ROOT keeps a dot as separator.
        String.format(Locale.ROOT, "%.1f万", value / 10000)
    } else {
        value.toLong().toString()
    }
}

/**
 * Both functions would compile to the same static signature on the JVM, so the extension needs its
 * own name.
 */
@JvmName("formatNumberToTenThousand")
fun Number.formatToTenThousand(): String = formatToTenThousand(this)
