/*
 * Read-only holder combining two lists, of XiaohaoBean and StoredCardBean entries, with single
 * GuijiBean, GuanlianBean and FugouBean objects. None of its fields is initialised, so each list
 * or object getter can return null.
 */
package com.alvenix.app.apply.gkgl.bean;

import java.util.List;

public class XiaoFeiYinDaoBean {
    private List<XiaohaoBean> xiaohao;
    private List<StoredCardBean> stored_card;
    private GuijiBean guiji;
    private GuanlianBean guanlian;
    private FugouBean fugou;

    public List<XiaohaoBean> getXiaohao() {
        return xiaohao;
    }

    public List<StoredCardBean> getStored_card() {
        return stored_card;
    }

    public GuijiBean getGuiji() {
        return guiji;
    }

    public GuanlianBean getGuanlian() {
        return guanlian;
    }

    public FugouBean getFugou() {
        return fugou;
    }

    public static class XiaohaoBean {
        private String name;
        private String shiji;
        /**
         * A double, while shiji beside it is a String, so using both in one calculation needs
         * shiji parsed first.
         */
        private double ave;

        public String getName() {
            return name;
        }

        public String getShiji() {
            return shiji;
        }

        public double getAve() {
            return ave;
        }
    }

    /**
     * A different type from SubmitBean_K.StoredCardBean despite the same simple name. Code that
     * imports both must qualify one of them, and neither can be assigned to the other.
     */
    public static class StoredCardBean {
        private String name;
        private String money;
        private String denomination;

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public String getDenomination() {
            return denomination;
        }
    }

    public static class GuijiBean {
        private String name;
        private double bfb;

        public String getName() {
            return name;
        }

        public double getBfb() {
            return bfb;
        }
    }

    public static class GuanlianBean {
        /**
         * Declared as Object, unlike GuijiBean's String name, so callers must check its type or
         * use toString before treating it as text.
         */
        private Object name;
        private double bfb;

        public Object getName() {
            return name;
        }

        public double getBfb() {
            return bfb;
        }
    }

    public static class FugouBean {
        /**
         * Typed as Object, like GuanlianBean.name, with the same need to check or convert it.
         */
        private Object name;
        private double bfb;

        public Object getName() {
            return name;
        }

        public double getBfb() {
            return bfb;
        }
    }
}
