/*
 * Shows a searchable dialog listing approvers fetched from the server and reports the tapped
 * approver to a listener. Building the layout sets the window to 60% of screen height, wires up
 * the adapter, the search button and the Enter key, then makes the first request with the current
 * query. Each search, by button or by Enter, hides the keyboard, stores the text in q and repeats
 * the request. The response's code is kept and stamped onto whichever approver is tapped before it
 * is passed on.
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

public class GXSelectApproverDialogUtil extends BaseDiadog implements BaseQuickAdapter.OnItemChildClickListener, View.OnKeyListener {
	private String joinCode;

    public void setOnListItemClickedListener(OnListItemClickedListener onListItemClickedListener) {
        this.onListItemClickedListener = onListItemClickedListener;
    }

    private OnListItemClickedListener onListItemClickedListener;
	private TextView xsdSelectJisSearchImg;
	private RecyclerView xsdSelectJisRecycler;
	private TextView xsdSelectJisNotData;
	private View contextView;
	private XsdEnterJisListAdapter xsdEnterJisListAdapter;
	private String code;
	/**
	 * Backing list handed to the adapter at construction. initJisData clears it before each
	 * request, and castJsList appends the response's approvers to it.
	 */
	private List<XsdJsModel.ListBean> jsList=new ArrayList<>();
	private EditText xsdSelectJisSarchEditText;
	/**
	 * Last search text, sent as the q parameter on every request.
	 */
	private String q="";
	private InputMethodManager manager;

	public GXSelectApproverDialogUtil(Context context,String joinCode) {
		super(context);
		customDialogTitle.setText("请选择审批人");
		this.joinCode = joinCode;
		initLayoutItem();
	}

	private void initLayoutItem() {
		contextView = View.inflate(context, R.layout.xsd_select_jis_lay, null);

		customDialogShowitems.addView(contextView);

		manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

		//设置用经占屏幕0.6的高度
		Display display = mDialog.getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
		// Height is 60% of display height; for example, 1920 pixels gives 1152. listW is read from
		// the window attributes and passed to the adapter.
		p.height = (int) (display.getHeight() * 0.6);
		int listW = p.width;
		mDialog.getWindow().setAttributes(p);

		xsdSelectJisSarchEditText = (EditText) contextView.findViewById(R.id.xsd_select_jis_sarchEditText);
		xsdSelectJisSearchImg = (TextView) contextView.findViewById(R.id.xsd_select_jis_search_img);
		xsdSelectJisRecycler = (RecyclerView) contextView.findViewById(R.id.xsd_select_jis_recycler);
		xsdSelectJisNotData = (TextView) contextView.findViewById(R.id.xsd_xsd_select_jis_not_data);

		xsdSelectJisRecycler.setLayoutManager(new LinearLayoutManager(context));
		xsdEnterJisListAdapter = new XsdEnterJisListAdapter(R.layout.xsd_select_app_list_item, jsList, listW, 1);
		xsdSelectJisRecycler.setAdapter(xsdEnterJisListAdapter);
		xsdEnterJisListAdapter.setOnItemChildClickListener(this);


		// The search button uses this dialog as its click listener, and onEnterBtnClick acts only
		// when the view is that button.
		xsdSelectJisSearchImg.setOnClickListener(this);
		xsdSelectJisSarchEditText.setOnKeyListener(this);

		// Both footer button labels are blanked here.
		customDialogEnter.setText("");
		customDialogEsc.setText("");
		initJisData();
	}

	private void initJisData() {
		HashMap<String, String> p = new HashMap<>();
        p.put("token", FrameUtlis.getToken());
        p.put("join_code", joinCode);
        p.put("fram_id", FrameUtlis.getFram_id());
		p.put("q", q);
		// Clearing and notifying first empties the visible list at once, so results from an
		// earlier query are not shown while the new request runs or after it fails.
		jsList.clear();
		xsdEnterJisListAdapter.notifyDataSetChanged();
		new OkUtils()
				.post("v5.Approval/freeOrder", p)
				.setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
					@Override
					public void onSuccess(ArrayList list) {
						// Item 0 of the response is the status, and only "1" is handled; item 2 is
						// the JSON body. Any other status leaves the list empty.
						String status = list.get(0).toString();
						if (status != null && status.equals("1")) {
							String returnVal = list.get(2).toString();
							Gson g = new Gson();
							XsdJsModel xsdJsModel = g.fromJson(returnVal, XsdJsModel.class);
							// Kept so onItemChildClick can attach it to the tapped approver. It
							// stays null until a request succeeds.
							code = xsdJsModel.getCode();
							castJsList(xsdJsModel);
							List<XsdJsModel.ApprovalPersonBean> approvalPerson = xsdJsModel.getApprovalPerson();
							// Each approver is copied into a ListBean with its id, name, head
							// image and frame name, the shape the adapter displays. An empty or
							// missing list swaps the recycler for the no-data text.
							if (approvalPerson != null && approvalPerson.size() != 0) {
								xsdSelectJisRecycler.setVisibility(View.VISIBLE);
								xsdSelectJisNotData.setVisibility(View.GONE);
								List<XsdJsModel.ListBean> l=new ArrayList<>();
								for(XsdJsModel.ApprovalPersonBean b:approvalPerson){
									XsdJsModel.ListBean listBean=new XsdJsModel.ListBean();
									listBean.setId(b.getId());
									listBean.setName(b.getName());
									listBean.setHead_img(b.getHead_img());
									listBean.setFrame_name(b.getFrame_name());
									l.add(listBean);
								}
								xsdEnterJisListAdapter.replaceData(l);

							} else {
								xsdSelectJisNotData.setVisibility(View.VISIBLE);
								xsdSelectJisRecycler.setVisibility(View.GONE);
							}
						}
					}

					@Override
					public void loadError(String msg) {
						MyToast.instance().show(msg);
					}
				})
				.execute4List();
	}

    /**
     * Returns without change when the response has no approver list. Otherwise it appends one
     * ListBean per approver to jsList.
     */
    private void castJsList(XsdJsModel xsdJsModel) {
        List<XsdJsModel.ApprovalPersonBean> approvalPerson = xsdJsModel.getApprovalPerson();
        if (approvalPerson == null) {
            return;
        }
        for(XsdJsModel.ApprovalPersonBean b:approvalPerson){
            XsdJsModel.ListBean listBean=new XsdJsModel.ListBean();
            listBean.setId(b.getId());
            listBean.setName(b.getName());
            listBean.setHead_img(b.getHead_img());
            listBean.setFrame_name(b.getFrame_name());
            jsList.add(listBean);
        }
    }

    @Override
	protected void onEnterBtnClick(View v) {
		if (v.getId() == R.id.xsd_select_jis_search_img) {
			// Hides the soft keyboard before reading the query so the refreshed list is visible.
			if (manager.isActive())
				manager.hideSoftInputFromWindow(xsdSelectJisSarchEditText.getApplicationWindowToken(), 0);
			q = xsdSelectJisSarchEditText.getText().toString();
			initJisData();
		}
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		if (view.getId() == R.id.xsd_select_jis_list_item_lay) {
			XsdJsModel.ListBean b = (XsdJsModel.ListBean) view.getTag();
			// The code from the latest response is written onto the tapped bean itself, so the
			// listener receives it together with the approver.
			b.code = code;
			if (onListItemClickedListener != null) {
				onListItemClickedListener.onListItemClicked(b);
			}
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		//是否是回车键
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			// Only the key-down event triggers a search, so one press of Enter runs one request
			// rather than two.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (manager.isActive())
					manager.hideSoftInputFromWindow(xsdSelectJisSarchEditText.getApplicationWindowToken(), 0);
				q = xsdSelectJisSarchEditText.getText().toString();
				initJisData();
			}
		}
		// Returning false lets the EditText still handle the key in its usual way.
		return false;
	}

	/**
	 * Receives the tapped approver, with code set from the latest response.
	 */
	public interface OnListItemClickedListener {
		void onListItemClicked(XsdJsModel.ListBean itemModel);
	}
}
