/*
 * Checks that MessageDeflater and MessageInflater turn a repeated sentence back into the same
 * text, with and without context takeover. The deflate helper writes the message into a fresh
 * Buffer and has the deflater compress that buffer in place. Decompress then replaces the
 * compressed bytes with the text, which readUtf8 reads back.
 */
package compression

import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MessageCompressionTest {
    private val message = "a message that says the same thing twice, a message that says the same thing twice"

    private fun deflate(deflater: MessageDeflater): Buffer = Buffer().writeUtf8(message).also { deflater.compress(it) }

    @Test
    fun inflatesBackWithContextTakeover() {
        val deflater = MessageDeflater(noContextTakeover = false)
        val inflater = MessageInflater(noContextTakeover = false)
        val first = deflate(deflater)
        val second = deflate(deflater)
        // The second message refers back to the first one's history.
        assertTrue(second.size < first.size)
        // With takeover the inflater keeps history across calls, so messages must be inflated in
        // the order they were deflated; the second one can only be read after the first.
        inflater.decompress(first)
        inflater.decompress(second)
        assertEquals(message, first.readUtf8())
        assertEquals(message, second.readUtf8())
    }

    @Test
    fun inflatesEachMessageAloneWithoutContextTakeover() {
        val deflater = MessageDeflater(noContextTakeover = true)
        val first = deflate(deflater)
        val second = deflate(deflater)
        // Without takeover no history carries over, so the same text always compresses to
        // identical bytes and one message inflates alone.
        assertEquals(first.snapshot(), second.snapshot())
        val inflater = MessageInflater(noContextTakeover = true)
        inflater.decompress(second)
        assertEquals(message, second.readUtf8())
    }
}
