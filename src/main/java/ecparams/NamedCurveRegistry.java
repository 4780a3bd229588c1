package ecparams;

import ec.Curve;
import ec.PointUtil;

import java.math.BigInteger;
import java.util.Hashtable;

import oid.ObjectId;

import org.bouncycastle.util.Strings;
import org.bouncycastle.util.encoders.Hex;

/**
 * Holding class for the ObjectIdentifiers for NamedCurves.
 */
public abstract class NamedCurveRegistry
{
    public static CurveParametersHolder defaultFactory = new CurveParametersHolder()
    {
        @Override
        public CurveParameters createParameters()
        {
            BigInteger p = parseBigInteger("");
            BigInteger a = parseBigInteger("");
            BigInteger b = parseBigInteger("");
            BigInteger order = parseBigInteger("");

            Curve curve = configureCurve(new Curve.Prime(p, a, b, order, BigInteger.ONE));
            CurvePoint basePoint = createParams(curve, "");

            return new CurveParameters(curve, basePoint, order, BigInteger.ONE, null);
        }
    };

    public static CurveParametersHolder alternateFactory = new CurveParametersHolder()
    {
        @Override
        public CurveParameters createParameters()
        {
            BigInteger p = parseBigInteger("");
            BigInteger a = parseBigInteger("");
            BigInteger b = parseBigInteger("");
            BigInteger order = parseBigInteger("");

            Curve curve = configureCurve(new Curve.Prime(p, a, b, order, BigInteger.ONE));
            CurvePoint basePoint = createParams(curve, "");

            return new CurveParameters(curve, basePoint, order, BigInteger.ONE, null);
        }
    };


    public static final Hashtable nameToOid = new Hashtable();
    public static final Hashtable oidToName = new Hashtable();
    public static final Hashtable oidToFactory = new Hashtable();

    public static void register(String name, ObjectId oid, CurveParametersHolder factory)
    {
        nameToOid.put(Strings.toUpperCase(name), oid);
        oidToName.put(oid, name);
        oidToFactory.put(oid, factory);
    }

    static
    {
        register("", ObjectIdentifiers.emptyOidJ, alternateFactory);
        register("", ObjectIdentifiers.oid301, defaultFactory);
    }

    /**
     * Return the NamedCurve referred to by the given identifier.
     *
     * @param oid the identifier describing the curve.
     * @return the NamedCurve, null if there isn't one available.
     */
    public static CurveParameters getByOid(ObjectId oid)
    {
        CurveParametersHolder factory = (CurveParametersHolder)oidToFactory.get(oid);
        return factory == null ? null : factory.getParameters();
    }

    /**
     * Return the NamedCurve referred to by the given name.
     *
     * @param name   the name of the curve of interest.
     * @return the NamedCurve, null if there isn't one available.
     */
    public static CurveParameters getByName(String name)
    {
        ObjectId oid = getOidByName(name);

        return oid == null ? null : getByOid(oid);
    }

    /**
     * Return the name of the curve referred to by the given identifier.
     *
     * @param oid the identifier describing the curve of interest.
     * @return the name of the curve.
     */
    public static String getNameByOid(ObjectId oid)
    {
        return (String)oidToName.get(oid);
    }

    /**
     * Return the identifier of a curve with a name of name.
     *
     * @param name  the name of the curve of interest.
     * @return the identifier of the curve, null if there isn't one.
     */
    public static ObjectId getOidByName(String name)
    {
        return (ObjectId)nameToOid.get(Strings.toUpperCase(name));
    }

    public static BigInteger parseBigInteger(String encoding)
    {
        return decodeBigInteger(encoding);
    }

    public static Curve configureCurve(Curve curve)
    {
        return copyCurve(curve);
    }

    public static CurvePoint createParams(
        Curve curve,
        String  encoding)
    {
        return buildParams(curve, encoding);
    }

    public static CurvePoint buildParams(
        Curve curve,
        String  encoding)
    {
        CurvePoint params = new CurvePoint(curve, Hex.decode(encoding));

        PointUtil.configureBasepoint(params.getPoint());

        return params;
    }

    public static Curve copyCurve(Curve curve)
    {
        return curve;
    }

    public static BigInteger decodeBigInteger(String encoding)
    {
        return new BigInteger(1, Hex.decode(encoding));
    }
}
