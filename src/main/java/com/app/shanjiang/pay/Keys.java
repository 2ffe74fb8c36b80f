/*
 * Static string constants with no behavior, fixed at compile time.
 */
package com.app.shanjiang.pay;

/**
 * 密钥：接口签名密钥与 HTTPS 证书串（真实值不在代码库中）
 */
public class Keys {
    public static final String MKF_SECRET_CODE = "<MKF_SECRET_CODE>";
    public static final String MKF_CA_CODE = "<MKF_CA_CODE>";
}
