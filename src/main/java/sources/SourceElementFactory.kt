package sources

import elements.JavaElement

interface SourceElementFactory {
    fun createSourceElement(javaElement: JavaElement): SourceElement
}
