// Stand-in for an obfuscated kotlin-reflect type: a compiled class whose annotations can be visited.
package kotlin.reflect.jvm.internal.impl.load.kotlin;

import kotlin.reflect.jvm.internal.impl.descriptors.r0_2;
import kotlin.reflect.jvm.internal.impl.name.ClassId;

public interface p_2 {
    /** Hands each annotation of the class to the visitor, then ends the visit; cachedContents may be null. */
    void c(c_2 visitor, byte[] cachedContents);

    /** Visits the annotations of a class. */
    interface c_2 {
        /** The visit is over. */
        void a();

        /** One annotation of the class; a non-null answer receives its arguments. */
        a_2 c(ClassId classId, r0_2 source);
    }

    /** Receives the arguments of one annotation. */
    interface a_2 {
    }
}
