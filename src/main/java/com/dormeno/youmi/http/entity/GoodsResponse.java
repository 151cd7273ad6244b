package com.dormeno.youmi.http.entity;

import java.util.List;

/**
 * Answer of getGoodsList. The first product of the list also carries the user's membership state.
 */
public class GoodsResponse extends CommonData {

    private GoodsData data;

    public GoodsData getData() {
        return data;
    }

    public static class GoodsData {
        private List<GoodInfo> list;

        public List<GoodInfo> getList() {
            return list;
        }
    }
}
