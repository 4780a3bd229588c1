// Stand-in for kotlin-reflect's FqName (kotlin.reflect.jvm.internal.impl.name), a fully qualified
// name; the real kotlin-reflect is not on the class path, since the obfuscated names beside it are not in it.
package kotlin.reflect.jvm.internal.impl.name;

public final class FqName {
    private final String fqName;

    public FqName(String fqName) {
        this.fqName = fqName;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FqName && fqName.equals(((FqName) other).fqName);
    }

    @Override
    public int hashCode() {
        return fqName.hashCode();
    }
}
