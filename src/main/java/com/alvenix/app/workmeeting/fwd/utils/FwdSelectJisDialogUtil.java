/*
 * Shows a searchable dialog for picking one entry from a list fetched from the server, and adds
 * the pick to the list stored in the clicked ImageView's tag. The constructor reads that tag into
 * usejsList. initLayoutItem then sizes the window, wires the adapter, the search button and the
 * Enter key, and calls initJisData. Each load sends the current search text q, removes entries
 * already in usejsList through castJsList and hands the rest to the adapter. A row tap marks one
 * entry selected, and the enter branch of onClick moves it into usejsList and notifies the
 * listener.
 */
package com.alvenix.app.workmeeting.fwd.utils;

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

/**
 * 技师列表
 */
public class FwdSelectJisDialogUtil extends BaseDiadog implements BaseQuickAdapter.OnItemChildClickListener,View.OnKeyListener {
	
	private View contextView;
	private String q= "";
	private OnListItemClickedListener onListItemClickedListener;
	private XsdEnterJisListAdapter xsdEnterJisListAdapter;
	private List<XsdJsModel.ListBean> jsList=new ArrayList<>();
	private List<XsdJsModel.ListBean> usejsList= new ArrayList<>();
	private ImageView clickView=null;
	private TextView xsdSelectJisSearchImg;
	private EditText xsdSelectJisSarchEditText;
	private RecyclerView xsdSelectJisRecycler;
	private ArrayList<XsdYJModel> yjdataList=null;
	private String joinCode;
	private InputMethodManager manager;


	public FwdSelectJisDialogUtil(Context context, ImageView clickView){
		super(context);
		this.customDialogTitle.setText("请选择技师");
		Object tag = clickView.getTag();
		if (tag!=null){
			// The tag is cast, not copied, so later additions in onClick change the list the
			// ImageView holds. A tag that is not a List throws ClassCastException here.
			usejsList=(List<XsdJsModel.ListBean>)tag;
		}

		this.clickView=clickView;
		this.joinCode = FrameUtlis.getJoinCode();
		initLayoutItem();
	}



	public void setOnListItemClickedListener(OnListItemClickedListener onListItemClickedListener) {
		this.onListItemClickedListener = onListItemClickedListener;
	}


