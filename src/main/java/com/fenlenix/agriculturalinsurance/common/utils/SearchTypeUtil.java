/*
 * Filters a category list down to the entries whose id appears in a selection.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import com.fenlenix.agriculturalinsurance.home.qa.bean.SearchTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类别选择的辅助方法
 */
public class SearchTypeUtil {

    /**
     * 返回 types 中 id 也在 selected 里的类别，按 types 的顺序；selected 为 null 时返回空列表
     */
    public static ArrayList<SearchTypeBean> intersect(ArrayList<SearchTypeBean> selected, List<SearchTypeBean> types) {
        ArrayList<SearchTypeBean> result = new ArrayList<>();
        if (selected == null || types == null) {
            return result;
        }
        for (SearchTypeBean type : types) {
            for (SearchTypeBean s : selected) {
                // Entries are taken from types, not from selected, and the break adds each one
                // only once even when selected repeats an id. For types with ids [1,2,3] and
                // selected [3,1,1], the result is the beans with ids 1 and 3, in that order.
                if (s.getId() == type.getId()) {
                    result.add(type);
                    break;
                }
            }
        }
        return result;
    }
}
