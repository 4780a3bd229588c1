/*
 * Checks KnownAnnotationIds.hasRepeatableAnnotation against fake compiled classes. The only thing
 * each fake can do is replay a given list of annotation ids to a visitor. Every other member of
 * the fake throws, so the check fails loudly if it reads anything besides class annotations.
 */
package elranix

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class KnownAnnotationIdsTest {
    // A compiled class that carries the given annotations; only its annotations are read.
    private fun classWith(vararg annotations: ClassId) = object : KotlinJvmBinaryClass {
        // Each id is visited in the given order with no source element, then visitEnd is called,
        // so a visitor that decides at the end has seen all of them.
        override fun loadClassAnnotations(visitor: KotlinJvmBinaryClass.AnnotationVisitor, cachedContents: ByteArray?) {
            annotations.forEach { visitor.visitAnnotation(it, SourceElement.NO_SOURCE) }
            visitor.visitEnd()
        }

        // These throw rather than return defaults, so the test fails if the check reaches for the
        // class id, location, header or members.
        override fun getClassId() = throw UnsupportedOperationException()
        override fun getLocation() = throw UnsupportedOperationException()
        override fun getClassHeader() = throw UnsupportedOperationException()
        override fun visitMembers(visitor: KotlinJvmBinaryClass.MemberVisitor, cachedContents: ByteArray?) = throw UnsupportedOperationException()
    }

    @Test
    fun repeatableOnlyWithTheContainerMarker() {
        // The repeatable id together with the container meta-annotation counts as repeatable.
        assertTrue(KnownAnnotationIds.hasRepeatableAnnotation(classWith(KnownAnnotationIds.repeatableAnnotationId, JvmAbi.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION())))
        // The repeatable id next to a Target annotation does not count, because the container
        // marker is absent.
        assertFalse(KnownAnnotationIds.hasRepeatableAnnotation(classWith(ClassId.topLevel(JvmAnnotationNames.TARGET_ANNOTATION), KnownAnnotationIds.repeatableAnnotationId)))
    }
}
