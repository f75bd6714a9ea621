package com.mivaro.infoa.entity;

/**
 * 商品价格
 */
public class IpcProPriceEntity {
    /**
     * All values stay as strings from the response; price is not parsed.
     */
    public String cmmdtyCode;// 商品码
    public String price;// 商品价格
    public String bizCode;// 网点代码
}
