/*
 * Wraps each Java element from Kotlin reflection in a JavaSourceElement that hands the element
 * back as a ReflectJavaElement and reports no containing file. Kotlin reflection's descriptor
 * loading calls source to get these wrappers.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement
import kotlin.reflect.jvm.internal.impl.load.java.sources.JavaSourceElement as SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.sources.JavaSourceElementFactory as SourceElementFactory
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement

/**
 * Any JavaElement that is not a ReflectJavaElement makes the cast below throw ClassCastException.
 */
object JavaSourceElementFactory : SourceElementFactory {
    override fun source(javaElement: JavaElement): SourceElement =
        JavaSourceElement(javaElement as ReflectJavaElement)

    class JavaSourceElement(
        private val javaElement: ReflectJavaElement,
    ) : SourceElement {
        override fun getJavaElement(): ReflectJavaElement = javaElement

        // Every element reports the same SourceFile.NO_SOURCE_FILE.
        override fun getContainingFile(): SourceFile = SourceFile.NO_SOURCE_FILE

        // The class name here is the JVM name of the nested class, so it prints as the outer
        // object's name, a dollar sign, then JavaSourceElement, followed by the wrapped element.
        override fun toString(): String = "${JavaSourceElement::class.java.name}: $javaElement"
    }
}
