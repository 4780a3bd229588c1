/*
 * Wraps a dotted identifier string. branch builds children by appending to it, and equality and
 * hashing compare the exact text.
 */
package oid;

/**
 * An object identifier: arcs joined by dots. Two identifiers with the same arcs are equal.
 */
public class ObjectId
{
    public final String identifier;

    public ObjectId(String identifier)
    {
        this.identifier = identifier;
    }

    /**
     * The identifier under this one that adds the given arcs ("1" or "2.1").
     */
    public ObjectId branch(String branchId)
    {
        // Plain concatenation with no checks: 1.2 branched with 3.4 gives 1.2.3.4.
        return new ObjectId(identifier + "." + branchId);
    }

    @Override
    public boolean equals(Object other)
    {
        // Compares the text exactly, so 1.02 and 1.2 are different identifiers.
        return other instanceof ObjectId && identifier.equals(((ObjectId)other).identifier);
    }

    @Override
    public int hashCode()
    {
        return identifier.hashCode();
    }

    @Override
    public String toString()
    {
        return identifier;
    }
}
