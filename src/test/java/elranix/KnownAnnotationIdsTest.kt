package elranix

import kotlin.reflect.jvm.internal.impl.descriptors.r0_2
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.s_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.p_2
import kotlin.reflect.jvm.internal.impl.name.ClassId
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class KnownAnnotationIdsTest {
    // A compiled class that carries the given annotations.
    private fun classWith(vararg annotations: ClassId) = object : p_2 {
        override fun c(visitor: p_2.c_2, cachedContents: ByteArray?) {
            annotations.forEach { visitor.c(it, object : r0_2 {}) }
            visitor.a()
        }
    }

    @Test
    fun repeatableOnlyWithTheContainerMarker() {
        assertTrue(KnownAnnotationIds.hasRepeatableAnnotation(classWith(KnownAnnotationIds.repeatableAnnotationId, s_2.a.a())))
        assertFalse(KnownAnnotationIds.hasRepeatableAnnotation(classWith(ClassId.topLevel(JvmAnnotationNames.d), KnownAnnotationIds.repeatableAnnotationId)))
    }
}
