// Stand-in for FlycoTabLayout's tab listener (the tab library is not served by the registry).
package listener

interface OnTabSelectListener {
    /** A tab other than the current one was tapped. */
    fun onTabSelect(position: Int)

    /** The current tab was tapped again. */
    fun onTabReselect(position: Int)
}
