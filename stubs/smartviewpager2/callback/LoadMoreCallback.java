// Stand-in for SmartViewPager2Adapter's load-more callback (the adapter library is not served).
package callback;

import com.ex.videosdk.base.adapter.viewpage2.SmartViewPager2Adapter;

public interface LoadMoreCallback {
    /** The last page was reached; answer with addData and finishLoadMore(WithNoMoreData). */
    void onLoadMore(SmartViewPager2Adapter<?> adapter);
}
