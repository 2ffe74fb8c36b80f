/*
 * Builds the favorites screen's three-tab pager and keeps the title bar action button in step with
 * the current tab. The goods tab's fragment is created once and kept, so both deleteAction and the
 * page listener can reach its view model through the fragment's binding. The other two tabs are
 * plain fragments that each show a text. Leaving the goods tab hides the action button, and
 * selecting it again calls notifyTabSelectChange on the goods view model.
 */
package com.app.shanjiang.goods.viewmodel;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.adapter.MyPagerAdapter;
import com.app.shanjiang.databinding.ActivityFavorBinding;
import com.app.shanjiang.user.fragment.FavorPlainFragment;
import com.app.shanjiang.user.fragment.FavoriteGoodsFragment;
import com.app.shanjiang.user.viewmodel.FavoriteGoodsViewModel;
import com.app.shanjiang.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：喜欢的商品、关注品牌、浏览历史三个标签页，打开时选中 favor_type 指定的一页。
 * 标题栏的删除按钮只属于喜欢的商品页。
 */
public class FavorViewModel extends BaseViewModel {

    public enum FavorTypeEnume {
        FAVOR_GOODS, FAVOR_BRAND, LOOK_HISTORY
    }

    private final ActivityFavorBinding binding;
    private final FavoriteGoodsFragment goodsFragment = new FavoriteGoodsFragment();

    public FavorViewModel(ActivityFavorBinding binding, FragmentManager fm, FavorTypeEnume type) {
        this.binding = binding;
        Context context = binding.getRoot().getContext();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(goodsFragment);
        fragments.add(FavorPlainFragment.newInstance(context.getString(R.string.favor_brand)));
        fragments.add(FavorPlainFragment.newInstance(context.getString(R.string.look_history)));
        binding.favorViewPager.setAdapter(new MyPagerAdapter(fm, fragments));
        binding.favorTabLayout.setViewPager(binding.favorViewPager, new String[]{context.getString(R.string.favor_goods),
                context.getString(R.string.favor_brand), context.getString(R.string.look_history)});
        binding.favorViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                FavoriteGoodsViewModel goodsViewModel = getGoodsViewModel();
                // On position 0 with no goods view model yet, control falls to the else branch and
                // the button is hidden as well.
                if (position == 0 && goodsViewModel != null) {
                    goodsViewModel.notifyTabSelectChange();
                } else {
                    FavorViewModel.this.binding.titleBarLayout.btnAction.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The enum order matches the fragment order (goods, brand, history), so ordinal() is the
        // tab index; for example, LOOK_HISTORY gives 2. A null type opens tab 0.
        binding.favorTabLayout.setCurrentTab(type == null ? 0 : type.ordinal());
    }

    private FavoriteGoodsViewModel getGoodsViewModel() {
        // Null while the goods fragment has no binding yet; both callers then skip the goods view
        // model.
        return goodsFragment.getBinding() == null ? null : goodsFragment.getBinding().getViewModel();
    }

    /**
     * 标题栏按钮：喜欢的商品页进入或退出删除模式
     */
    public void deleteAction() {
        FavoriteGoodsViewModel goodsViewModel = getGoodsViewModel();
        // Acts only while tab 0 is current; on any other tab the press does nothing.
        if (binding.favorTabLayout.getCurrentTab() == 0 && goodsViewModel != null) {
            goodsViewModel.deleteAction();
        }
    }
}
