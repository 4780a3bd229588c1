/*
 * Checks that NamedCurveRegistry returns the same shared entry whether it is found by name or by
 * OID, a different entry for a different OID, and null for a name or OID it does not hold.
 */
package ecparams

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class NamedCurveRegistryTest {
    // The registered names are hidden (empty) in the program; the look-ups work over them as they are.
    @Test
    fun looksUpByNameAndOidOrMisses() {
        val byName = NamedCurveRegistry.getByName("")
        assertNotNull(byName)
        // assertSame requires the very same instance, not an equal copy.
        assertSame(byName, NamedCurveRegistry.getByOid(ObjectIdentifiers.oid301))
        val other = NamedCurveRegistry.getByOid(ObjectIdentifiers.emptyOidJ)
        assertNotNull(other)
        assertNotSame(byName, other)
        assertNull(NamedCurveRegistry.getByName("no such curve"))
        assertNull(NamedCurveRegistry.getByOid(ObjectIdentifiers.oid101_1))
    }
}
