/*
 * The shape every error kind shares, a numeric key and its display text; ErrorType implements it.
 */
package l0

/**
 * An error kind: its code (key) and the text shown for it (value).
 */
interface ErrorInfo {
    val key: Int
    val value: String
}
