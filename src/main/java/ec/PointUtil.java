/*
 * A static helper; its one check rejects a null base point with a NullPointerException whose
 * message is point.
 */
package ec;

import java.security.spec.ECPoint;
import java.util.Objects;

public abstract class PointUtil
{
    /**
     * Readies a curve's base point for use. The curves here do no point arithmetic, so a base point
     * keeps no precomputed tables: it only has to be a point.
     */
    public static void configureBasepoint(ECPoint point)
    {
        Objects.requireNonNull(point, "point");
    }
}
