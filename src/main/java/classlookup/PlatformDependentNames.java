/*
 * Exposes one qualified name, built once at class load; the getter always returns that same
 * instance.
 */
package classlookup;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class PlatformDependentNames {

    public static final FqName platformDependentFqName = new FqName("kotlin.internal.PlatformDependent");

    public static final FqName getPlatformDependentFqName() {
        return platformDependentFqName;
    }
}
