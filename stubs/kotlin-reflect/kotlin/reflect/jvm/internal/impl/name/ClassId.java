// Stand-in for kotlin-reflect's ClassId (kotlin.reflect.jvm.internal.impl.name): the id of a class;
// only top-level ids are made here, so the class's fully qualified name is the whole id.
package kotlin.reflect.jvm.internal.impl.name;

public final class ClassId {
    private final FqName fqName;

    private ClassId(FqName fqName) {
        this.fqName = fqName;
    }

    public static ClassId topLevel(FqName topLevelFqName) {
        return new ClassId(topLevelFqName);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassId && fqName.equals(((ClassId) other).fqName);
    }

    @Override
    public int hashCode() {
        return fqName.hashCode();
    }
}
