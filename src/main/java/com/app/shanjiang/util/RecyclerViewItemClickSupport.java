/*
 * addTo returns the instance stored in the RecyclerView's item_click_support tag, or creates one
 * that tags itself and registers a child attach listener. Each row that attaches gets the shared
 * click and long-click listeners, provided the matching item listener is set at that moment. Both
 * handlers look up the row's adapter position at event time and skip NO_POSITION.
 */
package com.app.shanjiang.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.shanjiang.R;

/**
 * Item clicks and long clicks for a RecyclerView: each attached row gets the listeners, which
 * report the row's adapter position. One instance per RecyclerView, kept in a keyed tag.
 */
public class RecyclerViewItemClickSupport {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position is read at click time rather than bind time, so it stays correct after
            // rows above are inserted or removed.
            int position = mRecyclerView.getChildAdapterPosition(v);
            // NO_POSITION is returned when the view's adapter position is unknown, for example
            // while adapter changes are pending; no click is reported then.
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClicked(mRecyclerView, position, v);
            }
        }
    };

    private final View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            int position = mRecyclerView.getChildAdapterPosition(v);
            // Returns false, leaving the long press unconsumed, when there is no listener or no
            // position; otherwise it returns the listener's result.
            return mOnItemLongClickListener != null && position != RecyclerView.NO_POSITION
                    && mOnItemLongClickListener.onItemLongClicked(mRecyclerView, position, v);
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener mAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Row listeners are attached only as rows attach. Rows already on screen when an item
            // listener is first set get the row listener only after they are reattached.
            if (mOnItemClickListener != null) {
                view.setOnClickListener(mOnClickListener);
            }
            if (mOnItemLongClickListener != null) {
                view.setOnLongClickListener(mOnLongClickListener);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    };

    private RecyclerViewItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // The tag lets addTo reuse this instance; otherwise each call would register another
        // attach listener on the same RecyclerView.
        mRecyclerView.setTag(R.id.item_click_support, this);
        mRecyclerView.addOnChildAttachStateChangeListener(mAttachListener);
    }

    public static RecyclerViewItemClickSupport addTo(RecyclerView view) {
        RecyclerViewItemClickSupport support = (RecyclerViewItemClickSupport) view.getTag(R.id.item_click_support);
        // For example, calling addTo twice on one RecyclerView returns the same object, so
        // listeners set through either call replace each other.
        return support != null ? support : new RecyclerViewItemClickSupport(view);
    }

    /**
     * Setting null stops click reports: rows keep mOnClickListener, which then does nothing.
     */
    public RecyclerViewItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public RecyclerViewItemClickSupport setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
        return this;
    }
}