	/**
	 * 初始化Dialog的UI
	 */
	private void initLayoutItem() {
		contextView = View.inflate(context, R.layout.xsd_select_jis_lay, null);
		customDialogShowitems.addView(contextView);


		manager = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
		Display defaultDisplay = mDialog.getWindow().getWindowManager().getDefaultDisplay();

		WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
		// Window height is 60% of the display height, truncated: a display 1920 pixels high gives
		// 1152.
		layoutParams.height = (int) (defaultDisplay.getHeight() * 0.6);
		// The window width is read from the current attributes and passed unchanged to the adapter
		// as its width argument.
		int abc = layoutParams.width;
		mDialog.getWindow().setAttributes(layoutParams);

		xsdSelectJisSarchEditText = (EditText) contextView.findViewById(R.id.xsd_select_jis_sarchEditText);
		xsdSelectJisSearchImg = (TextView) contextView.findViewById(R.id.xsd_select_jis_search_img);
		xsdSelectJisRecycler = (RecyclerView) contextView.findViewById(R.id.xsd_select_jis_recycler);
		xsdSelectJisRecycler.setLayoutManager(new LinearLayoutManager(context));
		xsdEnterJisListAdapter = new XsdEnterJisListAdapter(R.layout.xsd_select_jis_list_item, jsList, abc,0);
		xsdSelectJisRecycler.setAdapter(xsdEnterJisListAdapter);

		xsdEnterJisListAdapter.setOnItemChildClickListener(this); // item 点击事件

		xsdSelectJisSearchImg.setOnClickListener(this); // 搜索按钮
		xsdSelectJisSarchEditText.setOnKeyListener(this);

		
		// 初始化数据
		initJisData();
	}



	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		// Only ACTION_DOWN triggers a reload, so one Enter press sends one request rather than
		// two.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (manager.isActive()){
				manager.hideSoftInputFromWindow(xsdSelectJisSarchEditText.getApplicationWindowToken(),0);
			}
			this.q = xsdSelectJisSarchEditText.getText().toString();
			initJisData();
		}
		// Returning false leaves the key event unconsumed, so the EditText still handles it.
		return false;
	}

	/**
	 * 初始化对方技师的数据
	 */
	private void initJisData() {
		this.showLoading();
		HashMap<String, String> params = new HashMap<>();
		params.put("token", FrameUtlis.getToken());
		params.put("join_code", joinCode);
		params.put("fram_id", FrameUtlis.getFram_id());
		params.put("q", q); // 搜索条件
		// jsList is cleared before the request. On success it is replaced by the parsed list, and
		// replaceData gives the adapter those same element objects, so selection flags set through
		// jsList show in the adapter.
		jsList.clear();
		OkUtils utils = new OkUtils();
		utils.post(MyURL.XSD_SEARCHJISLIST, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
			@Override
			public void onSuccess(ArrayList dataArrayList) {
				String status = dataArrayList.get(0).toString(); // 读取状态码 1正确
				if (status != null && status.equals("1")) {
					String result = dataArrayList.get(2).toString(); // 读取结果
					XsdJsModel xsdJsModel = new Gson().fromJson(result, XsdJsModel.class);
					jsList=xsdJsModel.getList();
					castJsList();
					xsdEnterJisListAdapter.replaceData(jsList);
					dismissLoading();
					
				}
			}

			@Override
			public void loadError(String msg) {
				MyToast.instance().show(msg);
				dismissLoading();
			}
		}).execute4List();
	}

	/**
	 * 处理回调的list集合
	 */
	private void castJsList() {
		// For each used entry, the first jsList item with the same id is removed, and the break
		// right after remove ends the inner loop before its iterator is used again. Used ids 3 and
		// 8 checked against loaded ids 1, 3, 5 and 8 leave 1 and 5.
		if (usejsList==null){
			return;
		}
		for (XsdJsModel.ListBean jsrow1:usejsList){
			int a=jsrow1.getId();
			for (XsdJsModel.ListBean jsrow:jsList){
				if (a==jsrow.getId()){
					jsList.remove(jsrow);
					break;
				}
			}
		}
	}

	/**
	 * 点击事件处理
	 * 
	 * @param v
	 *            点击的View
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.custom_dialog_esc: {
			mDialog.dismiss();
			break;
		}
		case R.id.custom_dialog_enter: {
			List<XsdJsModel.ListBean> data = xsdEnterJisListAdapter.getData();
			// 选中的技师加入已用列表，最多4个
			for (int i=0;i<data.size();i++){
				// The listener gets the whole usejsList once for each entry added. With 3 entries
				// already used and one selected, the entry is added and the listener fires; with 4
				// already used nothing is added, no callback runs, and the dialog still closes.
				if (data.get(i).getSelected()==1 && usejsList.size()<4){
					usejsList.add(data.get(i));
					if (onListItemClickedListener!=null){
						onListItemClickedListener.onListItemClicked(usejsList);
					}
				}
			}
			mDialog.dismiss();
			break;
		}
		case R.id.xsd_select_jis_search_img: {
			if (manager.isActive()){
				manager.hideSoftInputFromWindow(xsdSelectJisSarchEditText.getApplicationWindowToken(),0);
			}
			this.q = xsdSelectJisSarchEditText.getText().toString();
			initJisData();
			break;
		}
		default:
			break;
		}
	}


	@Override
	protected void onEnterBtnClick(View view) {
		switch (view.getId()){
			case R.id.xsd_select_jis_search_img:
				if (manager.isActive()){
					manager.hideSoftInputFromWindow(xsdSelectJisSarchEditText.getApplicationWindowToken(),0);
				}
				this.q = xsdSelectJisSarchEditText.getText().toString();
				initJisData();
				break;
		}
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		switch (view.getId()){
			case R.id.xsd_select_jis_list_item_lay:
				// position indexes jsList, which matches the adapter because both hold the same
				// entries in the same order. The tapped entry becomes 1 and every other entry
				// becomes 0.
				jsList.get(position).setSelected(1);
				for (int i=0;i<jsList.size();i++){
					if (i!=position){
						jsList.get(i).setSelected(0);
					}
				}
				adapter.notifyDataSetChanged();
				break;
		}
	}

	public interface OnListItemClickedListener {
		void onListItemClicked(List<XsdJsModel.ListBean> usejsList);
	}
	
}
