// Stand-in for SmartViewPager2Adapter's ready callback (the adapter library is not served).
package callback;

import com.ex.videosdk.base.adapter.viewpage2.SmartViewPager2Adapter;

public interface SmartAdapterCallback {
    /** The adapter was set on its ViewPager2. */
    void onAdapterReady(SmartViewPager2Adapter<?> smartAdapter);
}
