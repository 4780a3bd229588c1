/*
 * Decoded once from hex when the object first loads; every user shares the same immutable
 * ByteString.
 */
package compression

import okio.ByteString.Companion.decodeHex

/**
 * The bytes a sync flush ends a deflate stream with (an empty stored block): the deflater strips
 * them from each message and the inflater puts them back.
 */
internal object DeflateTail {
    val TAIL = "0000ffff".decodeHex()
}
