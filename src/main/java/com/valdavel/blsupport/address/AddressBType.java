/*
 * Maps numeric business-type codes to enum constants. Each constant carries a public, mutable key
 * string, which is one shared default except on the code-2 constant.
 */
package com.valdavel.blsupport.address;

/**
 * 业务类型编码及对应的 key
 */

public enum AddressBType {
    ADMISSION_TICKET(11),HOTEL(5),AIR_TICKET(4),TRAIN_TICKET(3),GOODS(2),NOTSET(0);

    public static final String DEFAULT_KEY = "GOODS_APP_KEY_PLACEHOLDER";

    /**
     * Field initializers run before this body, so the code-2 check replaces the default key.
     */
    private AddressBType(int code) {
        this.code = code;
        if (this.code==2)
        {// 商品业务
            this.key = DEFAULT_KEY;
        }
    }

    public String key = "APP_KEY_PLACEHOLDER";

    public int code;

    public static AddressBType fromCode(int code)
    {
        AddressBType result=NOTSET;
        // Codes with no case, 0 included, fall through to NOTSET.
        switch (code)
        {
            case 3:result= TRAIN_TICKET;break;
            case 4:result= AIR_TICKET;break;
            case 5:result= HOTEL;break;
            case 11:result = ADMISSION_TICKET;break;
            case 2:result = GOODS;result.key = DEFAULT_KEY;break;
        }
        return result;
    }

}
