/*
 * Sets up the trade message screen: a ViewPager with one fragment per TradeTypeTab, linked to the
 * tab strip, with unread counts in the tab titles. numbers holds one count per tab, indexed by
 * enum ordinal. loadNumbers fills it from the server at construction, and the three update methods
 * move a count by one. Each change is followed by notifyDataSetChanged on the tab layout, so the
 * titles are read again through getPageTitle and getTabTitle.
 */
package com.app.shanjiang.user.viewmodel;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityTradeMessageBinding;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.user.fragment.CompensateMessageFragment;
import com.app.shanjiang.user.fragment.LogisticsFragment;
import com.app.shanjiang.user.fragment.ReturnGoodsFragment;
import com.app.shanjiang.user.model.MessageTypeListResponce;
import com.app.shanjiang.user.model.MessageTypeResponce;
import com.app.shanjiang.viewmodel.BaseViewModel;

import org.apache.http.Header;

/**
 * 交易消息：物流、退货、赔付三个标签页，标签上显示各自的未读数
 */
public class TradeMessageViewModel extends BaseViewModel {

    /**
     * The constant order is relied on: each ordinal is a page position and an index into both
     * TAB_TITLES and numbers, so TAB_TITLES must follow this order.
     */
    public enum TradeTypeTab {
        LOGISTICS, RETURN, COMPENSATE
    }

    /**
     * The entries are in TradeTypeTab order, and the array length sets both the page count and the
     * size of numbers.
     */
    private static final int[] TAB_TITLES = {R.string.trade_tab_logistics, R.string.trade_tab_return, R.string.trade_tab_compensate};

    private Context mContext;
    private ActivityTradeMessageBinding binding;
    /** 各标签的未读数，下标为 TradeTypeTab 的 ordinal */
    private final int[] numbers = new int[TAB_TITLES.length];

    public TradeMessageViewModel(ActivityTradeMessageBinding binding, FragmentManager fragmentManager, TradeTypeTab type) {
        this.binding = binding;
        mContext = binding.getRoot().getContext();
        binding.viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                // A page position maps to the constant with that ordinal: 1 gives RETURN, 2 gives
                // COMPENSATE, and 0 falls to the default, LOGISTICS.
                switch (TradeTypeTab.values()[position]) {
                    case RETURN:
                        return new ReturnGoodsFragment();
                    case COMPENSATE:
                        return new CompensateMessageFragment();
                    default:
                        return new LogisticsFragment();
                }
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getTabTitle(position);
            }
        });
        binding.typeTabLayout.setViewPager(binding.viewPager);
        // 没有指定标签时停在物流
        if (type != null) {
            // A given type selects its page by ordinal; for example, COMPENSATE selects tab 2.
            binding.typeTabLayout.setCurrentTab(type.ordinal());
        }
        // Counts load after the pager is set up, so titles first appear without numbers and gain
        // them when the response arrives.
        loadNumbers();
    }

    /**
     * 标签名，有未读时带上未读数
     */
    public String getTabTitle(int position) {
        String title = mContext.getString(TAB_TITLES[position]);
        // A count of 0 or less returns the plain title. A positive count is passed with the title
        // as the format arguments of trade_tab_number.
        return numbers[position] > 0 ? mContext.getString(R.string.trade_tab_number, title, numbers[position]) : title;
    }

    private void loadNumbers() {
        StringBuilder builder = new StringBuilder(JsonRequest.HOST);
        builder.append("m=Message").append("&a=messageType");
        JsonRequest.get(mContext, builder.toString(), new FastJsonHttpResponseHandler<MessageTypeListResponce>(mContext, MessageTypeListResponce.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, MessageTypeListResponce response) {
                if (response != null && response.success() && response.getItems() != null) {
                    for (MessageTypeResponce item : response.getItems()) {
                        // Each item's type must equal a constant name exactly; for example,
                        // "RETURN" writes numbers[1]. Tabs missing from the response keep their
                        // current count.
                        numbers[TradeTypeTab.valueOf(item.getType()).ordinal()] = item.getNumber();
                    }
                    binding.typeTabLayout.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 物流消息已读（true）时未读数减一，否则加一
     */
    public void updateOrderNumer(boolean isRead) {
        updateNumber(TradeTypeTab.LOGISTICS, isRead);
    }

    public void updateReturnNumer(boolean isRead) {
        updateNumber(TradeTypeTab.RETURN, isRead);
    }

    public void updateCompensateNumber(boolean isRead) {
        updateNumber(TradeTypeTab.COMPENSATE, isRead);
    }

    private void updateNumber(TradeTypeTab tab, boolean isRead) {
        // A read subtracts one and an unread adds one; for example, a count of 2 followed by a
        // read gives 1.
        numbers[tab.ordinal()] += isRead ? -1 : 1;
        binding.typeTabLayout.notifyDataSetChanged();
    }
}
