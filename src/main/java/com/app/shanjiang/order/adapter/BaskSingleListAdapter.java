/*
 * Binds BaskModel rows for the show-order lists. On each bind it pushes the adapter-wide listener,
 * delete mode, row position and list type into the row binding, then lets the base class bind the
 * item, and then fills the like icon and a picture grid by hand. Changing the listener or the
 * delete mode rebinds every row.
 */
package com.app.shanjiang.order.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ItemRvBaskSingleBinding;
import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.order.enums.BaskSingleTypeEnum;
import com.app.shanjiang.order.model.BaskModel;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemViewArg;

/**
 * 晒单列表：每行的删除按钮（删除模式时显示）、点赞图标与图片；点图片时记下图片序号再交给 listener
 */
public class BaskSingleListAdapter extends BindingRecyclerViewAdapter<BaskModel> {

    private OnViewItemClickListener<BaskModel> listener;
    private BaskSingleTypeEnum baskSingleType;
    private boolean showDeleteBt;

    public BaskSingleListAdapter(ItemViewArg<BaskModel> arg) {
        super(arg);
    }

    public void setOnItemClickListener(OnViewItemClickListener<BaskModel> listener, BaskSingleTypeEnum baskSingleType) {
        this.listener = listener;
        this.baskSingleType = baskSingleType;
        notifyDataSetChanged();
    }

    public void showDeleteBt(boolean showDeleteBt) {
        this.showDeleteBt = showDeleteBt;
        notifyDataSetChanged();
    }

    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutId, int position, final BaskModel item) {
        // Rows are recycled, so these variables are set on every bind rather than once; otherwise
        // a reused row would keep the previous row's values.
        binding.setVariable(BR.listener, listener);
        binding.setVariable(BR.showDeleteBt, showDeleteBt);
        binding.setVariable(BR.position, position);
        binding.setVariable(BR.baskSingleType, baskSingleType);
        super.onBindBinding(binding, bindingVariable, layoutId, position, item);
        // The cast requires every row layout to produce ItemRvBaskSingleBinding; any other layout
        // throws ClassCastException here.
        ItemRvBaskSingleBinding row = (ItemRvBaskSingleBinding) binding;
        // Only praise == 1 shows the liked icon; 0 or any other value shows the plain one.
        row.ivLike.setImageResource(item.getPraise() == 1 ? R.drawable.photograph_liked : R.drawable.photograph_like);
        // A null thumbs array becomes an empty one, because ArrayAdapter cannot wrap a null array;
        // the grid then shows no pictures.
        String[] thumbs = item.getThumbs() == null ? new String[0] : item.getThumbs();
        row.gridView1.setAdapter(new ArrayAdapter<String>(row.getRoot().getContext(), R.layout.item_bask_pic, thumbs) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled cell when one is given and otherwise inflates item_bask_pic,
                // whose root must be an ImageView for this cast to work.
                ImageView pic = (ImageView) (convertView != null ? convertView
                        : View.inflate(getContext(), R.layout.item_bask_pic, null));
                APIManager.loadUrlImage(getItem(position), pic);
                return pic;
            }
        });
        row.gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // The tapped picture's index is stored on the item before the listener runs, so
                // the listener can read it through getPosition; for example, index 2 means the
                // third thumbnail.
                item.setPosition(index);
                if (listener != null) {
                    listener.onItemViewClick(view, item);
                }
            }
        });
    }
}
