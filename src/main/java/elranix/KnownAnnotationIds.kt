package elranix

import kotlin.reflect.jvm.internal.impl.descriptors.r0_2
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.s_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.p_2
import kotlin.reflect.jvm.internal.impl.name.ClassId

object KnownAnnotationIds {

    /**
     * Top-level class ids, kept as a set for membership checks.
     */
    val annotationClassIds =
        listOf(
            JvmAnnotationNames.a,
            JvmAnnotationNames.l,
            JvmAnnotationNames.m,
            JvmAnnotationNames.d,
            JvmAnnotationNames.f,
            JvmAnnotationNames.i
        ).map(ClassId::topLevel)
            .toSet()
    val repeatableAnnotationId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    // Visits the class annotations and reports whether the repeatable container marker is present.
    fun hasRepeatableAnnotation(klass: p_2): Boolean {
        // Set from inside the visitor, so it is read only after the visit call returns.
        var hasRepeatableAnnotation = false
        klass.c(object : p_2.c_2 {
            override fun a() {}
            override fun c(classId: ClassId, source: r0_2): p_2.a_2? {
                // Only the class id is compared; the visitor never inspects annotation arguments.
                if (classId == s_2.a.a()) {
                    hasRepeatableAnnotation = true
                }

                return null
            }
        }, null)
        // Stays false when no visited annotation matches.
        return hasRepeatableAnnotation
    }
}
