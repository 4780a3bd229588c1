/*
 * Each value is fixed at construction. The paired properties and functions (isSuccess, isRefresh,
 * isEmpty, hasMore, listData, errorMessage) return the same values. The @JvmName getters stop a
 * property's JVM getter from clashing with the function of the same name.
 */
package network2

/**
 * One load of a paged list, as the list screens read it: whether it worked (else msg), whether it
 * was a refresh (page 1), the page's items, and whether the page was empty (listEmpty: no more
 * pages), brought more items (listMore) or left the whole list empty (isEmpty).
 */
class DataState<T>(
    isOk: Boolean = true,
    msg: String = "",
    isRefresh: Boolean = false,
    listEmpty: Boolean = false,
    listMore: Boolean = false,
    isEmpty: Boolean = false,
    isListData: MutableList<T> = mutableListOf()
) {
    @get:JvmName("isSuccessValue")
    val isSuccess: Boolean = isOk

    val isError: Boolean = !isOk

    @get:JvmName("isRefreshValue")
    val isRefresh: Boolean = isRefresh

    @get:JvmName("isEmptyValue")
    val isEmpty: Boolean = isEmpty

    @get:JvmName("listDataValue")
    val listData: MutableList<T> = isListData

    /**
     * Returns the same list object as listData, not a copy, so a change made through either name
     * shows in both.
     */
    val data: MutableList<T> get() = listData

    @get:JvmName("hasMoreValue")
    val hasMore: Boolean = listMore

    /**
     * Taken from listEmpty, not worked out from hasMore. A failed load built with defaults has
     * hasMore and hasNoMore both false.
     */
    val hasNoMore: Boolean = listEmpty

    val isLastPage: Boolean get() = hasNoMore

    val errMessage: String = msg

    @get:JvmName("errorMessageValue")
    val errorMessage: String get() = errMessage

    fun isSuccess(): Boolean = isSuccess

    fun isRefresh(): Boolean = isRefresh

    fun isEmpty(): Boolean = isEmpty

    fun hasMore(): Boolean = hasMore

    fun listData(): MutableList<T> = listData

    fun errorMessage(): String = errMessage
}
