// Stand-in for me.tatarka bindingcollectionadapter 1.x (not served): an ItemViewSelector with the
// ItemView it last filled.
package me.tatarka.bindingcollectionadapter;

public final class ItemViewArg<T> {
    private final ItemViewSelector<T> selector;
    private final ItemView itemView = new ItemView();

    private ItemViewArg(ItemViewSelector<T> selector) {
        this.selector = selector;
    }

    public static <T> ItemViewArg<T> of(ItemViewSelector<T> selector) {
        return new ItemViewArg<>(selector);
    }

    public void select(int position, T item) {
        selector.select(itemView, position, item);
    }

    public int bindingVariable() {
        return itemView.bindingVariable();
    }

    public int layoutRes() {
        return itemView.layoutRes();
    }
}
