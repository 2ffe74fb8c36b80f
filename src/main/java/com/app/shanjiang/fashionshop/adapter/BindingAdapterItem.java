package com.app.shanjiang.fashionshop.adapter;

/**
 * 竞品列表中的一项。
 */
public interface BindingAdapterItem {
}
