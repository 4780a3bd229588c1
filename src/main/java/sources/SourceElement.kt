package sources

import elements.JavaElement
import kotlin.reflect.jvm.internal.impl.descriptors.s0_2

/**
 * Where a declaration comes from: the Java element and the file that holds it.
 */
interface SourceElement {
    val javaElement: JavaElement
    val sourceFile: s0_2
}
