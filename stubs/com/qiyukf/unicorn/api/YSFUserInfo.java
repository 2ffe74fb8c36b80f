// Stand-in for the Unicorn SDK's visitor info (see Unicorn.java).
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
