/*
 * Shows a dialog listing the caller's stored cards that have not been used, and writes the chosen
 * card onto the TextView that opened it. The constructor copies only the cards whose getIsUse() is
 * 0 into its own list, then builds the list view from that copy. Tapping a card's button puts the
 * card in the TextView's text and tag and calls the select listener. The close button clears the
 * text and tag and calls the cancel listener with whatever card the tag held. The TextView's tag
 * carries the current selection between openings of the dialog.
 */
package com.alvenix.app.workmeeting.xsd.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.workmeeting.mldz.model.MldzJisModel;
import com.alvenix.app.workmeeting.xsd.adapter.XsdShopZhekouAdapter;
import com.alvenix.app.workmeeting.xsd.model.DDUserCardModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartItemModel;
import com.alvenix.base.BaseDiadog;

import java.util.ArrayList;
import java.util.List;

public class ZheKouDialogUtil extends BaseDiadog {


    private View contextView;
    private RecyclerView listView;
    private TextView myClickView;
    private XsdShopZhekouAdapter adapter;
    private OnZkBtnClickListener onZkBtnClickListener;
    private OnZkEscClickListener onZkEscClickListener;
    private List<DDUserCardModel.StoredCardBean> userCardList = new ArrayList<>();
    private XsdShopCartItemModel xsdShopCartItemModel;
    private MldzJisModel.ListBean tagValue;

    /**
     * A null userCardList throws NullPointerException in the loop below, and clickView must be a
     * TextView or the cast fails.
     */
    public ZheKouDialogUtil(Context mContext, View clickView, List<DDUserCardModel.StoredCardBean> userCardList,
                            XsdShopCartItemModel xsdShopCartItemModel) {
        super(mContext);

        this.myClickView = (TextView) clickView;
        this.xsdShopCartItemModel = xsdShopCartItemModel;

        //只保留 isUse 为 0 的卡
        for (DDUserCardModel.StoredCardBean card : userCardList) {
            if (card.getIsUse() == 0) {
                this.userCardList.add(card);
            }
        }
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
        // Rows get 92% of the display width, truncated; a 720-pixel display gives 662.
        int width = (int) (mDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.92);
        adapter = new XsdShopZhekouAdapter(R.layout.item_xsd_shop_zhekouka, userCardList, width);
        listView.setLayoutManager(new LinearLayoutManager(context));
        hiddenText();
        listView.setAdapter(adapter);

        //购物卡点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // There is no placeholder row here, so every position is a real card and only the
                // button's id decides whether the click counts.
                if (view.getId() == R.id.xsd_shop_zhekou_item_btn) {
                    //选中 多行多个折扣卡只能同时只能选择一个 所以点击选中后都返回
                    DDUserCardModel.StoredCardBean tag = (DDUserCardModel.StoredCardBean) view.getTag();
                    // A new selection overwrites any earlier tag without calling the cancel
                    // listener.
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
                // In this dialog closing means clearing the selection; the cancel listener is told
                // only when a card was actually selected.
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
     * Receives the card just shown on the TextView and the cart item this dialog was opened for.
     */
    public interface OnZkBtnClickListener {
        void onZkClicked(DDUserCardModel.StoredCardBean tagValue, XsdShopCartItemModel xsdShopCartItemModel);
    }

    /**
     * Receives the card being cleared by the close button, together with the same cart item.
     */
    public interface OnZkEscClickListener {
        void onEscClicked(DDUserCardModel.StoredCardBean tagValue, XsdShopCartItemModel xsdShopCartItemModel);
    }
}
