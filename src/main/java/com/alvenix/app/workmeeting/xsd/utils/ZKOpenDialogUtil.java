/*
 * Shows a dialog listing the stored cards that apply to one shopping-cart line and writes the
 * user's choice back onto the TextView that opened it. On construction it inflates the list layout
 * into the base dialog. It then posts the cart line's type, id and getLiaocheng value, the user id
 * and the store code, together with the token and join code, to a server endpoint. A successful
 * reply fills the list with a "请选择" row followed by the returned cards. Tapping a card's button
 * puts that card in the TextView's text and tag and fires the select listener, while tapping the
 * first row clears both and fires the cancel listener with the previous card.
 */
package com.alvenix.app.workmeeting.xsd.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.adapter.XsdShopYouHuiAdapter;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartListItemModel;
import com.alvenix.app.workmeeting.xsd.model.XsdYouHuiModel;
import com.alvenix.base.BaseDiadog;
import com.alvenix.base.MyURL;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZKOpenDialogUtil extends BaseDiadog {


    private View contextView;
    private RecyclerView listView;
    private TextView myClickView;
    private XsdShopYouHuiAdapter adapter;
    private OnZkBtnClickListener onZkBtnClickListener;
    private OnZkEscClickListener onZkEscClickListener;
    private List<XsdYouHuiModel.StoredCardBean> userCardList = new ArrayList<>();
    private XsdShopCartListItemModel xsdShopCartItemModel;
    private int userid = 1102;
    private String storecode = "";

    /**
     * clickView must be a TextView or the cast throws ClassCastException. The listeners are only
     * read when a row is tapped, so setting them after construction is enough even though the card
     * request starts here.
     */
    public ZKOpenDialogUtil(Context mContext, View clickView, XsdShopCartListItemModel xsdShopCartItemModel, int userid, String storecode) {
        super(mContext);
        this.myClickView = (TextView) clickView;
        this.xsdShopCartItemModel = xsdShopCartItemModel;
        this.userid = userid;
        this.storecode = storecode;


        initLayoutItem();
    }

    public void setOnZkBtnClickListener(OnZkBtnClickListener onZkBtnClickListener) {
        this.onZkBtnClickListener = onZkBtnClickListener;
    }

    public void setOnZkEscClickListener(OnZkEscClickListener onZkEscClickListener) {
        this.onZkEscClickListener = onZkEscClickListener;
    }

    private void initLayoutItem() {
        contextView = View.inflate(context, R.layout.custom_zhekou_layout, null);

        customDialogShowitems.addView(contextView);
        listView = (RecyclerView) contextView.findViewById(R.id.custom_zhekou_list);
        // Rows are sized to 92% of the display width, truncated to int; a 1080-pixel-wide display
        // gives 993.6, stored as 993.
        int width = (int) (mDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.92);
        // stored_card is declared further down, but field initializers run before the constructor
        // body, so it is already a non-null empty list at this point.
        adapter = new XsdShopYouHuiAdapter(R.layout.item_xsd_shop_zhekouka, stored_card, width);
        listView.setLayoutManager(new LinearLayoutManager(context));
        hiddenText();
        listView.setAdapter(adapter);
        // Runs after setAdapter, so the list it fills is the same object the adapter was built
        // with.
        initCardData();

        //购物卡点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the "请选择" placeholder that onSuccess inserts first; this branch
                // reacts to a click on any child view of that row, not only the button.
                if (position == 0) {
                    // 第一项“请选择”：取消当前选中的卡
                    if (myClickView.getTag() != null && onZkEscClickListener != null) {
                        XsdYouHuiModel.StoredCardBean tag = (XsdYouHuiModel.StoredCardBean) myClickView.getTag();
                        onZkEscClickListener.onEscClicked(tag, xsdShopCartItemModel);
                    }
                    myClickView.setText("请选择");
                    myClickView.setTag(null);
                    mDialog.dismiss();
                } else if (view.getId() == R.id.xsd_shop_zhekou_item_btn) {
                    //选中 多行多个折扣卡只能同时只能选择一个 所以点击选中后都返回
                    XsdYouHuiModel.StoredCardBean tag = (XsdYouHuiModel.StoredCardBean) view.getTag();
                    // Storing the card as myClickView's tag is what lets a later tap on row 0
                    // report which card is being cleared.
                    myClickView.setText(tag.getName());
                    myClickView.setTag(tag);
                    if (onZkBtnClickListener != null) {
                        onZkBtnClickListener.onZkClicked(tag, xsdShopCartItemModel);
                    }
                    mDialog.dismiss();
                }
            }
        });

        //关闭按钮
        customDialogXX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this way leaves the current text and tag as they were, unlike choosing
                // row 0.
                mDialog.dismiss();
            }
        });
    }

    /**
     * List shown by the adapter; after a successful load, index 0 is always the placeholder and
     * indices 1 onward are the server's cards.
     */
    private List<XsdYouHuiModel.StoredCardBean> stored_card = new ArrayList<>();

    /**
     * OkUtils returns its result as a list read by index: element 0 is the status code and element
     * 2 the JSON body. Only code "1" changes the rows, and any other code leaves them as they were
     * with no message.
     */
    private void initCardData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("type", xsdShopCartItemModel.getType());
        map.put("join_code", FrameUtlis.getJoinCode());
        map.put("search_id", xsdShopCartItemModel.getId() + "");
        map.put("pro_num", xsdShopCartItemModel.getLiaocheng());
        map.put("user_id", userid + "");
        map.put("stored_code", storecode);
        new OkUtils().post(MyURL.XSD_GD_YOUHUIJIAGE, map)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList list) {
                        String code = list.get(0).toString();
                        if (code != null && code.equals("1")) {
                            String data = list.get(2).toString();
                            XsdYouHuiModel youHuiModel = new Gson().fromJson(data, XsdYouHuiModel.class);
                            // Cleared and refilled in place rather than reassigned, so the
                            // reference the adapter holds sees the new rows, and a repeated
                            // success never yields two placeholders.
                            stored_card.clear();
                            stored_card.add(new XsdYouHuiModel.StoredCardBean("请选择"));
                            stored_card.addAll(youHuiModel.getStored_card());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void loadError(String msg) {
                        // On failure only a toast appears; the list keeps its previous rows (empty
                        // on first load) and the dialog stays open.
                        MyToast.instance().show(msg);
                    }
                }).execute4List();
    }

    @Override
    protected void onEnterBtnClick(View v) {

    }

    /**
     * Called after the TextView already shows the chosen card, with that card and the cart line
     * the dialog was built for.
     */
    public interface OnZkBtnClickListener {
        void onZkClicked(XsdYouHuiModel.StoredCardBean tagValue, XsdShopCartListItemModel xsdShopCartItemModel);
    }

    /**
     * Called when "请选择" is tapped, with the card that was selected until then; never called if
     * nothing was selected.
     */
    public interface OnZkEscClickListener {
        void onEscClicked(XsdYouHuiModel.StoredCardBean tagValue, XsdShopCartListItemModel xsdShopCartItemModel);
    }
}
