/*
 * Holds a list screen's rows in an observable list and picks each row's layout at bind time. The
 * selector first looks the item up among the footers by identity, then looks the position up in
 * the special-view table, and otherwise falls back to the constructor's item layout. The click
 * listeners turn a row position back into its item and pass it to onItemClick or onItemLongClick.
 * Footers are plain entries of items, so addFooter appends at the current end and rows added later
 * land after the footer.
 */
package com.app.shanjiang.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.app.shanjiang.BR;
import com.app.shanjiang.util.RecyclerViewItemClickSupport;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;
import me.tatarka.bindingcollectionadapter.LayoutManagers;

/**
 * View model of a list screen: its layout binds the RecyclerView to items, each row bound through
 * BR.model with the item layout, or with the layout set for its position (setSpecialView) or for
 * a footer item (addFooter).
 */
public abstract class BaseRecyclerViewModel<T> extends BaseViewModel {

    protected ObservableList<T> items = new ObservableArrayList<>();

    private final int itemLayoutId;
    /**
     * Keyed by position, not by item, so inserting or removing rows earlier in the list changes
     * which item gets the special layout.
     */
    private final SparseIntArray specialViews = new SparseIntArray();
    /** Footer items, by identity, with their layouts. */
    private final Map<T, Integer> footers = new IdentityHashMap<>();
    /**
     * Null unless set; the layout reads it through getItemDecoration.
     */
    private RecyclerView.ItemDecoration itemDecoration;

    private final ItemViewSelector<T> itemViews = new ItemViewSelector<T>() {
        @Override
        public void select(ItemView itemView, int position, T item) {
            Integer footerLayout = footers.get(item);
            // A footer layout wins over a special layout at the same position.
            itemView.set(BR.model, footerLayout != null ? footerLayout : specialViews.get(position, itemLayoutId));
        }
    };

    /** A footer row's click reports null data. */
    public final RecyclerViewItemClickSupport.OnItemClickListener onItemClickListener = new RecyclerViewItemClickSupport.OnItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
            onItemClick(recyclerView, position, v, getItem(position));
        }
    };

    public final RecyclerViewItemClickSupport.OnItemLongClickListener onItemLongClickListener = new RecyclerViewItemClickSupport.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClicked(RecyclerView recyclerView, int position, View v) {
            return onItemLongClick(position, v, getItem(position));
        }
    };

    public BaseRecyclerViewModel(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    public abstract void onItemClick(View root, int position, View view, T data);

    /**
     * Returning false leaves the long click unconsumed.
     */
    public boolean onItemLongClick(int position, View root, T data) {
        return false;
    }

    private T getItem(int position) {
        // Out-of-range positions, such as -1, also give null instead of throwing.
        if (position < 0 || position >= items.size() || footers.containsKey(items.get(position))) {
            return null;
        }
        return items.get(position);
    }

    public ObservableList<T> getItems() {
        return items;
    }

    public ItemViewSelector<T> getItemViews() {
        return itemViews;
    }

    /**
     * A linear list unless a subclass overrides this.
     */
    public LayoutManagers.LayoutManagerFactory getLayoutManager() {
        return LayoutManagers.linear();
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return itemDecoration;
    }

    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
    }

    /**
     * The row at position uses layoutId instead of the item layout.
     */
    public void setSpecialView(int position, int layoutId) {
        specialViews.put(position, layoutId);
    }

    /**
     * Appends data as a footer row shown with layoutId.
     */
    public void addFooter(int layoutId, T data) {
        // The map compares by identity, so only this very object is a footer; an equal but
        // separate item stays a normal row.
        footers.put(data, layoutId);
        items.add(data);
    }

    public void removeFooters() {
        for (T footer : new ArrayList<>(footers.keySet())) {
            // Walks backwards so that removing an entry doesn't shift the indexes still to be
            // checked, and drops every occurrence of the footer object.
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i) == footer) {
                    items.remove(i);
                }
            }
        }
        footers.clear();
    }
}
