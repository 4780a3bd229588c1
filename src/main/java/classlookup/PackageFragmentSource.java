/*
 * Declares lookups a package fragment provider answers: a class descriptor for a ClassId, the
 * sub-packages under a qualified name, and whether a class exists.
 */
package classlookup;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface PackageFragmentSource {
    ClassDescriptor getClassDescriptor(ClassId classId);

    Collection getSubPackages(FqName fq);

    boolean hasClass(FqName packageFQ, Name name);
}
