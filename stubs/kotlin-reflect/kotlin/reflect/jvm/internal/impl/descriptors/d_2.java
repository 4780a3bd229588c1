// Stand-in for an obfuscated kotlin-reflect type (a class descriptor) that classlookup names as a return type.
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface d_2 {
}
