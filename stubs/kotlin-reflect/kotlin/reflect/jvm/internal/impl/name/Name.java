// Stand-in for kotlin-reflect's Name (kotlin.reflect.jvm.internal.impl.name), a simple name;
// the project only names the type.
package kotlin.reflect.jvm.internal.impl.name;

public final class Name {
}
