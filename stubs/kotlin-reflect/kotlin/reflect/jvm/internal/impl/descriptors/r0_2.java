// Stand-in for an obfuscated kotlin-reflect type: the source of a declaration, handed to an annotation visitor.
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface r0_2 {
}
