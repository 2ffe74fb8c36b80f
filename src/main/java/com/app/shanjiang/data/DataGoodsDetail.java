/*
 * Bean for the "detail" object of the goods detail response, filled by fastjson in
 * ParseJsonData.parseDataGoodsDetail. The arrays and lists hold attributes, recommendations,
 * promotions, coupons and specs, and the nested types describe their items. Everything is
 * Serializable so a whole detail can be passed on as one object.
 */
package com.app.shanjiang.data;

import com.app.shanjiang.model.GoodsData;
import com.app.shanjiang.order.model.CatTypeModel;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情：图文、属性、推荐、促销、收藏、客服电话、会员价、晒单印象与搭配
 */
public class DataGoodsDetail implements Serializable {
    public String gsId;
    public String cwap; // 详情网页
    public String html; // 图文说明
    public String[] imgUrl; // 详情图
    public String[] gsTit; // 详情图标题
    public String sizeTableUrl; // 尺码表
    public String introduceDec;
    public DataGoodsDetailAttr[] dgdAtt; // 属性
    public DataGoodsDetailRec[] dgdRec; // 推荐
    public int state; // 0 正常，1 售罄，2 下架
    public int gsStockNum;
    public int baseMarketNum;
    public long gsOpenTime; // 毫秒
    public long gsCloseTime; // 毫秒
    public long currentTime; // 服务器时间，毫秒
    public int favCount;
    public int isfav; // 1 已收藏
    public String fav_id;
    public String salePoint; // 折扣横幅
    public String buyPrice;
    public String priceLabel;
    public String priceColor;
    public String pointColor;
    public String bottomIcon;
    public String proposal; // 规格建议，html
    public int isWap; // 1 开启赠送
    public int isSelectSpec;
    public int btnShow;
    public String btnIcon;
    public String activityUrl;
    public int isShare;
    public PhoneDetail phones;
    public PromotionDetail[] promotions;
    /**
     * BottomDialog.showEventReceiveCouponDialog turns each entry into one row.
     */
    public List<CouponDetail> coupons;
    public MemberInfo memberInfo;
    public List<CatTypeModel> impressList; // 商品印象
    public List<GoodsData> pickGoodsList; // 精选商品
    public DataGoodsNorms[] normses; // 搭配商品的规格
    public DataGoodsNorms[] mainNormses; // 本商品的规格
    public String goodsPrice;
    public String cutPirce;

    /** 售前、售后电话 */
    public class PhoneDetail implements Serializable {
        public String preSalePhone;
        public String preLabel;
        public String afterSalePhone;
        public String afterLabel;
    }

    /** 促销：有链接的打开活动页，type 3 为优惠券 */
    public static class PromotionDetail implements Serializable {
        public String promotionLabel;
        public String promotionInfo;
        public String promotionLink;
        public int type;
    }

    /** 可领取的优惠券 */
    public static class CouponDetail implements Serializable {
        /**
         * BottomDialog shows couponName and couponInfo as the two texts of a row and tags the row
         * with the whole object.
         */
        public String couponName;
        public String couponInfo;
    }

    /** 会员价 */
    public static class MemberInfo implements Serializable {
        public String memberPrice;
        public int memberType;
        public String memberExplain;

        /**
         * The getters expose the same public fields, for callers that read values through
         * accessors.
         */
        public String getMemberPrice() {
            return memberPrice;
        }

        public int getMemberType() {
            return memberType;
        }

        public String getMemberExplain() {
            return memberExplain;
        }
    }
}
