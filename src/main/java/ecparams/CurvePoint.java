/*
 * Holds a curve and a point encoding and turns the encoding into a java.security ECPoint each time
 * getPoint is called. The constructor clones the encoding, so later changes to the caller's array
 * don't reach this point.
 */
package ecparams;

import ec.Curve;

import java.math.BigInteger;
import java.security.spec.ECPoint;
import java.util.Arrays;

/**
 * A point of a curve, from its encoding: 04 followed by the x and y coordinates of equal length.
 * An encoding with no coordinates (empty, or the single byte 00) is the point at infinity.
 */
public class CurvePoint
{
    public final Curve curve;
    public final byte[] encoding;

    public CurvePoint(Curve curve, byte[] encoding)
    {
        this.curve = curve;
        this.encoding = encoding.clone();
    }

    public ECPoint getPoint()
    {
        if (encoding.length == 0 || (encoding.length == 1 && encoding[0] == 0))
        {
            return ECPoint.POINT_INFINITY;
        }
        // The encoding must start with 04 and have an odd total length, because x and y take equal
        // halves after that prefix byte. Compressed forms starting with 02 or 03 are rejected.
        if (encoding[0] != 4 || encoding.length % 2 == 0)
        {
            throw new IllegalArgumentException("not an uncompressed point encoding");
        }
        // A 65-byte encoding gives half = 32. x is bytes 1 to 32 and y is bytes 33 to 64, each
        // read as an unsigned big-endian number.
        int half = (encoding.length - 1) / 2;
        return new ECPoint(
            new BigInteger(1, Arrays.copyOfRange(encoding, 1, 1 + half)),
            new BigInteger(1, Arrays.copyOfRange(encoding, 1 + half, encoding.length)));
    }
}
