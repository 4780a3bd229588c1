package app.descriptors

import elements.JavaElement
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.n_2
import kotlin.reflect.jvm.internal.impl.descriptors.s0_2
import sources.SourceElement
import sources.SourceElementFactory

/**
 * Any JavaElement that is not an n_2 makes the cast below throw ClassCastException.
 */
object JavaSourceElementFactory : SourceElementFactory {
    override fun createSourceElement(javaElement: JavaElement): SourceElement =
        JavaSourceElement(javaElement as n_2)

    class JavaSourceElement(
        override val javaElement: n_2,
    ) : SourceElement {
        // Every element reports the same s0_2.a.
        override val sourceFile: s0_2
            get() = s0_2.a

        override fun toString(): String = "${JavaSourceElement::class.java.name}: $javaElement"
    }
}
