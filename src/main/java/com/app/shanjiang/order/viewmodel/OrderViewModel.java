/*
 * Builds the My Orders tab pager, with one fragment per OrderQueryType value in declaration order,
 * backed by a pager adapter and a tab strip whose titles come from a string array. The same
 * fragments list backs the adapter, the page-change listener and getCurrentFragment, so a pager
 * index is an index into that list. Every fragment must be an AnalysisFragment, because both the
 * listener and getCurrentFragment cast to it.
 */
package com.app.shanjiang.order.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.adapter.MyPagerAdapter;
import com.app.shanjiang.databinding.ActivityOrderListBinding;
import com.app.shanjiang.order.OrderQueryType;
import com.app.shanjiang.order.fragment.OrderListFragment;
import com.app.shanjiang.order.fragment.RejectFragment;
import com.app.shanjiang.viewmodel.BaseViewModel;
import com.galnovel.statistics.fragment.AnalysisFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单的分栏：每个 OrderQueryType 一页，退款/售后一页是 RejectFragment；打开时停在 intent 的 "queryType"
 */
public class OrderViewModel extends BaseViewModel {

    private final ActivityOrderListBinding binding;
    /**
     * Filled once in the constructor in OrderQueryType.values() order; the order_query_titles
     * array must list its titles in that same order.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    public OrderViewModel(Context context, ActivityOrderListBinding binding, FragmentManager fm, Intent intent) {
        this.binding = binding;
        // 标题栏右侧的搜索
        binding.titleLayout.btnAction.setImageResource(R.drawable.title_search);
        binding.titleLayout.btnAction.setVisibility(View.VISIBLE);
        for (OrderQueryType type : OrderQueryType.values()) {
            // The REJECT type gets its own fragment class, and every other type shares
            // OrderListFragment built with the type.
            fragments.add(type == OrderQueryType.REJECT ? new RejectFragment() : new OrderListFragment(type));
        }
        binding.orderViewPager.setAdapter(new MyPagerAdapter(fm, fragments));
        binding.queryTabLayout.setViewPager(binding.orderViewPager, context.getResources().getStringArray(R.array.order_query_titles));
        binding.orderViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 列表页不自动统计（isPageAspect 为 false），切换到哪一栏就记哪一栏
                ((AnalysisFragment) fragments.get(position)).fragmentPageAspect();
            }
        });
        OrderQueryType queryType = (OrderQueryType) intent.getSerializableExtra("queryType");
        // The tab index is the type's value minus one, so values must start at 1 and follow
        // declaration order; for example, a type with value 3 opens the third tab. With no extra,
        // the first tab is shown.
        binding.queryTabLayout.setCurrentTab(queryType == null ? 0 : queryType.getValue() - 1);
    }

    public AnalysisFragment getCurrentFragment() {
        // The pager's current item indexes straight into fragments.
        return (AnalysisFragment) fragments.get(binding.orderViewPager.getCurrentItem());
    }
}
