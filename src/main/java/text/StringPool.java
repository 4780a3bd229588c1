/*
 * Returns the entry number as decimal text, so get(7) gives 7. Equal numbers give equal strings,
 * and different numbers give different ones.
 */
package text;

/**
 * The program's hidden strings, referred to by number. Their text is not part of this source and
 * nothing here decodes it: get hands back an opaque handle of the entry (its number), so that
 * different entries stay different and the same entry stays equal to itself.
 */
public abstract class StringPool
{
    public static String get(int entry)
    {
        return String.valueOf(entry);
    }
}
