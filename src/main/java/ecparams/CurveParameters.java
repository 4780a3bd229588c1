/*
 * Holds the domain parameters of one named curve as public final fields, set once in the
 * constructor. CurveParametersHolder subclasses return one from createParameters.
 */
package ecparams;

import ec.Curve;

import java.math.BigInteger;

/**
 * The domain parameters of a named curve: the curve, its base point, the point's order and
 * cofactor, and the seed the curve was made from (null when there is none).
 */
public class CurveParameters
{
    public final Curve curve;
    public final CurvePoint basePoint;
    public final BigInteger order;
    public final BigInteger cofactor;
    /**
     * The array is stored as passed, not copied. A caller that changes it afterwards also changes
     * these parameters, unlike CurvePoint, which clones its encoding.
     */
    public final byte[] seed;

    public CurveParameters(Curve curve, CurvePoint basePoint, BigInteger order, BigInteger cofactor, byte[] seed)
    {
        this.curve = curve;
        this.basePoint = basePoint;
        this.order = order;
        this.cofactor = cofactor;
        this.seed = seed;
    }
}
