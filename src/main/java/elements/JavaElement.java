package elements;

/**
 * An element of Java code that a source element can stand for.
 */
public interface JavaElement
{
}
