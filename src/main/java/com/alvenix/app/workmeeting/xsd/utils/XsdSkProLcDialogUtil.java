/*
 * Shows a checklist of the appointment items that are not already among the current items, and
 * reports the checked ones back. The constructor filters the two lists with repladSelect and wraps
 * each remaining item in a row model. initLayout then puts a RecyclerView into the base dialog and
 * wires its clear and confirm buttons. Checkbox taps update that row's isCheck flag. Confirming
 * gathers rows with isCheck 1, writes the count and the list into the passed-in TextView and hands
 * the list to the select callback; clearing resets that TextView and calls the clear callback.
 */
package com.alvenix.app.workmeeting.xsd.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.adapter.sk.XsdSkProLcDialogListAdapter;
import com.alvenix.app.workmeeting.xsd.model.XsdSkProLcDialogListModel;
import com.alvenix.app.workmeeting.xsd.model.XsdSkShopCartModel;
import com.alvenix.base.BaseDiadog;

import java.util.ArrayList;

/**
 * 传递选择项目的列表
 * 获取当前已经连接的项目
 * 循环比较
 */
public class XsdSkProLcDialogUtil extends BaseDiadog implements BaseQuickAdapter.OnItemChildClickListener {

    private View contextView;
    private RecyclerView listView;
    private XsdSkCardDialogInterface xsdSkCardDialogInterface;
    private XsdSkCardDialogEscInterface xsdSkCardDialogEscInterface;
    private XsdSkProLcDialogListAdapter xsdSkProLcDialogListAdapter;
    /**
     * Appointment items left after removing those already present in the current items; filled
     * once by repladSelect.
     */
    private ArrayList<XsdSkShopCartModel> selectList = new ArrayList<>();
    /**
     * Row models shown by the adapter, one per selectList entry in the same order, so a row
     * position indexes this list directly.
     */
    private ArrayList<XsdSkProLcDialogListModel> proList = new ArrayList<>();
    /**
     * TextView the result is written back to: its text shows the count and its tag holds the
     * chosen models.
     */
    private TextView nowClickTv;

    public void setXsdSkCardDialogInterface(XsdSkCardDialogInterface xsdSkCardDialogInterface) {
        this.xsdSkCardDialogInterface = xsdSkCardDialogInterface;
    }

    public void setXsdSkCardDialogEscInterface(XsdSkCardDialogEscInterface xsdSkCardDialogEscInterface) {
        this.xsdSkCardDialogEscInterface = xsdSkCardDialogEscInterface;
    }

    public XsdSkProLcDialogUtil(Context context, ArrayList<XsdSkShopCartModel> appointmentTrems, ArrayList<XsdSkShopCartModel> nowTrems, TextView nowClickTv) {
        super(context);
        // Filtering must run before initLayout, because the adapter is built over proList and
        // needs it populated.
        repladSelect(appointmentTrems, nowTrems);
        this.nowClickTv = nowClickTv;
        initLayout();
    }

    private void repladSelect(ArrayList<XsdSkShopCartModel> appointmentTrems, ArrayList<XsdSkShopCartModel> nowTrems) {
        int size = appointmentTrems.size();
        for (int i = 0; i < size; i++) {
            XsdSkShopCartModel appointmentlist = appointmentTrems.get(i);
            boolean ishave = false;
            for (XsdSkShopCartModel nowlist : nowTrems) {
                // An item counts as already present only when both code and id match; e.g.
                // appointment items A(code a, id 1) and B(code b, id 2) checked against current
                // [A] leave selectList = [B].
                if (nowlist.getCode().equals(appointmentlist.getCode()) && nowlist.getId() == appointmentlist.getId()) {
                    ishave = true;
                    break;
                }
            }
            if (!ishave) {
                selectList.add(appointmentlist);
            }
        }
        for (XsdSkShopCartModel xsdSkShopCartModel : selectList) {
            // Each row keeps the original cart model as its last argument, which onEnterBtnClick
            // hands back; the price becomes text through string concatenation.
            XsdSkProLcDialogListModel xsdSkProLcDialogListModel = new XsdSkProLcDialogListModel(xsdSkShopCartModel.getId(), xsdSkShopCartModel.getName(), xsdSkShopCartModel.getOther1(), xsdSkShopCartModel.getPrice() + "", 0, xsdSkShopCartModel.getCode(), xsdSkShopCartModel);
            proList.add(xsdSkProLcDialogListModel);
        }
    }

    private void initLayout() {
        contextView = View.inflate(context, R.layout.custom_zhekou_layout, null);
        customDialogShowitems.addView(contextView);
        listView = contextView.findViewById(R.id.custom_zhekou_list);
        // Rows are sized to 92% of the screen width, truncated to int: a 1080-pixel-wide display
        // gives 993.
        int width = mDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int itemWidth = (int) (width * 0.92);
        customDialogEsc.setText("清空");
        customDialogEsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is reset and the callback called only when a clear listener is set;
                // the dialog closes either way.
                if (xsdSkCardDialogEscInterface != null) {
                    nowClickTv.setText("请选择");
                    xsdSkCardDialogEscInterface.onClearClick();
                }
                mDialog.dismiss();
            }
        });
        customDialogEnter.setText("确定");
        /*
         * 填充项目列表
         * */
        xsdSkProLcDialogListAdapter = new XsdSkProLcDialogListAdapter(R.layout.xsd_sk_pro_item_dialog_list_item, proList, itemWidth);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(xsdSkProLcDialogListAdapter);
        xsdSkProLcDialogListAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void onEnterBtnClick(View view) {
        // Any other view reaching this handler just closes the dialog without reporting a
        // selection.
        if (view.getId() == R.id.custom_dialog_enter) {
            ArrayList<XsdSkShopCartModel> rsts = new ArrayList<>();
            for (XsdSkProLcDialogListModel xsdSkProLcDialogListModel : proList) {
                if (xsdSkProLcDialogListModel.getIsCheck() == 1) {
                    rsts.add(xsdSkProLcDialogListModel.getModel());
                }
            }
            // The tag carries the selected models so later readers of nowClickTv can get them;
            // with nothing checked it still gets an empty list and the text "0个项目".
            nowClickTv.setTag(rsts);
            nowClickTv.setText(rsts.size() + "个项目");
            if (xsdSkCardDialogInterface != null) {
                xsdSkCardDialogInterface.onSelectClick(rsts);
            }
        }
        mDialog.dismiss();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes proList because the adapter was built over that same list.
        XsdSkProLcDialogListModel xsdSkProLcDialogListModel = proList.get(position);
        switch (view.getId()) {
            case R.id.xsd_sk_pro_item_dialog_list_item_ck:
                CheckBox mCheckBox = (CheckBox) view;
                // The flag follows the checkbox state after the tap: checked stores 1 and
                // unchecked 0, matching the isCheck == 1 test used on confirm.
                if (mCheckBox.isChecked()) {
                    xsdSkProLcDialogListModel.setIsCheck(1);
                } else {
                    xsdSkProLcDialogListModel.setIsCheck(0);
                }
                proList.set(position, xsdSkProLcDialogListModel);
                xsdSkProLcDialogListAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 选中确定回调
     */
    public interface XsdSkCardDialogInterface {
        void onSelectClick(ArrayList<XsdSkShopCartModel> trems);
    }

    /**
     * 重置回调
     */
    public interface XsdSkCardDialogEscInterface {
        void onClearClick();
    }
}
