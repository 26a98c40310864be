/*
 * Shows a searchable list of approvers in a dialog and reports the one the user taps. When the
 * dialog is created, and on each search, it clears the list, then posts the token, join code,
 * frame id and search text to the approval endpoint. It fills the list from the response or shows
 * an empty-state view. The response's code value is kept and written onto the tapped item before
 * that item goes to the listener. A search starts from the Enter key in the text field or from the
 * search view.
 */
package com.alvenix.app.workmeeting.xsd.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.adapter.XsdEnterJisListAdapter;
import com.alvenix.app.workmeeting.xsd.model.XsdJsModel;
import com.alvenix.base.BaseDiadog;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SKXKSelectApproverDialogUtil extends BaseDiadog implements BaseQuickAdapter.OnItemChildClickListener, View.OnKeyListener {

    private View contextView;
    private EditText xsdSelectJisSarchEditText;
    private TextView xsdSelectJisSearchImg, xsdSelectJisNotData;
    private RecyclerView xsdSelectJisRecycler;
    private XsdEnterJisListAdapter xsdEnterJisListAdapter;
    /**
     * Sent as q; empty on the first load, then whatever the field held at the last search.
     */
    private String q = "";
    /**
     * Backing list given to the adapter; emptied before each request.
     */
    private List<XsdJsModel.ListBean> jsList = new ArrayList<>();
    private String joinCode;
    /**
     * Taken from the last successful response and copied onto the item given to the listener; null
     * until a response arrives.
     */
    private String code;
    private InputMethodManager manager;
    private OnListItemClickedListener onListItemClickedListener;

    public void setOnListItemClickedListener(OnListItemClickedListener onListItemClickedListener) {
        this.onListItemClickedListener = onListItemClickedListener;
    }

    public SKXKSelectApproverDialogUtil(Context context,String joinCode) {
        super(context);
        customDialogTitle.setText("请选择审批人");
        this.joinCode=joinCode;
        initLayoutItem();
    }

    private void initLayoutItem() {
        contextView = View.inflate(context, R.layout.xsd_select_jis_lay, null);
        customDialogShowitems.addView(contextView);

        // Used to hide the keyboard when a search starts.
        manager = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));

        Display display = mDialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // Only the height is set, to 60% of the display; the width is read back as it already was
        // and passed to the adapter.
        lp.height = (int) (display.getHeight() * 0.6);
        int width = lp.width;
        mDialog.getWindow().setAttributes(lp);

        xsdSelectJisSarchEditText = (EditText) contextView.findViewById(R.id.xsd_select_jis_sarchEditText);
        xsdSelectJisSearchImg = (TextView) contextView.findViewById(R.id.xsd_select_jis_search_img);
        xsdSelectJisRecycler = (RecyclerView) contextView.findViewById(R.id.xsd_select_jis_recycler);
        xsdSelectJisNotData = (TextView) contextView.findViewById(R.id.xsd_xsd_select_jis_not_data);
        xsdSelectJisRecycler.setLayoutManager(new LinearLayoutManager(context));
        xsdEnterJisListAdapter = new XsdEnterJisListAdapter(R.layout.xsd_select_app_list_item, jsList, width,1);
        xsdSelectJisRecycler.setAdapter(xsdEnterJisListAdapter);
        xsdEnterJisListAdapter.setOnItemChildClickListener(this);
        // The dialog is this view's click handler, and onEnterBtnClick treats this id as a search.
        xsdSelectJisSearchImg.setOnClickListener(this);
        xsdSelectJisSarchEditText.setOnKeyListener(this);

        // Both base buttons get empty labels; the choice is made by tapping a list item.
        customDialogEnter.setText("");
        customDialogEsc.setText("");
        // The first load uses an empty q.
        initJisData();
    }

    /**
     * Only Enter's key-down starts a search, so one press searches once rather than on both the
     * down and up events; returning false still lets the field handle the key as usual.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 如果是回车键
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (manager.isActive()) {
                manager.hideSoftInputFromWindow(xsdSelectJisSarchEditText.getApplicationWindowToken(), 0);
            }
            q = xsdSelectJisSarchEditText.getText().toString();
            initJisData();
            return false;
        }
        return false;
    }

    private void initJisData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("join_code", joinCode);
        params.put("fram_id", FrameUtlis.getFram_id());
        params.put("q", q);
        // The list is emptied and redrawn before the request, so old results vanish while it runs;
        // if the request fails, or the status is not 1, the list stays empty.
        jsList.clear();
        xsdEnterJisListAdapter.notifyDataSetChanged();
        new OkUtils().post("v5.Approval/riseCard", params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList objects) {
                // Index 0 of the result holds the status, where 1 means success, and index 2 holds
                // the data JSON.
                String retCode = objects.get(0).toString();
                if (retCode != null && retCode.equals("1")) {
                    String retDataJson = objects.get(2).toString();
                    XsdJsModel xsdJsModel = new Gson().fromJson(retDataJson, XsdJsModel.class);
                    // Kept for onItemChildClick.
                    code = xsdJsModel.getCode();
                    castJsList(xsdJsModel);
                    List<XsdJsModel.ApprovalPersonBean> approvalPerson = xsdJsModel.getApprovalPerson();
                    // When there are no approvers, the empty-state text replaces the list.
                    if (approvalPerson == null || approvalPerson.size() == 0) {

                        xsdSelectJisNotData.setVisibility(View.VISIBLE);
                        xsdSelectJisRecycler.setVisibility(View.GONE);
                    } else {
                        xsdSelectJisRecycler.setVisibility(View.VISIBLE);
                        xsdSelectJisNotData.setVisibility(View.GONE);
                        List<XsdJsModel.ListBean> listBeanList = new ArrayList<>();
                        for (XsdJsModel.ApprovalPersonBean data:
                                approvalPerson) {
                            XsdJsModel.ListBean listBean = new XsdJsModel.ListBean();
                            listBean.setId(data.getId());
                            listBean.setName(data.getName());
                            listBean.setHead_img(data.getHead_img());
                            listBean.setFrame_name(data.getFrame_name());
                            listBeanList.add(listBean);
                        }
                        // The adapter's data is replaced by new beans copied from each approver's
                        // id, name, head image and frame name.
                        xsdEnterJisListAdapter.replaceData(listBeanList);
                    }
                }

            }

            @Override
            public void loadError(String error) {
                MyToast.instance().show(error);
            }
        }).execute4List();
    }

     /**
      * Adds one bean per approver to jsList; does nothing when the approver list is null.
      */
     private void castJsList(XsdJsModel xsdJsModel) {
         if (xsdJsModel.getApprovalPerson() == null) {
             return;
         }
         for (XsdJsModel.ApprovalPersonBean bean :
                 xsdJsModel.getApprovalPerson()) {
             XsdJsModel.ListBean listBean = new XsdJsModel.ListBean();
             listBean.setId(bean.getId());
             listBean.setName(bean.getName());
             listBean.setHead_img(bean.getHead_img());
             listBean.setFrame_name(bean.getFrame_name());
             jsList.add(listBean);
         }
     }

    /**
     * Runs the same steps as the Enter key: hide the keyboard, take the field text as q and
     * reload.
     */
    @Override
    protected void onEnterBtnClick(View v) {
        //搜索
        if (v.getId() == R.id.xsd_select_jis_search_img) {
            if (manager.isActive()) {
                manager.hideSoftInputFromWindow(xsdSelectJisSarchEditText.getApplicationWindowToken(), 0);
            }
            q = xsdSelectJisSarchEditText.getText().toString();
            initJisData();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.xsd_select_jis_list_item_lay) {
            // The bean comes from the clicked view's tag and gets the response code written onto
            // it; with no listener set, the tap has no effect.
            XsdJsModel.ListBean listBean = (XsdJsModel.ListBean) view.getTag();
            listBean.code = code;
            if (onListItemClickedListener != null)
                onListItemClickedListener.onListItemClicked(listBean);
        }

    }

    /**
     * Receives the tapped approver with its code already set.
     */
    public interface OnListItemClickedListener {
        void onListItemClicked(XsdJsModel.ListBean item);
    }

}
