/*
 * Converts between stored integers 0, 1 and 2 and the NON, VIP and SVIP constants.
 */
package com.app.shanjiang.user.common;

/**
 * 会员类型
 */
public enum MemberTypeEnum {
    NON(0),
    VIP(1),
    SVIP(2);

    private final Integer value;

    MemberTypeEnum(int value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

    /**
     * 未知的值按非会员
     */
    public static MemberTypeEnum valueOf(int value) {
        for (MemberTypeEnum type : values()) {
            // The Integer field unboxes against the int, so this compares values, not references.
            if (type.value == value) {
                return type;
            }
        }
        return NON;
    }
}
