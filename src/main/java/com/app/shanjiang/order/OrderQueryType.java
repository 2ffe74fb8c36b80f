/*
 * Order list filters keyed by the integer codes 1 to 5; ofValue maps a code back to its constant.
 */
package com.app.shanjiang.order;

import java.io.Serializable;

public enum OrderQueryType implements Serializable{
    ALL_ORDER(1),

    WAITPAY(2),

    WAITSEND(3),

    WAITRECEIVE(4),

    REJECT(5)
    ;

    private int value;

    public static OrderQueryType ofValue(int value){
        for(OrderQueryType type : values()){
            if(type.getValue().equals(value)){
                return type;
            }
        }
        // Unknown codes, such as 0 or 6, fall back to ALL_ORDER.
        return ALL_ORDER;
    }

    public Integer getValue() {
        return this.value;
    }

    private OrderQueryType(int value) {
        this.value = value;
    }

}
