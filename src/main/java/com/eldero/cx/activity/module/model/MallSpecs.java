/*
 * One spec choice for a goods item: sku id, picture, price as text, an integer quantity, and the
 * list of MallSpecValues that make up the choice.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class MallSpecs implements Serializable {
    private String pic;
    private String price;
    /**
     * Reads 0 when unset, which looks the same as a spec with no stock.
     */
    private int quantity;
    private String skuId;
    private List<MallSpecValues> specValues;

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSkuId() {
        return skuId;
    }

    public List<MallSpecValues> getSpecValues() {
        return specValues;
    }
}
