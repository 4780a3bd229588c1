package compression

import java.io.Closeable
import java.util.zip.Inflater
import okio.Buffer
import okio.InflaterSource

/**
 * Decompresses a message payload using the inflate algorithm.
 *
 * Instances of this class are not thread safe.
 */
internal class MessageInflater(val noContextTakeover: Boolean) : Closeable {

    private val inputBuffer = Buffer()
    private val inflater = Inflater(true)
    val inflaterSource = InflaterSource(inputBuffer, inflater)

    fun decompress(buffer: Buffer) {
        require(inputBuffer.size == 0L)

        if (noContextTakeover) {
            inflater.reset()
        }

        // This drains buffer, so the inflated output replaces the compressed input in it.
        inputBuffer.writeAll(buffer)
        inputBuffer.writeInt(0xffff)

        // bytesRead is cumulative when history is kept, so the target is the prior count plus
        // everything just written, trailer included.
        val totalBytesToRead = inflater.bytesRead + inputBuffer.size
        do {
            // Inflate until the inflater has consumed all of the input written above.
            inflaterSource.readOrInflate(buffer, Long.MAX_VALUE)
        } while (inflater.bytesRead < totalBytesToRead)
    }

    override fun close() {
        inflaterSource.close()
    }
}
