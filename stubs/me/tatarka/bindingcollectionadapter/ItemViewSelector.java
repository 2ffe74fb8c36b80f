// Stand-in for me.tatarka bindingcollectionadapter 1.x (not served): picks the item view of each
// position.
package me.tatarka.bindingcollectionadapter;

public interface ItemViewSelector<T> {
    void select(ItemView itemView, int position, T item);
}
