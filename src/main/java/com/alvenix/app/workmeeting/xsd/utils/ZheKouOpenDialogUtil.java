/*
 * Shows a dialog listing the caller's unused stored cards for one cart line and writes the chosen
 * card onto the TextView that opened it. The constructor keeps only the cards whose getIsUse() is
 * 0, stores the user id, and builds the list from the filtered copy. A tap on a card's button sets
 * the TextView's text and tag, records the row index on the cart-line model with setZhekouPos, and
 * calls the select listener. The close button clears the text and tag and reports the previously
 * held card to the cancel listener. The TextView's tag and the model's recorded index are the
 * state left behind for the caller.
 */
package com.alvenix.app.workmeeting.xsd.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.adapter.XsdShopZhekouAdapter;
import com.alvenix.app.workmeeting.xsd.model.DDUserCardModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartListItemModel;
import com.alvenix.base.BaseDiadog;

import java.util.ArrayList;
import java.util.List;

public class ZheKouOpenDialogUtil extends BaseDiadog {


    private View contextView;
    private RecyclerView listView;
    private TextView myClickView;
    private XsdShopZhekouAdapter adapter;
    private OnZkBtnClickListener onZkBtnClickListener;
    private OnZkEscClickListener onZkEscClickListener;
    private List<DDUserCardModel.StoredCardBean> userCardList = new ArrayList<>();
    private XsdShopCartListItemModel xsdShopCartItemModel;
    private int userid = 1102;

    /**
     * userCardList must not be null, since the loop below iterates it, and clickView must be a
     * TextView.
     */
    public ZheKouOpenDialogUtil(Context mContext, View clickView, List<DDUserCardModel.StoredCardBean> userCardList,
                                XsdShopCartListItemModel xsdShopCartItemModel, int userid) {
        super(mContext);

        this.myClickView = (TextView) clickView;
        this.xsdShopCartItemModel = xsdShopCartItemModel;

        //只保留 isUse 为 0 的卡
        for (DDUserCardModel.StoredCardBean card : userCardList) {
            if (card.getIsUse() == 0) {
                this.userCardList.add(card);
            }
        }

        this.userid = userid;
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
        // Row width is 92% of the display width, truncated; a 1080-pixel display gives 993.
        int width = (int) (mDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.92);
        adapter = new XsdShopZhekouAdapter(R.layout.item_xsd_shop_zhekouka, userCardList, width);
        listView.setLayoutManager(new LinearLayoutManager(context));
        hiddenText();
        listView.setAdapter(adapter);

        //购物卡点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // No placeholder row exists, so a click counts only when it comes from the card
                // button.
                if (view.getId() == R.id.xsd_shop_zhekou_item_btn) {
                    //选中 多行多个折扣卡只能同时只能选择一个 所以点击选中后都返回
                    DDUserCardModel.StoredCardBean tag = (DDUserCardModel.StoredCardBean) view.getTag();
                    myClickView.setText(tag.getName());
                    myClickView.setTag(tag);
                    // The index is into the filtered list, not the caller's list: with isUse
                    // values 1, 0, 0, tapping the second caller card stores 0. It is set before
                    // the listener runs so the callback sees it.
                    xsdShopCartItemModel.setZhekouPos(position);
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
                // Reports the card being cleared only when one was selected, then resets the
                // TextView to its unselected text.
                if (myClickView.getTag() != null && onZkEscClickListener != null) {
                    DDUserCardModel.StoredCardBean tag = (DDUserCardModel.StoredCardBean) myClickView.getTag();
                    onZkEscClickListener.onEscClicked(tag, xsdShopCartItemModel);
                }
                myClickView.setText("请选择");
                myClickView.setTag(null);
                mDialog.dismiss();
            }
        });
    }

    @Override
    protected void onEnterBtnClick(View v) {

    }

    /**
     * Receives the chosen card and the cart-line model, which already holds the chosen row's
     * index.
     */
    public interface OnZkBtnClickListener {
        void onZkClicked(DDUserCardModel.StoredCardBean tagValue, XsdShopCartListItemModel xsdShopCartItemModel);
    }

    /**
     * Receives the card cleared by the close button and the cart-line model; the recorded index is
     * not reset here.
     */
    public interface OnZkEscClickListener {
        void onEscClicked(DDUserCardModel.StoredCardBean tagValue, XsdShopCartListItemModel xsdShopCartItemModel);
    }
}
