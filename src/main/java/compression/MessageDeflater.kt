package compression

import java.io.Closeable
import java.util.zip.Deflater
import okio.Buffer
import okio.ByteString
import okio.DeflaterSink

/**
 * Compresses a message payload using the deflate algorithm.
 *
 * Instances of this class are not thread safe.
 */
internal class MessageDeflater(val noContextTakeover: Boolean) : Closeable {

    private val outputBuffer = Buffer()
    private val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
    val deflaterSink = DeflaterSink(outputBuffer, deflater)

    fun compress(buffer: Buffer) {
        // Each call must start with no leftover compressed bytes from a previous message.
        require(outputBuffer.size == 0L)

        if (noContextTakeover) {
            // Dropping the history makes each message decompressible on its own.
            deflater.reset()
        }

        deflaterSink.write(buffer, buffer.size)
        // Flushing forces all pending compressed bytes into outputBuffer before the tail check.
        deflaterSink.flush()

        if (outputBuffer.endsWithTail(DeflateTail.TAIL)) {
            // Remove tail
            val newBufferSize = outputBuffer.size - 4
            val cursor = outputBuffer.readAndWriteUnsafe()
            cursor.use {
                it.resizeBuffer(newBufferSize)
            }
        } else {
            // No tail to strip: append a single zero byte
            outputBuffer.writeByte(0)
        }

        // The input was consumed by the write above, so buffer now holds only the compressed
        // bytes, and outputBuffer is empty again.
        buffer.write(outputBuffer, outputBuffer.size)
    }

    private fun Buffer.endsWithTail(tail: ByteString): Boolean {
        return this.rangeEquals(this.size - tail.size, tail)
    }

    override fun close() {
        deflaterSink.close()
    }
}
