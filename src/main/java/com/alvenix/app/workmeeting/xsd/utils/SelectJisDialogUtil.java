/*
 * Shows a dialog of employees from the search endpoint, minus those already in the passed
 * yjdataList, and lets the user mark one row before confirming. The constructor stores its
 * arguments, builds the list and at once requests with an empty query. Enter in the search box or
 * the search icon reruns the request with the box text. Tapping a row records it in item and flags
 * it as the only selected row. The confirm button hands item and the same yjdataList to the
 * listener and closes the dialog; the cancel button only closes it.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.adapter.XsdEnterJisListAdapter;
import com.alvenix.app.workmeeting.xsd.model.XsdJsModel;
import com.alvenix.app.workmeeting.xsd.model.XsdYJModel;
import com.alvenix.base.BaseDiadog;
import com.alvenix.base.MyURL;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectJisDialogUtil extends BaseDiadog implements BaseQuickAdapter.OnItemChildClickListener, View.OnKeyListener {


    private View contextView;

    private RecyclerView xsdSelectJisRecycler;
    private TextView xsdSelectJisSearchImg;
    private EditText xsdSelectJisSarchEditText;

    private XsdEnterJisListAdapter xsdEnterJisListAdapter;
    private InputMethodManager manager;
    /**
     * Employees already assigned. Their ids are filtered out of every response by castJsList, and
     * the list is handed back unchanged to the listener on confirm.
     */
    private ArrayList<XsdYJModel> yjdataList = new ArrayList<>();
    private String q = "";
    private ImageView clickView;
    private List<XsdJsModel.ListBean> jsList = new ArrayList<>();

    private String joinCode;
    private OnListItemClickedListener onListItemClickedListener;
    /**
     * Row chosen by the last tap. It is null until a row is tapped and is passed as it is to the
     * listener on confirm.
     */
    private XsdJsModel.ListBean item;

    public SelectJisDialogUtil(Context context, ImageView clickView, String joinCode, ArrayList<XsdYJModel> yjdataList) {
        super(context);
        customDialogTitle.setText("请选择归属员工");
        this.clickView = clickView;
        this.yjdataList = yjdataList;
        this.joinCode = joinCode;
        initLayoutItem();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the Enter key-down starts a search, so a single press sends one request; false is
        // returned either way, so the event is not consumed.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {// 回车键
            if (manager.isActive()) {
                manager.hideSoftInputFromWindow(xsdSelectJisSarchEditText.getApplicationWindowToken(), 0);
            }
            q = xsdSelectJisSarchEditText.getText().toString();
            initJisData();

            return false;
        }
        return false;
    }

    public void setOnListItemClickedListener(OnListItemClickedListener mOnListItemClickedListener) {
        onListItemClickedListener = mOnListItemClickedListener;
    }

    public interface OnListItemClickedListener {
        void onListItemClicked(XsdJsModel.ListBean item,ArrayList<XsdYJModel> yjdataList);
    }

    private void initLayoutItem() {
        contextView = View.inflate(context, R.layout.xsd_select_jis_lay, null);
        customDialogShowitems.addView(contextView);

        manager = ((InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE));

        Display d = mDialog.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Sets the height to 60% of the display height with truncation, so a 2400 px display
        // yields 1440 px.
        params.height = (int) (d.getHeight() * 0.6); // 高度设置为屏幕的0.6
        int adapterWidth = params.width;
        mDialog.getWindow().setAttributes(params);

        xsdSelectJisSarchEditText = contextView.findViewById(R.id.xsd_select_jis_sarchEditText);
        xsdSelectJisSearchImg = contextView.findViewById(R.id.xsd_select_jis_search_img);
        xsdSelectJisRecycler = contextView.findViewById(R.id.xsd_select_jis_recycler);

        xsdSelectJisRecycler.setLayoutManager(new LinearLayoutManager(context));
        xsdEnterJisListAdapter = new XsdEnterJisListAdapter(R.layout.xsd_select_jis_list_item, jsList, adapterWidth,0);
        xsdSelectJisRecycler.setAdapter(xsdEnterJisListAdapter);

        xsdEnterJisListAdapter.setOnItemChildClickListener(this);
        xsdSelectJisSearchImg.setOnClickListener(this);
        xsdSelectJisSarchEditText.setOnKeyListener(this);


        initJisData();
    }

    private void initJisData() {
        // The loading indicator is shown first. It is dismissed after a status "1" response has
        // been applied, or after an error.
        showLoading();

        String uri = MyURL.XSD_SEARCHJISLIST;
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("join_code", joinCode);
        params.put("fram_id", FrameUtlis.getFram_id());
        params.put("q", q);
        // Only the backing list is cleared here, with no adapter notification, so the old rows
        // stay visible until replaceData runs.
        jsList.clear();
        OkUtils instance = new OkUtils();
        instance.post(uri, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                String intent = arrayList.get(0).toString();
                if (intent != null) {
                    if (intent.equals("1")) {
                        String msg = arrayList.get(2).toString();
                        XsdJsModel model = new Gson().fromJson(msg, XsdJsModel.class);
                        // The response list replaces jsList entirely; castJsList then filters this
                        // new list before the adapter is given it.
                        jsList = model.getList();
                        castJsList();
                        xsdEnterJisListAdapter.replaceData(jsList);
                        dismissLoading();
                    }

                }
            }

            @Override
            public void loadError(String error) {
                MyToast.instance().show(error);
                dismissLoading();
            }
        }).execute4List();
    }

    // Drops employees that are already assigned
    private void castJsList() {
        // For each assigned employee, at most one row with the same id is removed, and the break
        // right after remove stops iterating the list it just changed. Example: assigned ids 3 and
        // 7 with rows 3, 5 and 7 leave only row 5.
        if (yjdataList == null) {
            return;
        }
        for (XsdYJModel item : yjdataList) {
            int id = item.getId();
            for (XsdJsModel.ListBean listItem : jsList) {
                if (id == listItem.getId()) {
                    jsList.remove(listItem);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first; the cases below add search, cancel and confirm handling by
        // view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.xsd_select_jis_search_img:
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(xsdSelectJisSarchEditText.getApplicationWindowToken(), 0);
                }
                q = xsdSelectJisSarchEditText.getText().toString();
                initJisData();
                break;

            case R.id.custom_dialog_esc:
                mDialog.dismiss();
                break;

            case R.id.custom_dialog_enter:
                if (onListItemClickedListener != null) {
                    // Confirm passes the last tapped row, or null if none was tapped, together
                    // with the assigned list. The dialog is then dismissed whether or not a
                    // listener is set.
                    onListItemClickedListener.onListItemClicked(item,yjdataList);
                }
                mDialog.dismiss();
                break;

        }
    }

    @Override
    protected void onEnterBtnClick(View v) {
        switch (v.getId()) {
            case R.id.xsd_select_jis_search_img:
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(xsdSelectJisSarchEditText.getApplicationWindowToken(), 0);
                }
                // Repeats the search-icon path from onClick: hide the keyboard, take the box text
                // as the query and reload.
                q = xsdSelectJisSarchEditText.getText().toString();
                initJisData();
                break;
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.xsd_select_jis_list_item_lay:
                // The tapped row comes from the view tag. The flags are then set so only the row
                // at position holds 1 and all others 0, and a full refresh redraws them. Example:
                // tapping position 2 of 4 rows leaves flags 0, 0, 1, 0.
                item = (XsdJsModel.ListBean) view.getTag();
                jsList.get(position).setSelected(1);
                for (int i = 0; i < jsList.size(); i++) {
                    if (i != position) {
                        jsList.get(i).setSelected(0);
                    }
                }
                adapter.notifyDataSetChanged();
                break;

        }
    }
}
