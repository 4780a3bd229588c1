// Stand-in for SmartViewPager2Adapter (the adapter library is not served): a ViewPager2 adapter over
// a list of items, one page fragment each, made from the page class registered first (the items
// carry no page type); each page gets its item through SmartFragmentCallback, and reaching the
// last page asks for more.
package com.ex.videosdk.base.adapter.viewpage2;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import callback.LoadMoreCallback;
import callback.SmartAdapterCallback;
import callback.SmartFragmentCallback;
import com.ex.videosdk.bean.VideoDetailBean;

public class SmartViewPager2Adapter<T> extends FragmentStateAdapter {
    private final Map<Integer, Class<? extends Fragment>> pages;
    private final List<T> data = new ArrayList<>();
    private boolean loadMoreEnabled;
    private boolean loading;
    private boolean noMoreData;
    private LoadMoreCallback loadMoreCallback;
    private SmartAdapterCallback adapterCallback;

    private SmartViewPager2Adapter(Builder<T> builder) {
        super(builder.activity != null ? builder.activity.getSupportFragmentManager() : builder.fragment.getChildFragmentManager(),
                builder.activity != null ? builder.activity.getLifecycle() : builder.fragment.getLifecycle());
        pages = builder.pages;
        loadMoreEnabled = builder.loadMoreEnabled;
        ViewPager2 viewPager = builder.viewPager;
        if (viewPager != null) {
            viewPager.setOffscreenPageLimit(builder.pageLimit);
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    if (loadMoreEnabled && !loading && !noMoreData && loadMoreCallback != null
                            && position == data.size() - 1) {
                        loading = true;
                        loadMoreCallback.onLoadMore(SmartViewPager2Adapter.this);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment page;
        try {
            page = pages.values().iterator().next().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (page instanceof SmartFragmentCallback) {
            ((SmartFragmentCallback) page).initSmartFragmentData((VideoDetailBean) data.get(position));
        }
        return page;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (adapterCallback != null) adapterCallback.onAdapterReady(this);
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public List<T> getData() {
        return data;
    }

    public List<T> getDataList() {
        return data;
    }

    public void setData(List<T> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void refreshData(List<T> data) {
        setData(data);
    }

    public void addData(List<T> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        setData(new ArrayList<>());
    }

    public void finishRefresh() {
        loading = false;
        noMoreData = false;
    }

    public void finishLoadMore() {
        loading = false;
    }

    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
    }

    public void finishLoadMoreWithNoMore() {
        finishLoadMoreWithNoMoreData();
    }

    public void setOnLoadMoreListener(LoadMoreCallback loadMoreCallback) {
        this.loadMoreCallback = loadMoreCallback;
    }

    public void setAdapterCallback(SmartAdapterCallback adapterCallback) {
        this.adapterCallback = adapterCallback;
    }

    public static class Builder<T> {
        private FragmentActivity activity;
        private Fragment fragment;
        private final Map<Integer, Class<? extends Fragment>> pages = new LinkedHashMap<>();
        private int pageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT;
        private boolean loadMoreEnabled = true;
        private ViewPager2 viewPager;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder<T> addPage(int type, Class<? extends Fragment> page) {
            pages.put(type, page);
            return this;
        }

        public Builder<T> setPageLimit(int pageLimit) {
            this.pageLimit = pageLimit;
            return this;
        }

        public Builder<T> setOffscreenPageLimit(int pageLimit) {
            return setPageLimit(pageLimit);
        }

        /** Page changes go through ViewPager2's own scrolling; kept for the callers' chain. */
        public Builder<T> setSmoothScroll(boolean smoothScroll) {
            return this;
        }

        public Builder<T> setLoadMoreEnabled(boolean loadMoreEnabled) {
            this.loadMoreEnabled = loadMoreEnabled;
            return this;
        }

        public Builder<T> attachTo(ViewPager2 viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        public Builder<T> bindViewPager(ViewPager2 viewPager) {
            return attachTo(viewPager);
        }

        public SmartViewPager2Adapter<T> initData(List<T> data) {
            SmartViewPager2Adapter<T> adapter = new SmartViewPager2Adapter<>(this);
            adapter.data.addAll(data);
            return adapter;
        }

        public SmartViewPager2Adapter<T> setData(List<T> data) {
            return initData(data);
        }
    }
}
