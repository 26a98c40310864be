/*
 * Holds a list of ListBean entries, each pairing a pic string with a url string; the list is null
 * if never filled.
 */
package com.alvenix.app.homepage.bean;

import java.util.List;

public class PageAndStartBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String pic;
        private String url;

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }
    }
}
