// Stand-in for FlycoTabLayout's SlidingTabLayout with its ViewPager2 form (the tab library is not
// served by the registry): a row of title tabs bound to a ViewPager2 of fragments.
package tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import listener.OnTabSelectListener;

public class SlidingTabLayout extends LinearLayout {
    private ViewPager2 viewPager;
    private OnTabSelectListener listener;
    private int currentTab = 0;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** The pager shows the fragments in order, hosted by the given fragment; one tab per title. */
    public void setViewPager(ViewPager2 viewPager, List<String> titles, Fragment fragment, List<Fragment> fragments) {
        this.viewPager = viewPager;
        viewPager.setAdapter(new FragmentStateAdapter(fragment) {
            @Override
            public int getItemCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }
        });
        removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.size(); i++) {
            int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setOnClickListener(v -> {
                if (listener != null) {
                    if (index == currentTab) listener.onTabReselect(index);
                    else listener.onTabSelect(index);
                }
                setCurrentTab(index, true);
            });
            // The tabs sit in a plain row that never scrolls in this stub; FlycoTabLayout's
            // SlidingTabLayout is a horizontal scroll view that scrolls its tabs when they
            // overflow.
            addView(tab);
        }
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                markSelected(position);
            }
        });
        markSelected(viewPager.getCurrentItem());
    }

    public void setCurrentTab(int index, boolean smoothScroll) {
        if (viewPager != null) viewPager.setCurrentItem(index, smoothScroll);
        markSelected(index);
    }

    public int getTabCount() {
        return getChildCount();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void markSelected(int index) {
        currentTab = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // Only the text colour and weight mark the current tab in this stub; SlidingTabLayout
            // also draws an indicator line under the selected tab.
            tab.setTextColor(i == index ? Color.WHITE : Color.LTGRAY);
            tab.setTypeface(i == index ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
