// Stand-in for kotlin-reflect's JvmAnnotationNames (obfuscated fields as the project calls them):
// names of annotations that a reader of compiled classes treats specially.
package kotlin.reflect.jvm.internal.impl.load.java;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class JvmAnnotationNames {
    public static final FqName a = new FqName("kotlin.Metadata");
    public static final FqName l = new FqName("org.jetbrains.annotations.NotNull");
    public static final FqName m = new FqName("org.jetbrains.annotations.Nullable");
    public static final FqName d = new FqName("java.lang.annotation.Target");
    public static final FqName f = new FqName("java.lang.annotation.Retention");
    public static final FqName i = new FqName("java.lang.annotation.Documented");
    public static final FqName REPEATABLE_ANNOTATION = new FqName("java.lang.annotation.Repeatable");

    private JvmAnnotationNames() {
    }
}
