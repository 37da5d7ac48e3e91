/*
 * One filter group: a type label and its list of id/name entries. The constructor builds groups
 * directly, while DataBean has getters only.
 */
package com.jalrora.data;

import java.util.List;

public class FilterListPojo {
    private String type;
    private List<DataBean> data;

    public String getType() { return type; }
    public List<DataBean> getData() { return data; }

    public FilterListPojo(String type, List<DataBean> data) { this.type = type; this.data = data; }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() { return id; }
        public String getName() { return name; }
    }
}
