/*
 * Holds a fixed set of JVM annotation class ids and checks a compiled Kotlin class for the
 * repeatable-container meta-annotation. Each fully qualified name is mapped to a top-level
 * ClassId, so membership tests compare ClassId values rather than name strings. The check walks
 * the class annotations with a visitor that only sets a local flag, and returns that flag once
 * loading finishes.
 */
package elranix

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId

object KnownAnnotationIds {

    val annotationClassIds =
        listOf(
            JvmAnnotationNames.METADATA_FQ_NAME,
            JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION,
            JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION,
            JvmAnnotationNames.TARGET_ANNOTATION,
            JvmAnnotationNames.RETENTION_ANNOTATION,
            JvmAnnotationNames.DOCUMENTED_ANNOTATION
        ).map(ClassId::topLevel)
            .toSet()
    val repeatableAnnotationId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    // Visits the class annotations and reports whether the repeatable container marker is present.
    fun hasRepeatableAnnotation(klass: KotlinJvmBinaryClass): Boolean {
        var hasRepeatableAnnotation = false
        // Returning null from visitAnnotation skips each annotation's arguments, so only the class
        // id is compared, and visitEnd has nothing to finish.
        klass.loadClassAnnotations(object : KotlinJvmBinaryClass.AnnotationVisitor {
            override fun visitEnd() {}
            override fun visitAnnotation(classId: ClassId, source: SourceElement): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
                if (classId == JvmAbi.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION()) {
                    hasRepeatableAnnotation = true
                }

                return null
            }
        }, null)
        return hasRepeatableAnnotation
    }
}
