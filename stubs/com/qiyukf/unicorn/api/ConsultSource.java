// Stand-in for the Unicorn SDK's consult source: where a chat starts from and whom it goes to
// (see Unicorn.java).
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String sourceUrl;
    public final String sourceTitle;
    public final String custom;
    public ProductDetail productDetail;
    public String shopId;
    public long groupId;
    public long staffId;
    public int vipLevel;

    public ConsultSource(String sourceUrl, String sourceTitle, String custom) {
        this.sourceUrl = sourceUrl;
        this.sourceTitle = sourceTitle;
        this.custom = custom;
    }
}
