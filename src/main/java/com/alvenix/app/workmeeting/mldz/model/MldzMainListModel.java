/*
 * Nests one ListBean under list, which carries an int pType, an int total and two row lists: dList
 * of DListBean and uList of UListBean. Both row types share name, liabilitiesl and column1 to
 * column3. DListBean adds three id strings, while UListBean adds pic, sum, noNums and user_id.
 * Every field is read through getters only, so readers walk getList, then getDList or getUList.
 */
package com.alvenix.app.workmeeting.mldz.model;

import java.util.List;

public class MldzMainListModel {
    /**
     * A single object, not a list, even though the field is named list; getList returns null when
     * it was never written.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private int pType;
        private int total;
        /**
         * Both row lists are returned as stored, without copying, and either may be null, so an
         * empty list and a missing list need separate handling.
         */
        private List<DListBean> dList;
        private List<UListBean> uList;

        public int getPType() {
            return pType;
        }

        public int getTotal() {
            return total;
        }

        public List<DListBean> getDList() {
            return dList;
        }

        public List<UListBean> getUList() {
            return uList;
        }

        public static class DListBean {
            private String name;
            private String liabilitiesl;
            private String column1;
            private String column2;
            private String column3;
            private String fram_name_id;
            private String fram_id;
            private String inId;

            public String getName() {
                return name;
            }

            public String getLiabilitiesl() {
                return liabilitiesl;
            }

            public String getColumn1() {
                return column1;
            }

            public String getColumn2() {
                return column2;
            }

            public String getColumn3() {
                return column3;
            }

            public String getFram_name_id() {
                return fram_name_id;
            }

            public String getFram_id() {
                return fram_id;
            }

            public String getInId() {
                return inId;
            }
        }

        /**
         * sum and noNums are strings here, so any totals over them need parsing first.
         */
        public static class UListBean {
            private String name;
            private String pic;
            private String liabilitiesl;
            private String column1;
            private String column2;
            private String column3;
            private String sum;
            private String noNums;
            private String user_id;

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public String getLiabilitiesl() {
                return liabilitiesl;
            }

            public String getColumn1() {
                return column1;
            }

            public String getColumn2() {
                return column2;
            }

            public String getColumn3() {
                return column3;
            }

            public String getSum() {
                return sum;
            }

            public String getNoNums() {
                return noNums;
            }

            public String getUser_id() {
                return user_id;
            }
        }
    }
}
