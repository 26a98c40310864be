/*
 * Holds a statistics response: list-level totals kept as text, plus a list of ListBean rows that
 * the ranking adapters bind. ListBean carries fields for several kinds of statistics at once, and
 * each adapter reads only the subset it needs. YeJiTongJiAdapter picks either the
 * people_num/pro_num/amount group or the renshu/money/cishu group. Values are stored as received,
 * mostly strings, so the adapters do the formatting; the exception is amount, which the getter
 * rounds into text.
 */
package com.alvenix.app.statistics.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alvenix.utils.common.BigDecimalHelperUtil;

import java.util.List;

public class YeJiTongJiListBean {

    /**
     * Totals for the whole list, kept as strings and never parsed here.
     */
    private String total_renshu;
    private String total_cishu;
    private String total_money;
    private String total_bfb;
    /**
     * Rows in the order received; YeJiTongJiAdapter and TJ_SearchAdapter bind one item per entry.
     */
    private List<ListBean> list;

    public String getTotal_renshu() {
        return total_renshu;
    }

    public void setTotal_renshu(String total_renshu) {
        this.total_renshu = total_renshu;
    }

    public String getTotal_cishu() {
        return total_cishu;
    }

    public void setTotal_cishu(String total_cishu) {
        this.total_cishu = total_cishu;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getTotal_bfb() {
        return total_bfb;
    }

    public void setTotal_bfb(String total_bfb) {
        this.total_bfb = total_bfb;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Plain int that defaults to 0 when never set; nothing in the bean interprets it.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

        /**
         * One row. Fields absent from a given response keep Java defaults: null for strings and 0
         * for numbers.
         */
        public static class ListBean implements MultiItemEntity {

            private String headimg;//护士、前台头像
            private String name; //医生姓名，护士名字，前台名字，院区名字，科室名字
            private int total;  //消耗静熙
            private String people_num; //院区人数
            private String pro_num; //项目数量
            private double amount; //卡项消费
            private String bfb;//卡项普及率
            private String grade_name;//护士职称
            private String chanzhi;//护士产值
            private String renshu;//护士服务人次
            private String cishu;//护士服务次数
            private String money;//护士收入
            /**
             * Ranking position read by the adapters' medal switches. Values 1 to 3 get a medal
             * image, and any other value, including the default 0, falls to their default branch.
             */
            private int sort;//护士升降排序

            /**
             * These five counts are ints, so an absent value stays 0 rather than null.
             */
            private int hdgk;//护士护瞳顾客人数

            private int yxgk;//护士眼形顾客人数

            private int xzgk;//护士鼻子顾客人数

            private int xmgk;//护士项目顾客人数

            private int lsgk;//护士疤痕顾客人数

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPeople_num() {
                return people_num;
            }

            public void setPeople_num(String people_num) {
                this.people_num = people_num;
            }

            public String getPro_num() {
                return pro_num;
            }

            public void setPro_num(String pro_num) {
                this.pro_num = pro_num;
            }

            /**
             * Returns text, not the stored double. The value goes through
             * BigDecimalHelperUtil.round, and YeJiTongJiAdapter appends 元 to it in its fixed-unit
             * branch.
             */
            public String getAmount() {
                return BigDecimalHelperUtil.round(amount);
            }

            /**
             * Takes the raw double, so the setter and getter types differ; code that copies amount
             * must pass a number, not the rounded text.
             */
            public void setAmount(double amount) {
                this.amount = amount;
            }

            /**
             * Read by both YeJiTongJiAdapter branches and by TJ_SearchAdapter, each of which
             * appends a suffix, % in the fixed cases.
             */
            public String getBfb() {
                return bfb;
            }

            public void setBfb(String bfb) {
                this.bfb = bfb;
            }


            /**
             * 一下为type区分参数
             */
            private int itemType;

            /**
             * These values match the two layout modes, 1 and 2, that GuKeTongJiAdapter switches
             * on.
             */
            public final static int BIG = 1;
            public final static int SMALL = 2;

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            @Override
            public int getItemType() {
                return 0;
            }

            public int getHdgk() {
                return hdgk;
            }

            public void setHdgk(int hdgk) {
                this.hdgk = hdgk;
            }

            public int getYxgk() {
                return yxgk;
            }

            public void setYxgk(int yxgk) {
                this.yxgk = yxgk;
            }

            public int getXzgk() {
                return xzgk;
            }

            public void setXzgk(int xzgk) {
                this.xzgk = xzgk;
            }

            public int getXmgk() {
                return xmgk;
            }

            public void setXmgk(int xmgk) {
                this.xmgk = xmgk;
            }

            public int getLsgk() {
                return lsgk;
            }

            public void setLsgk(int lsgk) {
                this.lsgk = lsgk;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public String getChanzhi() {
                return chanzhi;
            }

            public void setChanzhi(String chanzhi) {
                this.chanzhi = chanzhi;
            }

            public String getGrade_name() {
                return grade_name;
            }

            public void setGrade_name(String grade_name) {
                this.grade_name = grade_name;
            }

            /**
             * renshu, cishu and money are strings shown with suffixes by TJ_SearchAdapter, and by
             * YeJiTongJiAdapter when it has unit suffixes.
             */
            public String getRenshu() {
                return renshu;
            }

            public void setRenshu(String renshu) {
                this.renshu = renshu;
            }

            public String getCishu() {
                return cishu;
            }

            public void setCishu(String cishu) {
                this.cishu = cishu;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }
    }
