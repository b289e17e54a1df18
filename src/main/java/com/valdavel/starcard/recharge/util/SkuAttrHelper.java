/*
 * Builds the attribute choices for a list of SKUs and groups the SKUs under each choice.
 * getUniqueSkuAttrs collects distinct attributes from all SKUs, skipping id 1, and marks the first
 * as checked. mapSkuToProducts then keys each attribute's index to the SKUs that carry an equal
 * attribute and marks the first SKU of each group checked. Both methods compare attributes with
 * SkuAttrVosBean.equals.
 */
package com.valdavel.starcard.recharge.util;

import android.util.SparseArray;

import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.starcard.recharge.bean.ProductSkuListBean;
import com.valdavel.starcard.recharge.bean.SkuAttrVosBean;

import java.util.ArrayList;
import java.util.List;

public class SkuAttrHelper {

    public static List<SkuAttrVosBean> getUniqueSkuAttrs(List<ProductSkuListBean> skuListBeans) {
        List<SkuAttrVosBean> result = new ArrayList<>();
        for (ProductSkuListBean skuListBean : skuListBeans) {
            List<SkuAttrVosBean> skuAttrVos = skuListBean.getSkuAttrVos();
            for (SkuAttrVosBean skuAttrVosBean : skuAttrVos) {
                //排除 id=1 的属性
                if (skuAttrVosBean.getId() == 1) {
                    continue;
                }
                // A linear scan for each attribute, so the work grows with the total attributes
                // times the distinct ones found so far.
                if (isUniqueSkuAttr(skuAttrVosBean, result)) {
                    result.add(skuAttrVosBean);
                }
            }
        }

        if (CollectionUtils.isNotEmpty(result)) {
            result.get(0).setCheck(true);
        }

        return result;
    }

    public static SparseArray<List<ProductSkuListBean>> mapSkuToProducts(List<SkuAttrVosBean> attrVosBeans, List<ProductSkuListBean> products) {
        SparseArray<List<ProductSkuListBean>> infoMap = new SparseArray<>();
        for (SkuAttrVosBean skuAttrVosBean : attrVosBeans) {
            List<ProductSkuListBean> matched = new ArrayList<>();
            for (ProductSkuListBean productSkuListBean : products) {
                List<SkuAttrVosBean> skuAttrVos = productSkuListBean.getSkuAttrVos();
                for (SkuAttrVosBean productSkuAttrVosBean : skuAttrVos) {
                    if (skuAttrVosBean.equals(productSkuAttrVosBean)) {
                        matched.add(productSkuListBean);
                    }
                }
            }
            if (CollectionUtils.isNotEmpty(matched)) {
                // setCheck changes the shared SKU objects, so a SKU that appears in several groups
                // keeps the flag set by an earlier group.
                matched.get(0).setCheck(true);
            }
            // indexOf returns the index of the first equal element. For the output of
            // getUniqueSkuAttrs, which has no equal pairs, the keys are 0 to n-1 in order.
            infoMap.put(attrVosBeans.indexOf(skuAttrVosBean), matched);
        }
        return infoMap;
    }

    private static boolean isUniqueSkuAttr(SkuAttrVosBean skuAttrVosBean, List<SkuAttrVosBean> skuAttrVosBeans) {
        for (SkuAttrVosBean skuAttrVos : skuAttrVosBeans) {
            if (skuAttrVos.equals(skuAttrVosBean)) {
                return false;
            }
        }
        return true;
    }

}
