package refresh

/** The SDK's name for SmartRefreshLayout's RefreshLayout interface. */
typealias RefreshLayout = com.scwang.smart.refresh.layout.api.RefreshLayout
