/*
 * Lets the user search for and pick an approver from a list loaded from the server, inside the
 * shared BaseDiadog frame. The constructor sets the title, sizes the window, wires the search
 * field, search button and list, then runs the first request. Each search, by the Enter key or the
 * search button, hides the keyboard, stores the text in q and calls initJisData, which posts to
 * v5.Approval/exchange and fills the adapter with converted approver entries. Tapping a row
 * attaches the response's code to that entry and hands it to the registered listener.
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

public class YGSelectApproverDialogUtil  extends BaseDiadog implements BaseQuickAdapter.OnItemChildClickListener, View.OnKeyListener{

    private TextView xsdSelectJisSearchImg;
    private EditText xsdSelectJisSarchEditText;
    private TextView xsdSelectJisNotData;
    private RecyclerView xsdSelectJisRecycler;

    private XsdEnterJisListAdapter xsdEnterJisListAdapter;
    private View contextView;

    private InputMethodManager manager;

    /**
     * Search text from the last Enter key or search button press; sent as the "q" parameter with
     * every request.
     */
    private String q="";
    private String joinCode;

    private List<XsdJsModel.ListBean>  jsList=new ArrayList<XsdJsModel.ListBean>();
    /**
     * The code field of the latest successful response, copied onto the entry the user picks.
     */
    private String code;

    public YGSelectApproverDialogUtil(Context context, String joinCode) {
        super(context);
        customDialogTitle.setText("请选择审批人");
        this.joinCode=joinCode;
        initLayoutItem();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down Enter event searches, so the matching key-up does not start a second
        // request.
        if(keyCode== KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
            //先隐藏键盘
            if (manager.isActive()) {
                manager.hideSoftInputFromWindow(xsdSelectJisSarchEditText.getApplicationWindowToken(), 0);
            }
            q=xsdSelectJisSarchEditText.getText().toString();
            initJisData();
        }
        // Returning false leaves the key event to the field's normal handling.
        return false;
    }

    public interface  OnListItemClickedListener{
        public void onListItemClicked(XsdJsModel.ListBean item);
    }

    /**
     * Optional; when unset, row taps still set the code on the item but notify no one.
     */
    private OnListItemClickedListener onListItemClickedListener;

    public void setOnListItemClickedListener(OnListItemClickedListener onListItemClickedListener){
        this.onListItemClickedListener=onListItemClickedListener;
    }

    private void initLayoutItem() {
        contextView = View.inflate(context, R.layout.xsd_select_jis_lay, null);
        customDialogShowitems.addView(contextView);

        manager=(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        Display display =mDialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams  lp=mDialog.getWindow().getAttributes();
        // Window height is 60% of the display height, e.g. 1920 px gives 1152.
        lp.height=(int)(display.getHeight()*0.6);
        // Read from the window attributes as they stand and passed to the adapter as its width
        // argument.
        int  width=lp.width;
        mDialog.getWindow().setAttributes(lp);

        xsdSelectJisSarchEditText=(EditText)contextView.findViewById(R.id.xsd_select_jis_sarchEditText);
        xsdSelectJisSearchImg=(TextView) contextView.findViewById(R.id.xsd_select_jis_search_img);
        xsdSelectJisRecycler=(RecyclerView)contextView.findViewById(R.id.xsd_select_jis_recycler);
        xsdSelectJisNotData=(TextView) contextView.findViewById(R.id.xsd_xsd_select_jis_not_data);

        xsdSelectJisRecycler.setLayoutManager(new LinearLayoutManager(context));
        xsdEnterJisListAdapter=new XsdEnterJisListAdapter(R.layout.xsd_select_app_list_item,jsList,width,1);
        xsdSelectJisRecycler.setAdapter(xsdEnterJisListAdapter);

        xsdEnterJisListAdapter.setOnItemChildClickListener(this);
        xsdSelectJisSearchImg.setOnClickListener(this);
        xsdSelectJisSarchEditText.setOnKeyListener(this);

        customDialogEnter.setText("");
        customDialogEsc.setText("");

        initJisData();
    }

    private void initJisData() {
        HashMap<String,String>  params=new HashMap<>();
        // Token and frame id come from FrameUtlis; join_code is the value given to the
        // constructor.
        params.put("token", FrameUtlis.getToken());
        params.put("join_code", joinCode);
        params.put("fram_id", FrameUtlis.getFram_id());
        params.put("q",q);
        // jsList is emptied before each request and refilled by castJsList on success. It is the
        // adapter's own list (replaceData copies into it), so the adapter is told at once.
        jsList.clear();
        xsdEnterJisListAdapter.notifyDataSetChanged();
        new OkUtils().post("v5.Approval/exchange",params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                // Response layout used here: element 0 is the status, which must be "1", and
                // element 2 the JSON body. Any other status leaves the list cleared.
                String  s= list.get(0).toString();
                if(s==null  || !s.equals("1")){
                    return;
                }
                String  result=list.get(2).toString();
                Gson gson=new Gson();
                // Parsed into XsdJsModel; getApprovalPerson supplies the people to show.
                XsdJsModel info=gson.fromJson(result,XsdJsModel.class);
                code=info.getCode();
                castJsList(info);
                List<XsdJsModel.ApprovalPersonBean>  approvalPerson=info.getApprovalPerson();
                // A missing or empty person list shows the no-data text in place of the list.
                if(approvalPerson==null || approvalPerson.size()==0){
                    xsdSelectJisNotData.setVisibility(View.VISIBLE);
                    xsdSelectJisRecycler.setVisibility(View.GONE);
                }else{
                    xsdSelectJisRecycler.setVisibility(View.VISIBLE);
                    xsdSelectJisNotData.setVisibility(View.GONE);

                    // Each approver is copied into a ListBean with id, name, head image and frame
                    // name, the type the adapter shows.
                    List<XsdJsModel.ListBean> templist=new ArrayList<>();
                    for(XsdJsModel.ApprovalPersonBean  model:approvalPerson){
                        XsdJsModel.ListBean model1=new XsdJsModel.ListBean();
                        model1.setId(model.getId());
                        model1.setName(model.getName());
                        model1.setHead_img(model.getHead_img());
                        model1.setFrame_name(model.getFrame_name());
                        templist.add(model1);
                    }
                    xsdEnterJisListAdapter.replaceData(templist);
                }
            }
            @Override
            public void loadError(String error) {
                // Errors appear only as a toast; the list stays cleared.
                MyToast.instance().show(error);
            }
        }).execute4List();
    }

    /**
     * Adds a four-field ListBean copy of every approver straight into jsList; a null person list
     * adds nothing.
     */
    private void castJsList(XsdJsModel info) {
        List<XsdJsModel.ApprovalPersonBean> approvalPerson = info.getApprovalPerson();
        if(approvalPerson==null){
            return;
        }
        for(XsdJsModel.ApprovalPersonBean model:approvalPerson){
            XsdJsModel.ListBean  model2=new XsdJsModel.ListBean();
            model2.setId(model.getId());
            model2.setName(model.getName());
            model2.setHead_img(model.getHead_img());
            model2.setFrame_name(model.getFrame_name());
            jsList.add(model2);
        }
    }

    @Override
    protected void onEnterBtnClick(View view) {
        switch (view.getId()){
            case R.id.xsd_select_jis_search_img:
                //先隐藏键盘
                if (manager.isActive()) {
                    // Same steps as Enter in the search field: hide the keyboard, take the text,
                    // reload.
                    manager.hideSoftInputFromWindow(xsdSelectJisSarchEditText.getApplicationWindowToken(), 0);
                }
                q=xsdSelectJisSarchEditText.getText().toString();
                initJisData();
                break;
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.xsd_select_jis_list_item_lay:
                // The row layout's tag carries that row's ListBean.
                XsdJsModel.ListBean item= (XsdJsModel.ListBean) view.getTag();
                // Stamps the picked entry with the code from the response that produced it; the
                // dialog stays open.
                item.code=code;
                if(onListItemClickedListener!=null)
                onListItemClickedListener.onListItemClicked(item);
                break;
        }
    }
}
