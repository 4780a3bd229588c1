// Stand-in for SmartViewPager2Adapter's page interface (the adapter library is not served): a page
// fragment gets its item right after SmartViewPager2Adapter creates it.
package callback;

import com.ex.videosdk.bean.VideoDetailBean;

public interface SmartFragmentCallback {
    void initSmartFragmentData(VideoDetailBean bean);
}
