/*
 * Builds a card-picking dialog on BaseDiadog. It lists the caller's cards except those whose code
 * is already in the selected list. When the caller's list had items, a placeholder entry heads the
 * list. A tapped card is passed to a callback and then the dialog closes, so the callback must be
 * set through setXsdSkCardDialogInterface before any tap, or the choice is lost.
 */
package com.alvenix.app.workmeeting.xsd.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.adapter.XsdSkUserCardAdapter;
import com.alvenix.app.workmeeting.xsd.model.XsdSkUseCardModel;
import com.alvenix.base.BaseDiadog;

import java.util.ArrayList;

public class XsdSkCardDialogUtil extends BaseDiadog implements BaseQuickAdapter.OnItemChildClickListener {
    private RecyclerView listView;
    private View contextView;
    private XsdSkUserCardAdapter xsdSkUserCardAdapter;
    private ArrayList<XsdSkUseCardModel.ListBean> selectList = new ArrayList<>();
    private TextView nowClickTv;
    private XsdSkCardDialogInterface xsdSkCardDialogInterface;

    public void setXsdSkCardDialogInterface(XsdSkCardDialogInterface xsdSkCardDialogInterface) {
        this.xsdSkCardDialogInterface = xsdSkCardDialogInterface;
    }

    public XsdSkCardDialogUtil(Context context, ArrayList<XsdSkUseCardModel.ListBean> list, ArrayList<XsdSkUseCardModel.ListBean> selList, TextView nowclicktv) {
        super(context);
        // Filtering runs first, so the placeholder goes in at index 0 ahead of the kept cards. The
        // placeholder is added whenever the input list has items, even if every card was filtered
        // out.
        repladSelect(list, selList);
        XsdSkUseCardModel.ListBean xsdSkUseCardModel = new XsdSkUseCardModel.ListBean();
        // An id of -1 and the code x mark the placeholder entry.
        xsdSkUseCardModel.setId(-1);
        xsdSkUseCardModel.setCode("x");
        xsdSkUseCardModel.setName("请选择");
        if (list != null && list.size() > 0) {
            selectList.add(0, xsdSkUseCardModel);
        }
        this.nowClickTv = nowclicktv;

        initLayout();
    }

    // Keeps only the cards whose code is not already in selList
    private void repladSelect(ArrayList<XsdSkUseCardModel.ListBean> list, ArrayList<XsdSkUseCardModel.ListBean> selList) {
        // Both lists must be non-null. With list codes A, B, C and a selList code B, cards A and C
        // are kept. Duplicate codes within list are each kept.
        for (int i = 0; i < list.size(); i++) {
            XsdSkUseCardModel.ListBean xsdSkUseCardModel = list.get(i);
            boolean istrue = false;
            for (XsdSkUseCardModel.ListBean listBean1 : selList) {
                if (listBean1.getCode().equals(xsdSkUseCardModel.getCode())) {
                    istrue = true;
                    break;
                }
            }
            if (!istrue) {
                selectList.add(xsdSkUseCardModel);
            }
        }
    }

    private void initLayout() {
        contextView = View.inflate(context, R.layout.custom_zhekou_layout, null);
        customDialogShowitems.addView(contextView);
        listView = (RecyclerView) contextView.findViewById(R.id.custom_zhekou_list);
        int windowWidth = mDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        // Rows get 92% of the display width, as in the cart dialogs.
        int rvWidth = (int) (windowWidth * 0.92);
        customDialogEsc.setText("Ｘ");
        // Only the close button shows, and a choice is made by tapping a row.
        customDialogEnter.setVisibility(View.GONE);
        xsdSkUserCardAdapter = new XsdSkUserCardAdapter(R.layout.item_xsd_shop_zhekouka, selectList, rvWidth);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(xsdSkUserCardAdapter);
        xsdSkUserCardAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void onEnterBtnClick(View v) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int resid = view.getId();
        if (resid == R.id.xsd_shop_zhekou_item_btn) {
            // The position includes the placeholder, so the first real card arrives as position 1
            // when the placeholder is present.
            XsdSkUseCardModel.ListBean currentClickInfo = (XsdSkUseCardModel.ListBean) view.getTag();
            if (xsdSkCardDialogInterface != null) {
                xsdSkCardDialogInterface.onSelectClick(currentClickInfo, position);
            }
            // The dialog closes after a row tap whether or not a callback is set.
            mDialog.dismiss();
        }
    }

    public interface XsdSkCardDialogInterface {
        void onSelectClick(XsdSkUseCardModel.ListBean currentClickInfo, int position);
    }
}
