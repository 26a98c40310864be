/*
 * Shows a dialog listing tickets fetched from the server for one user, and writes the one picked
 * back into the TextView that opened it. The constructor stores its arguments and calls
 * initLayoutItem, which inflates the list, sizes rows to 92% of the display width and starts
 * initTicket. The response is parsed, filtered by checkList against the tickets already in use,
 * and shown with single-choice selection. onEnterBtnClick reads the selection flags from the same
 * ticketList the adapter shows.
 */
package com.alvenix.app.workmeeting.fwd.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvenix.R;
import com.alvenix.app.workmeeting.fwd.adapter.XfwdShopDaijinjuanAdapter;
import com.alvenix.app.workmeeting.fwd.model.FwdXShopCartModel;
import com.alvenix.app.workmeeting.fwd.model.XfwsShopTicketModel;
import com.alvenix.base.BaseDiadog;
import com.alvenix.base.MyURL;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FwdDiYongJuanDialogUtil extends BaseDiadog {
	private View contextView;
	private OnZkBtnClickListener onZkBtnClickListener;
	private XfwdShopDaijinjuanAdapter adapter;
	/**
	 * The constructor casts its View argument to TextView, so passing any other view type throws
	 * ClassCastException.
	 */
	private TextView myClickView=null;
	private RecyclerView listView;
	private OnZkEscClickListener onZkEscClickListener;
	private List<XfwsShopTicketModel.ListBean> ticketList=new ArrayList<>();
	/**
	 * Replaced by the constructor argument; checkList iterates it whenever the server returns a
	 * ticket list, so it must not be null then.
	 */
	private ArrayList<XfwsShopTicketModel.ListBean> uselist=new ArrayList<>();
	private String initCode="";
	private FwdXShopCartModel xsdShopCartItemModel;
	private int uid;


	/*
	服务单优惠券调用
	 */
	public FwdDiYongJuanDialogUtil(Context context, View myClickView, FwdXShopCartModel xsdShopCartItemModel, int uid, ArrayList<XfwsShopTicketModel.ListBean> uselist) {
		super(context);
		this.myClickView=(TextView)myClickView;
		this.uselist=uselist;
		this.xsdShopCartItemModel=xsdShopCartItemModel;
		// uid must be set before initLayoutItem, which builds the request parameters from it
		// straight away.
		this.uid=uid;
		initLayoutItem();
	}

	public void setOnZkEscClickListener(OnZkEscClickListener onZkEscClickListener) {
		this.onZkEscClickListener = onZkEscClickListener;
	}

	public void setOnZkBtnClickListener(OnZkBtnClickListener onZkBtnClickListener) {
		this.onZkBtnClickListener = onZkBtnClickListener;
	}




	/**
	 * 根据初始值，获取优惠券的信息
	 *
	 * @param mdsize 列表项宽度
	 */
	private void initTicket(int mdsize) {
		HashMap<String, String> params = new HashMap<>();
		params.put("join_code", FrameUtlis.getJoinCode());
		params.put("user_id",  String.valueOf(uid));
		params.put("token", FrameUtlis.getToken());
		OkUtils okUtils = new OkUtils();
		okUtils.post(MyURL.XSFWDGD_YOUHUIJUAN, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
			@Override
			public void onSuccess(ArrayList dataArrayList) {
				// Index 0 holds the status and index 2 the JSON body; index 1 is not read. For any
				// status other than "1" no adapter is created and ticketList stays the initial
				// empty list, so confirming does nothing.
				String status = dataArrayList.get(0).toString(); // 读取状态码 1正确

				if (status != null && status.equals("1")) {
					String result = dataArrayList.get(2).toString(); // 读取结果
					XfwsShopTicketModel xfwsShopTicketModel=new Gson().fromJson(result, XfwsShopTicketModel.class);
					ticketList=xfwsShopTicketModel.getList();
					if (ticketList!=null){
						checkList();
					}
					adapter=new XfwdShopDaijinjuanAdapter(R.layout.item_xsd_shop_daijinquan,ticketList,mdsize);
					listView.setLayoutManager(new LinearLayoutManager(context));
					listView.setAdapter(adapter);
					adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
						@Override
						public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
							if (view.getId()==R.id.xsd_shop_daijinjuan_item_rad){
								XfwsShopTicketModel.ListBean tag = (XfwsShopTicketModel.ListBean) view.getTag();
								tag.setSelect(1);
								// Keeps at most one ticket selected. Tapping row 2 of 4 sets row 2
								// to 1 through the view's tag and rows 0, 1 and 3 to 0, which
								// relies on the tag holding the bean at that position.
								for (int i=0;i<ticketList.size();i++){
									if (i!=position){
										ticketList.get(i).setSelect(0);
									}
								}
								adapter.notifyDataSetChanged();
							}

						}
					});
				}
			}

			@Override
			public void loadError(String msg) {
				MyToast.instance().show(msg);
			}
		}).execute4List();
	}


	/**
	 * 校验list
	 */
	private void checkList() {
		// Keeps only tickets whose mark matches no entry in uselist: marks 5, 7 and 9 checked
		// against used mark 7 leave 5 and 9. The result is copied back into the same list object,
		// so the adapter created afterwards sees the filtered list.
		List<XfwsShopTicketModel.ListBean> abc=new ArrayList<>();
		for (XfwsShopTicketModel.ListBean db:ticketList){
			boolean re=false;
			for (XfwsShopTicketModel.ListBean db2:uselist){
				if (db2.getMark()==db.getMark()){//list中mark一致的则为重复优惠券
					re=true;
					break;
				}
			}
			if (!re){
				abc.add(db);
			}
		}
		ticketList.clear();
		ticketList.addAll(abc);
	}


	/**
	 * 1.0初始化Dialog的UI
	 */
	private void initLayoutItem() {
		contextView = View.inflate(context,
				R.layout.custom_zhekou_layout, null);
		customDialogShowitems.addView(contextView);
		customDialogTitle.setText("优惠券");
		listView = (RecyclerView)contextView.findViewById(R.id.custom_zhekou_list);

		WindowManager manager = mDialog.getWindow().getWindowManager();
		Display defaultDisplay = manager.getDefaultDisplay();
		int width = defaultDisplay.getWidth();
		// Row width is 92% of the display width, truncated: a display 1080 pixels wide gives 993.
		initTicket((int) (width*0.92));

	}


	@Override
	protected void onEnterBtnClick(View view) {
		if (ticketList==null){
			return;
		}
		// If no ticket is selected, the dialog stays open and no callback runs.
		for (XfwsShopTicketModel.ListBean ltb:ticketList){
			if (ltb.getSelect()==1){
				myClickView.setText(ltb.getName());
				myClickView.setTag(ltb);
				if (onZkBtnClickListener!=null){
					onZkBtnClickListener.onZkClicked(ltb,xsdShopCartItemModel);
				}
				mDialog.dismiss();
			}
		}
	}


	/**
	 * 按钮点击时的数据回调
	 */
	public interface OnZkBtnClickListener {
		void onZkClicked(XfwsShopTicketModel.ListBean ltb, FwdXShopCartModel xsdShopCartItemModel);
	}
	public interface OnZkEscClickListener {
		void onEscClicked(XfwsShopTicketModel.ListBean ltb, FwdXShopCartModel xsdShopCartItemModel);
	}

}
