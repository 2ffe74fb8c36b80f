/*
 * Shows the liked-goods page inside FavorActivity, whose view model needs both the activity's
 * binding and this fragment's binding.
 */
package com.app.shanjiang.user.fragment;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.FragmentFavoriteGoodsBinding;
import com.app.shanjiang.main.BindingBaseFragment;
import com.app.shanjiang.main.FavorActivity;
import com.app.shanjiang.user.viewmodel.FavoriteGoodsViewModel;
import com.app.shanjiang.viewmodel.BaseViewModel;

/**
 * 喜欢的商品（我的收藏的第一页）
 */
public class FavoriteGoodsFragment extends BindingBaseFragment<FragmentFavoriteGoodsBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_favorite_goods;
    }

    @Override
    public BaseViewModel getViewModel() {
        // The cast requires a FavorActivity host, and any other host throws ClassCastException; a
        // new view model is built on each call.
        return new FavoriteGoodsViewModel(((FavorActivity) getActivity()).getBinding(), getBinding());
    }
}
