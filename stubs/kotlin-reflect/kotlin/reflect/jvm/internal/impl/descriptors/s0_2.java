// Stand-in for an obfuscated kotlin-reflect type: the file a declaration comes from; a is "no file".
package kotlin.reflect.jvm.internal.impl.descriptors;

public final class s0_2 {
    public static final s0_2 a = new s0_2();

    private s0_2() {
    }
}
