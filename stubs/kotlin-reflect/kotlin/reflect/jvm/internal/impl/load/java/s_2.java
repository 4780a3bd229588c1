// Stand-in for an obfuscated kotlin-reflect type: s_2.a.a() is the id of the marker annotation that a
// compiled Kotlin annotation class carries when it is repeatable through an implicit container.
package kotlin.reflect.jvm.internal.impl.load.java;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class s_2 {
    public static final s_2 a = new s_2();

    private final ClassId repeatableContainer = ClassId.topLevel(new FqName("kotlin.jvm.internal.RepeatableContainer"));

    private s_2() {
    }

    public ClassId a() {
        return repeatableContainer;
    }
}
