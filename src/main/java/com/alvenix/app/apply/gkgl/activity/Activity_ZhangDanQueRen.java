/*
 * Bill confirmation screen that passes a cart back and forth between native code and a web page.
 * On start it reads style, store code and user id from SnappyDB and the cart list and mData from
 * the intent. It then loads the bill page in AgentWeb and turns the cart into a SubmitBean_K
 * grouped by item type. The page reads that bean through the xmh bridge, can replace it with
 * edited JSON, and can ask to move on or to edit an item. Each path back to Activity_Shop first
 * runs submitData, which rebuilds shopModels from the current bean, so edits made in the page
 * travel back to the cart.
 */
package com.alvenix.app.apply.gkgl.activity;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.JiBenXinXi_LocalBack;
import com.alvenix.app.apply.gkgl.bean.ShopCartBean;
import com.alvenix.app.apply.gkgl.bean.ShopModel;
import com.alvenix.app.apply.gkgl.bean.SubmitBean_K;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.BaseWebView2JS;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.SnappyDBUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.snappydb.SnappydbException;

import java.util.ArrayList;

/*账单确认页面*/
public class Activity_ZhangDanQueRen extends Activity_Base {
    private AgentWeb agentWeb;
    private WebView mWebView;
    private MyTitleView gkgl_zdqr_back;
    /**
     * Cart items received from the caller under "shoplist"; only processList reads them.
     */
    private ArrayList<ShopModel> list;
    /**
     * Cart rebuilt from submitBean by submitData and sent back to Activity_Shop. It stays empty
     * until a back or edit action runs.
     */
    private ArrayList<ShopModel> shopModels = new ArrayList<>();
    /**
     * Value of gkgl_style, which jumpShop compares against "wszl" and "tjgk".
     */
    private String isStyle;
    private int user_id;
    /**
     * The bill being confirmed: processList builds it, getBillData serves it to the page, and
     * getDate replaces it whole.
     */
    private SubmitBean_K submitBean;
    private JiBenXinXi_LocalBack mData;
    private String store_code;
    private String endJson = "";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_gkgl_zhangdanqueren);
    }

    @Override
    protected void findViewById() {
        mWebView = (WebView) findViewById(R.id.gkgl_bill_webView);
        gkgl_zdqr_back = (MyTitleView) findViewById(R.id.gkgl_zdqr_back);
        gkgl_zdqr_back.setActivity(this);
        // Title-bar back does the same as the hardware back key in onKeyDown: it rebuilds the
        // cart, reopens Activity_Shop with it and closes this screen.
        gkgl_zdqr_back.setOnBackListener(new MyTitleView.OnBackListener() {
            @Override
            public void onBack() {
                submitData();
                Intent intent = new Intent(Activity_ZhangDanQueRen.this, Activity_Shop.class);
                intent.putExtra("shopModels", shopModels);
                intent.putExtra("mData", mData);
                startActivity(intent);
                finish();
            }
        });
        // If any SnappyDB read fails, the remaining fields keep their defaults. In the add flow
        // gkgl_user_id may never have been written, so it is read last and user_id stays 0.
        try {
            isStyle = SnappyDBUtil.getInstance().get("gkgl_style");
            store_code = SnappyDBUtil.getInstance().get("gkgl_store_code");
            user_id = SnappyDBUtil.getInstance().getInt("gkgl_user_id");
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        Intent intent = getIntent();
        if (intent != null) {

            // processList iterates this list without a null check, so callers must send
            // "shoplist".
            list = (ArrayList<ShopModel>) intent.getSerializableExtra("shoplist");
            mData = (JiBenXinXi_LocalBack) intent.getSerializableExtra("mData");
        }
        initWebView();
        processList();
    }

    /**
     * 拼接成需要的数据
     */
    private void processList() {
        // A fresh bean is created on each call, so repeated calls never append to an older bill.
        submitBean = new SubmitBean_K();
        // Each item goes into the list for its type and keeps its cart position in index. For
        // example, a cart of stored_card, pro, stored_card gives two stored_card entries with
        // index 0 and 2 and one pro entry with index 1. Types other than the six checked here are
        // dropped.
        for (int i = 0; i < list.size(); i++) {
            ShopModel bean = list.get(i);
            String type = bean.getType();
            if (type.equals("stored_card")) {
                SubmitBean_K.StoredCardBean cardBean = new SubmitBean_K.StoredCardBean();
                cardBean.setCode(bean.getCarBean().getCode());
                cardBean.setName(bean.getCarBean().getName());
                // For stored cards, gmje becomes denomination and ye becomes money.
                cardBean.setDenomination(bean.getGmje());
                cardBean.setStore_code(store_code);
                // The id is sent as text, so an unread id becomes "0".
                cardBean.setUser_id(user_id+"");
                cardBean.setMoney(bean.getYe());
                cardBean.setPay_time(bean.getGmrq());
                cardBean.setIndex(i);
                cardBean.setType("stored_card");
                submitBean.getStored_card().add(cardBean);
            }
            if (type.equals("card_time")) {
                SubmitBean_K.CardTimeBean cardBean = new SubmitBean_K.CardTimeBean();
                cardBean.setJoin_code(FrameUtlis.getJoinCode());
                // Only card_time checks the code. When the cart bean has no code, name and code
                // are left unset instead of being copied.
                if (bean.getCarBean().getCode() != null) {
                    cardBean.setName(bean.getCarBean().getName());
                    cardBean.setCode(bean.getCarBean().getCode());
                }
                cardBean.setStore_code(store_code);
                cardBean.setUser_id(user_id+"");
                cardBean.setAmount(bean.getGmje());
                cardBean.setPay_time(bean.getGmrq());
                cardBean.setEnd_time(bean.getJzrq());
                cardBean.setType("card_time");
                cardBean.setIndex(i);
                submitBean.getCard_time().add(cardBean);
            }
            if (type.equals("pro")) {
                SubmitBean_K.ProBean cardBean = new SubmitBean_K.ProBean();
                cardBean.setJoin_code(FrameUtlis.getJoinCode());
                cardBean.setName(bean.getCarBean().getName());
                cardBean.setCode(bean.getCarBean().getCode());
                cardBean.setStore_code(store_code);
                cardBean.setUser_id(user_id+"");
                cardBean.setPay_time(bean.getGmrq());
                // For pro items ye goes to amount, while card_time and card_num take amount from
                // gmje.
                cardBean.setAmount(bean.getYe());
                cardBean.setNum(bean.getGmcs());
                cardBean.setSheng_num(bean.getSycs());
                cardBean.setType("pro");
                cardBean.setIndex(i);
                submitBean.getPro().add(cardBean);
            }
            if (type.equals("goods")) {
                SubmitBean_K.GoodsBean cardBean = new SubmitBean_K.GoodsBean();
                cardBean.setJoin_code(FrameUtlis.getJoinCode());
                cardBean.setName(bean.getCarBean().getName());
                cardBean.setCode(bean.getCarBean().getCode());
                cardBean.setStore_code(store_code);
                cardBean.setUser_id(user_id+"");
                cardBean.setPay_time(bean.getGmrq());
                // Goods carry both values: gmje as amount_p and ye as amount.
                cardBean.setAmount_p(bean.getGmje());
                cardBean.setAmount(bean.getYe());
                cardBean.setNum(bean.getGmcs());
                cardBean.setSheng_num(bean.getSycs());
                cardBean.setType("goods");
                cardBean.setIndex(i);
                submitBean.getGoods().add(cardBean);
            }
            if (type.equals("card_num")) {
                SubmitBean_K.CardNumBean cardBean = new SubmitBean_K.CardNumBean();
                cardBean.setJoin_code(FrameUtlis.getJoinCode());
                cardBean.setName(bean.getCarBean().getName());
                cardBean.setCode(bean.getCarBean().getCode());
                cardBean.setStore_code(store_code);
                cardBean.setUser_id(user_id+"");
                cardBean.setAmount(bean.getGmje());
                cardBean.setPay_time(bean.getGmrq());
                cardBean.setNum(bean.getGmcs());
                cardBean.setSheng_num(bean.getSycs());
                cardBean.setType("card_num");
                cardBean.setIndex(i);
                submitBean.getCard_num().add(cardBean);
            }
            if (type.equals("ticket")) {
                SubmitBean_K.TicketBean cardBean = new SubmitBean_K.TicketBean();
                cardBean.setCode(bean.getCarBean().getCode());
                cardBean.setJoin_code(FrameUtlis.getJoinCode());
                cardBean.setName(bean.getCarBean().getName());
                cardBean.setStore_code(store_code);
                cardBean.setUser_id(user_id+"");
                // Tickets store gmje as money.
                cardBean.setMoney(bean.getGmje());
                cardBean.setPay_time(bean.getGmrq());
                cardBean.setType("ticket");
                cardBean.setIndex(i);
                submitBean.getTicket().add(cardBean);
            }
        }
        // Snapshot of the bill as first built; later edits through getDate change submitBean, not
        // this string.
        endJson = new Gson().toJson(submitBean);//账单上传的数据

    }

    private void initWebView() {
        // -1 is MATCH_PARENT for both width and height, so the page fills the container view.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mWebView, new LinearLayout.LayoutParams(-1, -1))
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go(MyURL.GKGL_ZDQD_URL);
        // Exposes AndroidtoJs to the page under the name xmh, and the page's script calls the
        // @JavascriptInterface methods by that name.
        agentWeb.getJsInterfaceHolder()
                .addJavaObject("xmh", new AndroidtoJs());
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void processLogic() {

    }

    /*通过js接口参数 ,暴露方法给js用*/
    @Override
    protected void onPause() {
        super.onPause();
        // Forwarding each lifecycle event lets AgentWeb pause and resume the WebView along with
        // the activity and release it on destroy.
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }

    public class AndroidtoJs extends BaseWebView2JS {
        @JavascriptInterface
        public String getBillData() {
            // The bean is serialized fresh on each call, so the page sees any replacement made by
            // getDate.
            String s = new Gson().toJson(submitBean);
            return s;
        }

        /*判断跳转到哪*/
        @JavascriptInterface
        public void jumpShop(String s) {
            Log.e("xxxx", "jumpShop: --" + s);
            // Style "wszl" opens ActivityPerfectData with sd 2, and "tjgk" opens
            // Activity_TianJiaGuKe with sd 1; both get the page's JSON and mData. Any other style
            // does nothing, and this screen stays open in every case.
            if (isStyle.equals("wszl")) {
                Intent intent = new Intent(Activity_ZhangDanQueRen.this, ActivityPerfectData.class);//完善资料
                intent.putExtra("dataJson", s);
                intent.putExtra("sd", 2);
                intent.putExtra("mData", mData);
                startActivity(intent);
            } else if (isStyle.equals("tjgk")) {
                Intent intent = new Intent(Activity_ZhangDanQueRen.this, Activity_TianJiaGuKe.class);
                intent.putExtra("dataJson", s);
                intent.putExtra("sd", 1);
                intent.putExtra("mData", mData);
                startActivity(intent);
            }

        }

        @JavascriptInterface
        public void getDate(String s) {
            // Replaces the whole bill with the page's JSON. Because submitData reads this bean,
            // page edits reach the cart only through this call.
            submitBean = new Gson().fromJson(s, SubmitBean_K.class);
        }

        @JavascriptInterface
        public void jumpModify(String in, String type, String extra) {
            // shopModels has to be rebuilt before it goes into the intent; otherwise Activity_Shop
            // would get an old or empty cart.
            submitData();
            Intent intent = new Intent(Activity_ZhangDanQueRen.this, Activity_Shop.class);
            // index and type arrive as strings from the page and are passed on unparsed. This
            // screen is not finished, so it stays on the back stack.
            intent.putExtra("index", in);
            intent.putExtra("type", type);
            intent.putExtra("mData", mData);
            intent.putExtra("shopModels", shopModels);
            intent.putExtra("state", state);
            startActivity(intent);
        }
    }
    private int state = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first key event, so holding the key does not open
        // several Activity_Shop screens.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0)
        {
            submitData();
            Intent intent = new Intent(Activity_ZhangDanQueRen.this, Activity_Shop.class);
            intent.putExtra("shopModels", shopModels);
            intent.putExtra("mData", mData);
            startActivity(intent);
            finish();
            // Returning true consumes the key, so the default back handling does not also run;
            // finish is called above instead.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Appends one ShopModel per entry to shopModels in the fixed order stored_card, card_time,
     * card_num, pro, goods, ticket. This order is not the original cart order, and index is not
     * copied back. The list is cleared first.
     */
    private void submitData() {
        // Clearing first keeps repeated back or edit actions from stacking copies of the cart.
        shopModels.clear();
        for (int i = 0; i < submitBean.getStored_card().size(); i++) {
            ShopModel bean = new ShopModel();
            SubmitBean_K.StoredCardBean bean1 = submitBean.getStored_card().get(i);
            // Each loop reverses the mapping that processList uses for its type; for stored cards,
            // denomination goes back to gmje and money back to ye.
            bean.setGmje(bean1.getDenomination());
            bean.setGmrq(bean1.getPay_time());
            bean.setYe(bean1.getMoney());
            bean.setStore_code(bean1.getStore_code());
            bean.setCarBean(new ShopCartBean(bean1.getName(), bean1.getCode()));
            bean.setType("stored_card");
            shopModels.add(bean);

        }
        for (int i = 0; i < submitBean.getCard_time().size(); i++) {
            ShopModel bean = new ShopModel();
            SubmitBean_K.CardTimeBean bean1 = submitBean.getCard_time().get(i);
            bean.setStore_code(bean1.getStore_code());
            bean.setJoin_code(bean1.getJoin_code());
            bean.setGmje(bean1.getAmount());
            bean.setGmrq(bean1.getPay_time());
            bean.setJzrq(bean1.getEnd_time());
            // Name and code are wrapped in a new ShopCartBean for each entry rather than reusing
            // the original cart bean.
            bean.setCarBean(new ShopCartBean(bean1.getName(), bean1.getCode()));
            bean.setType("card_time");
            shopModels.add(bean);
        }
        for (int i = 0; i < submitBean.getCard_num().size(); i++) {
            ShopModel bean = new ShopModel();
            SubmitBean_K.CardNumBean bean1 = submitBean.getCard_num().get(i);
            bean.setStore_code(bean1.getStore_code());
            bean.setJoin_code(bean1.getJoin_code());
            bean.setGmrq(bean1.getPay_time());
            bean.setGmje(bean1.getAmount());
            bean.setGmcs(bean1.getNum());
            bean.setSycs(bean1.getSheng_num());
            bean.setCarBean(new ShopCartBean(bean1.getName(), bean1.getCode()));
            bean.setType("card_num");
            shopModels.add(bean);
        }
        for (int i = 0; i < submitBean.getPro().size(); i++) {
            ShopModel bean = new ShopModel();
            SubmitBean_K.ProBean bean1 = submitBean.getPro().get(i);
            bean.setStore_code(bean1.getStore_code());
            bean.setJoin_code(bean1.getJoin_code());
            bean.setGmrq(bean1.getPay_time());
            bean.setYe(bean1.getAmount());
            bean.setGmcs(bean1.getNum());
            bean.setSycs(bean1.getSheng_num());
            bean.setCarBean(new ShopCartBean(bean1.getName(), bean1.getCode()));
            bean.setType("pro");
            shopModels.add(bean);
        }
        for (int i = 0; i < submitBean.getGoods().size(); i++) {
            ShopModel bean = new ShopModel();
            SubmitBean_K.GoodsBean bean1 = submitBean.getGoods().get(i);
            bean.setStore_code(bean1.getStore_code());
            bean.setJoin_code(bean1.getJoin_code());
            bean.setGmrq(bean1.getPay_time());
            // Goods restore both amounts: amount_p to gmje and amount to ye.
            bean.setGmje(bean1.getAmount_p());
            bean.setYe(bean1.getAmount());
            bean.setGmcs(bean1.getNum());
            bean.setSycs(bean1.getSheng_num());
            bean.setCarBean(new ShopCartBean(bean1.getName(), bean1.getCode()));
            bean.setType("goods");
            shopModels.add(bean);
        }
        for (int i = 0; i < submitBean.getTicket().size(); i++) {
            ShopModel bean = new ShopModel();
            SubmitBean_K.TicketBean bean1 = submitBean.getTicket().get(i);
            bean.setStore_code(bean1.getStore_code());
            bean.setJoin_code(bean1.getJoin_code());
            bean.setGmje(bean1.getMoney());
            bean.setGmrq(bean1.getPay_time());
            bean.setCarBean(new ShopCartBean(bean1.getName(), bean1.getCode()));
            bean.setType("ticket");
            shopModels.add(bean);
        }
    }


    @Override
    protected void initImmerse() {
        // Same status bar setup as the guide screen: a main_color bar, content laid out below it,
        // and a white font color set through flymeOSStatusBarFontColor.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor( R.color.main_color).fitsSystemWindows(true).flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }

}
