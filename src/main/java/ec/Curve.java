/*
 * An immutable record of curve parameters: the base class stores the coefficients and group data,
 * and the Prime subclass adds the field size q.
 */
package ec;

import java.math.BigInteger;

/**
 * An elliptic curve y^2 = x^3 + ax + b with the order and cofactor of its base point's group.
 */
public abstract class Curve
{
    public final BigInteger a;
    public final BigInteger b;
    public final BigInteger order;
    public final BigInteger cofactor;

    protected Curve(BigInteger a, BigInteger b, BigInteger order, BigInteger cofactor)
    {
        this.a = a;
        this.b = b;
        this.order = order;
        this.cofactor = cofactor;
    }

    /**
     * A curve over the prime field of q elements.
     */
    public static class Prime extends Curve
    {
        public final BigInteger q;

        /**
         * Every value is stored as given, with no check, not even for null, so callers must supply
         * consistent parameters.
         */
        public Prime(BigInteger q, BigInteger a, BigInteger b, BigInteger order, BigInteger cofactor)
        {
            super(a, b, order, cofactor);
            this.q = q;
        }
    }
}
