/*
 * Shows a dialog listing approvers fetched from the server and reports the one the user taps. The
 * constructor inflates the list layout into the base dialog, sizes the window and at once sends
 * the first request with an empty query. Pressing Enter in the search box or tapping the search
 * icon stores the box's text in q and repeats the request. Each response replaces the list
 * contents, switches between the list and the no-data text, and saves the response code, which
 * onItemChildClick copies onto the tapped row before handing it to the registered listener.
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
import com.alvenix.base.MyURL;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectApproverDialogUtil extends BaseDiadog implements BaseQuickAdapter.OnItemChildClickListener, View.OnKeyListener {


    private View contextView;

    private RecyclerView xsdSelectJisRecycler;
    private TextView xsdSelectJisNotData;
    private TextView xsdSelectJisSearchImg;
    private EditText xsdSelectJisSarchEditText;

    private XsdEnterJisListAdapter xsdEnterJisListAdapter;
    private InputMethodManager manager;
    /**
     * Search text sent as the q parameter. It starts empty, so the constructor's first request
     * runs without a filter, and each later search overwrites it before calling initJisData.
     */
    private String q = "";

    /**
     * Backing list handed to the adapter when it is created; initJisData clears it before each
     * request.
     */
    private List<XsdJsModel.ListBean> jsList = new ArrayList<>();

    private String joinCode;
    /**
     * Code from the most recent status "1" response. It is null until one arrives, and it is
     * copied onto every row the user taps.
     */
    private String code;
    private OnListItemClickedListener onListItemClickedListener;

    public SelectApproverDialogUtil(Context context, String joinCode) {
        super(context);
        customDialogTitle.setText("请选择审批人");
        this.joinCode = joinCode;
        // Runs after joinCode is stored because initLayoutItem ends by sending the first request,
        // which reads it.
        initLayoutItem();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Reacts only to the key-down of Enter, so one press triggers a single search rather than
        // one for down and another for up.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {// 回车键
            if (manager.isActive()) {
                manager.hideSoftInputFromWindow(xsdSelectJisSarchEditText.getApplicationWindowToken(), 0);
            }
            q = xsdSelectJisSarchEditText.getText().toString();
            initJisData();
            // Returns false in both branches, leaving the key event unconsumed so the edit text
            // still handles it normally.
            return false;
        }
        return false;
    }

    public void setOnListItemClickedListener(OnListItemClickedListener mOnListItemClickedListener) {
        onListItemClickedListener = mOnListItemClickedListener;
    }

    public interface OnListItemClickedListener {
        void onListItemClicked(XsdJsModel.ListBean item);
    }

    private void initLayoutItem() {
        contextView = View.inflate(context, R.layout.xsd_select_jis_lay, null);
        customDialogShowitems.addView(contextView);

        manager = ((InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE));

        Display d = mDialog.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Height becomes 60% of the display height: a 1920 px display gives 1152 px, and the int
        // cast truncates any fraction.
        params.height = (int) (d.getHeight() * 0.6); // 高度设置为屏幕的0.6
        // Width is read from the current window attributes and passed to the adapter as its item
        // width.
        int adapterWidth = params.width;
        mDialog.getWindow().setAttributes(params);

        xsdSelectJisSarchEditText = contextView.findViewById(R.id.xsd_select_jis_sarchEditText);
        xsdSelectJisSearchImg = contextView.findViewById(R.id.xsd_select_jis_search_img);
        xsdSelectJisRecycler = contextView.findViewById(R.id.xsd_select_jis_recycler);
        xsdSelectJisNotData = contextView.findViewById(R.id.xsd_xsd_select_jis_not_data);

        xsdSelectJisRecycler.setLayoutManager(new LinearLayoutManager(context));
        xsdEnterJisListAdapter = new XsdEnterJisListAdapter(R.layout.xsd_select_app_list_item, jsList, adapterWidth,1);
        xsdSelectJisRecycler.setAdapter(xsdEnterJisListAdapter);

        xsdEnterJisListAdapter.setOnItemChildClickListener(this);
        xsdSelectJisSearchImg.setOnClickListener(this);
        xsdSelectJisSarchEditText.setOnKeyListener(this);

        // Both base dialog buttons get empty text; a choice is made by tapping a row, not by
        // confirming.
        customDialogEnter.setText("");
        customDialogEsc.setText("");


        // The first load runs only after the adapter exists, because initJisData notifies it.
        initJisData();
    }

    /**
     * Posts token, join_code, fram_id and q to the approval endpoint and rebuilds the list when
     * the asynchronous response arrives.
     */
    private void initJisData() {
        String uri = MyURL.APPROVAL;
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("join_code", joinCode);
        params.put("fram_id", FrameUtlis.getFram_id());
        params.put("q", q);
        // Clearing and notifying before the request empties the visible list, so earlier results
        // do not stay on screen while waiting.
        jsList.clear();
        xsdEnterJisListAdapter.notifyDataSetChanged();
        OkUtils instance = new OkUtils();
        instance.post(uri, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                // Index 0 of the result holds the status and index 2 the JSON body. Only status
                // "1" is processed; any other value leaves the list empty.
                String intent = arrayList.get(0).toString();
                if (intent != null) {
                    if (intent.equals("1")) {
                        String msg = arrayList.get(2).toString();
                        XsdJsModel model = new Gson().fromJson(msg, XsdJsModel.class);
                        // Saved before the empty check, so the code is kept even when no approver
                        // comes back.
                        code = model.getCode();
                        castJsList(model);
                        List<XsdJsModel.ApprovalPersonBean> approvalPerson = model.getApprovalPerson();
                        // A null or empty approver list shows the no-data text and returns before
                        // replaceData, so the cleared list stays empty.
                        if (approvalPerson == null || approvalPerson.size() == 0) {
                            xsdSelectJisNotData.setVisibility(View.VISIBLE);
                            xsdSelectJisRecycler.setVisibility(View.GONE);
                            return;
                        } else {
                            xsdSelectJisRecycler.setVisibility(View.VISIBLE);
                            xsdSelectJisNotData.setVisibility(View.GONE);
                        }

                        // Each approver is copied into a ListBean carrying id, name, head image
                        // and frame name, the type the adapter displays.
                        List<XsdJsModel.ListBean> listBeanList = new ArrayList<>();
                        for (XsdJsModel.ApprovalPersonBean item : approvalPerson) {
                            XsdJsModel.ListBean listBean = new XsdJsModel.ListBean();
                            listBean.setId(item.getId());
                            listBean.setName(item.getName());
                            listBean.setHead_img(item.getHead_img());
                            listBean.setFrame_name(item.getFrame_name());
                            listBeanList.add(listBean);
                        }
                        xsdEnterJisListAdapter.replaceData(listBeanList);
                    }

                }
            }

            @Override
            public void loadError(String error) {
                // A failed request only shows the error text as a toast; the list stays cleared.
                MyToast.instance().show(error);
            }
        }).execute4List();
    }

    /**
     * Appends one ListBean per approver to jsList and does nothing when the model has no approver
     * list.
     */
    private void castJsList(XsdJsModel model) {
        if (model.getApprovalPerson() == null) {
            return;
        }
        for (XsdJsModel.ApprovalPersonBean item : model.getApprovalPerson()) {
            XsdJsModel.ListBean listBean = new XsdJsModel.ListBean();
            listBean.setId(item.getId());
            listBean.setName(item.getName());
            listBean.setHead_img(item.getHead_img());
            listBean.setFrame_name(item.getFrame_name());
            jsList.add(listBean);
        }
    }

    @Override
    protected void onEnterBtnClick(View v) {
        switch (v.getId()) {
            case R.id.xsd_select_jis_search_img:
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(xsdSelectJisSarchEditText.getApplicationWindowToken(), 0);
                }
                // Same steps as the Enter key path: hide the keyboard if it is active, take the
                // box text as the query, and reload.
                q = xsdSelectJisSarchEditText.getText().toString();
                initJisData();
                break;
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.xsd_select_jis_list_item_lay:
                // Row data is read from the clicked view's tag, not from position, and gets the
                // latest response code before being passed on. The dialog is not dismissed here.
                XsdJsModel.ListBean item = (XsdJsModel.ListBean) view.getTag();
                item.code=code;
                if (onListItemClickedListener != null) {
                    onListItemClickedListener.onListItemClicked(item);
                }
                break;

        }
    }
}
