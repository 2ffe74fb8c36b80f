// Stand-in for me.tatarka bindingcollectionadapter 1.x (not served): the conversion the bindings
// call.
package me.tatarka.bindingcollectionadapter;

public class BindingCollectionAdapters {

    public static <T> ItemViewArg<T> toItemViewArg(ItemViewSelector<T> selector) {
        return ItemViewArg.of(selector);
    }
}
