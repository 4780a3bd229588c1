// Stand-in for an obfuscated kotlin-reflect type: a Java element read by reflection at run time.
package kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure;

import elements.JavaElement;

public interface n_2 extends JavaElement {
}
