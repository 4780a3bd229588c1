/*
 * Declares a tree of object identifiers as interface constants, which Java makes implicitly public
 * static final. They are initialized once, in textual order, when the interface is first used.
 * Most are branched from rootOid with a dotted suffix. A few are branched from an intermediate
 * constant instead, so their suffix is relative to that parent. For example, oid301_3_2_1 passes
 * "2.1" to oid301_3, whereas oid302_1 passes "302.1" to rootOid.
 */
package ecparams;

import oid.ObjectId;

public interface ObjectIdentifiers
{
    ObjectId rootOid = new ObjectId("");

    ObjectId oid101_1 = rootOid.branch("101.1");

    ObjectId oid101_2 = rootOid.branch("101.2");

    ObjectId oid101_3 = rootOid.branch("101.3");

    ObjectId oid101_4 = rootOid.branch("101.4");

    ObjectId oid102_1 = rootOid.branch("102.1");

    ObjectId oid102_2 = rootOid.branch("102.2");

    ObjectId oid102_3 = rootOid.branch("102.3");

    ObjectId oid102_4 = rootOid.branch("102.4");

    ObjectId oid102_5 = rootOid.branch("102.5");

    ObjectId oid102_6 = rootOid.branch("102.6");

    ObjectId oid103_1 = rootOid.branch("103.1");

    ObjectId oid103_2 = rootOid.branch("103.2");

    ObjectId oid103_3 = rootOid.branch("103.3");

    ObjectId oid103_4 = rootOid.branch("103.4");

    ObjectId oid103_5 = rootOid.branch("103.5");

    ObjectId oid103_6 = rootOid.branch("103.6");

    ObjectId oid104_1 = rootOid.branch("104.1");

    ObjectId oid104_2 = rootOid.branch("104.2");

    ObjectId oid104_3 = rootOid.branch("104.3");

    ObjectId oid104_4 = rootOid.branch("104.4");

    ObjectId oid104_5 = rootOid.branch("104.5");

    ObjectId oid104_6 = rootOid.branch("104.6");

    ObjectId oid104_7 = rootOid.branch("104.7");

    ObjectId oid104_8 = rootOid.branch("104.8");

    ObjectId oid104_9 = rootOid.branch("104.9");

    ObjectId oid104_10 = rootOid.branch("104.10");

    ObjectId oid104_11 = rootOid.branch("104.11");

    ObjectId oid104_12 = rootOid.branch("104.12");

    /**
     * Uses the same empty suffix as emptyOidJ further down.
     */
    ObjectId emptyOidD = rootOid.branch("");

    ObjectId oid201 = rootOid.branch("201");

    /**
     * NamedCurveRegistry registers its default curve factory under this identifier and its
     * alternate factory under emptyOidJ.
     */
    ObjectId oid301 = rootOid.branch("301");

    ObjectId oid301_1 = rootOid.branch("301.1");

    ObjectId oid301_2 = rootOid.branch("301.2");

    ObjectId oid301_3 = rootOid.branch("301.3");

    ObjectId emptyOidJ = rootOid.branch("");

    /**
     * From here through oid301_3_2_11, suffixes are relative to oid301_3. Each of these must stay
     * declared after oid301_3: an interface field initializer cannot refer by simple name to a
     * field declared after it.
     */
    ObjectId oid301_3_1 = oid301_3.branch("1");

    ObjectId oid301_3_2 = oid301_3.branch("2");

    ObjectId oid301_3_2_1 = oid301_3.branch("2.1");

    ObjectId oid301_3_2_2 = oid301_3.branch("2.2");

    ObjectId oid301_3_2_3 = oid301_3.branch("2.3");

    ObjectId oid301_3_2_4 = oid301_3.branch("2.4");

    ObjectId oid301_3_2_5 = oid301_3.branch("2.5");

    ObjectId oid301_3_2_6 = oid301_3.branch("2.6");

    ObjectId oid301_3_2_7 = oid301_3.branch("2.7");

    ObjectId oid301_3_2_8 = oid301_3.branch("2.8");

    ObjectId oid301_3_2_9 = oid301_3.branch("2.9");

    ObjectId oid301_3_2_10 = oid301_3.branch("2.10");

    ObjectId oid301_3_2_11 = oid301_3.branch("2.11");

    ObjectId oid302 = rootOid.branch("302");

    ObjectId oid302_1 = rootOid.branch("302.1");

    ObjectId oid302_2 = rootOid.branch("302.2");

    ObjectId oid302_3 = rootOid.branch("302.3");

    ObjectId oid401 = rootOid.branch("401");

    /**
     * Branched from oid401, so it must stay declared after that constant.
     */
    ObjectId oid401_2 = oid401.branch("2");

    ObjectId oid501 = rootOid.branch("501");

    ObjectId oid502 = rootOid.branch("502");

    ObjectId oid503 = rootOid.branch("503");

    ObjectId oid504 = rootOid.branch("504");

    ObjectId oid505 = rootOid.branch("505");

    ObjectId oid506 = rootOid.branch("506");

    ObjectId oid507 = rootOid.branch("507");

    ObjectId oid520 = rootOid.branch("520");

    ObjectId oid521 = rootOid.branch("521");

    ObjectId oid522 = rootOid.branch("522");
}
