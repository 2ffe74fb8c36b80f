/*
 * A serializable record of one special-list entry, holding display text, images, share settings,
 * mini-program path, visibility flags and its goods as HomeGoodsBean items.
 */
package com.app.shanjiang.data;

import com.app.shanjiang.model.HomeGoodsBean;

import java.io.Serializable;
import java.util.List;

public class DataSpeciallist implements Serializable {
    /**
     * With the ID fixed at 1L, serialized instances still deserialize after compatible field
     * changes. Changing the ID makes existing streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    public int type;
    public String linkId;
    public String spId;

    public String title;
    public String imgUrl;
    public String salePoint;
    public boolean emptyGoods;

    public String spTitle;
    public String saleTime;
    public String cornerIcon;
    public boolean wxMini;
    public String wxMiniPath;

    public boolean isWapShare;
    public String share_title;
    public String share_content;
    public boolean hideView;
    public String wh;

    public String topImg;
    public String viewType;
    public String flashDown;
    public boolean is_visible_url;
    public String activeUrl;

    public List<HomeGoodsBean> goods;


}
