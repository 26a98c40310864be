/*
 * Shows a dialog listing coupons fetched from the server for one cart item and lets the user pick
 * one. The constructor builds the layout, and that starts the request. When the request succeeds,
 * the response's tickets, minus any whose mark appears in the caller's uselist, fill a
 * RecyclerView whose radio buttons keep one ticket selected. The confirm button then copies the
 * selected ticket's name and object onto the caller's TextView and reports it to the
 * OnZkBtnClickListener. ticketList is shared by the request callback, the radio handler and the
 * confirm handler, and it stays empty until the request succeeds.
 */
package com.alvenix.app.workmeeting.xsd.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.adapter.XsdShopDaijinjuanAdapter;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartListItemModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopTicketModel;
import com.alvenix.base.BaseDiadog;
import com.alvenix.base.MyURL;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择代金券的弹框
 */
public class DiYongJuanDialogUtil extends BaseDiadog {

	private View contextView;
	private List<XsdShopTicketModel.TicketBean> ticketList = new ArrayList<>();
	private RecyclerView listView;
	private XsdShopDaijinjuanAdapter adapter;
	private OnZkEscClickListener onZkEscClickListener;
	private OnZkBtnClickListener onZkBtnClickListener;
	private XsdShopCartListItemModel xsdShopCartItemModel;
	private TextView myClickView;
	/**
	 * Tickets already in use elsewhere. checkList drops any fetched ticket whose mark equals one
	 * of these, so this list must not be null.
	 */
	private ArrayList<XsdShopTicketModel.TicketBean> uselist = new ArrayList<>();
	/** 初始化默认的信息 */
	private String initCode = "";
	private int uid;

	public void setOnZkEscClickListener(OnZkEscClickListener listener) {
		this.onZkEscClickListener = listener;
	}

	/**
	 * clickView must be a TextView or the cast here fails. It later receives the chosen ticket's
	 * name as its text and the ticket itself as its tag.
	 */
	public DiYongJuanDialogUtil(Context context, View clickView, XsdShopCartListItemModel xsdShopCartItemModel, int uid, ArrayList<XsdShopTicketModel.TicketBean> uselist) {
		super(context);
		this.myClickView = (TextView) clickView;
		this.uselist = uselist;

		this.xsdShopCartItemModel = xsdShopCartItemModel;
		this.uid = uid;
		initLayoutItem();
	}

	public void setOnZkBtnClickListener(OnZkBtnClickListener onZkBtnClickListener) {
		this.onZkBtnClickListener = onZkBtnClickListener;
	}

	/**
	 * Posts the cart item's type and id, the user id and the session values. The adapter is
	 * created only inside the success callback, so it stays null until a response with status "1"
	 * arrives.
	 */
	private void initTicket(final int listW) {
		HashMap map = new HashMap<>();
		map.put("join_code", FrameUtlis.getJoinCode());
		map.put("token", FrameUtlis.getToken());
		map.put("type", xsdShopCartItemModel.getType());
		map.put("search_id", "" + xsdShopCartItemModel.getId());
		map.put("user_id", "" + uid);

		new OkUtils()
				.post(MyURL.XSD_GD_YOUHUIJUAN, map)
				.setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
					@Override
					public void onSuccess(ArrayList list) {
						// The response list is read by position: item 0 holds the status, and only
						// "1" is handled; item 2 holds the JSON body. Any other status leaves the
						// list empty and shows nothing.
						String status = list.get(0).toString();
						if (status != null && status.equals("1")) {
							String returnVal = list.get(2).toString();
							Gson g = new Gson();
							XsdShopTicketModel ticketModel = g.fromJson(returnVal, XsdShopTicketModel.class);
							ticketList = ticketModel.getTicket();
							// Filtering runs before the adapter is built, so removed tickets never
							// appear.
							checkList();
							adapter = new XsdShopDaijinjuanAdapter(R.layout.item_xsd_shop_daijinquan2, ticketList, listW);
							listView.setLayoutManager(new LinearLayoutManager(context));
							listView.setAdapter(adapter);
							adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
								@Override
								public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
									if (view.getId() == R.id.xsd_shop_daijinjuan_item_rad) {
										//全部选中0
										//某一个点后，其他就0了
										XsdShopTicketModel.TicketBean b = (XsdShopTicketModel.TicketBean) view.getTag();
										b.setSelect(1);
										for (int i = 0; i < ticketList.size(); i++) {
											if (i != position) {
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
				})
				.execute4List();
	}

	/**
	 * 检测列表中是否存在优惠券，有的话就删除
	 */
	private void checkList() {
		// Keeps only tickets whose mark matches none in uselist, then copies them back into
		// ticketList in place, so the same list object keeps the filtered contents. A uselist
		// entry with a null mark throws here.
		List<XsdShopTicketModel.TicketBean> l = new ArrayList<>();
		for (XsdShopTicketModel.TicketBean b : ticketList) {
			boolean isTrue = false;
			for (XsdShopTicketModel.TicketBean b2 : uselist) {
				if (b2.getMark().equals(b.getMark())) {
					isTrue = true;
					break;
				}
			}
			if (!isTrue) {
				l.add(b);
			}
		}
		ticketList.clear();
		ticketList.addAll(l);
	}

	private void initLayoutItem() {
		contextView = View.inflate(context, R.layout.custom_zhekou_layout, null);

		customDialogShowitems.addView(contextView);
		customDialogTitle.setText("优惠券");
		listView = (RecyclerView) contextView.findViewById(R.id.custom_zhekou_list);

		//设置用经占屏幕0.92宽度
		int w = mDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		// Item width is 92% of display width. For example, a 1080-pixel-wide display gives (int)
		// 993.6 = 993.
		int rw = (int) (w * 0.92);
		initTicket(rw);
	}

	@Override
	protected void onEnterBtnClick(View v) {
		// Only a ticket whose select flag is 1 is applied. With none selected, or before the list
		// loads, nothing is written and the dialog stays open.
		for (XsdShopTicketModel.TicketBean b : ticketList) {
			if (b.getSelect() == 1) {
				myClickView.setText(b.getName());
				myClickView.setTag(b);
				if (onZkBtnClickListener != null) {
					onZkBtnClickListener.onZkClicked(b, xsdShopCartItemModel);
				}
				mDialog.dismiss();
			}
		}

	}

	public interface OnZkEscClickListener {
		void onEscClicked(XsdShopTicketModel.TicketBean ticketBean, XsdShopCartListItemModel itemModel);
	}

	/**
	 * Receives the ticket chosen on confirm together with the cart item this dialog was opened
	 * for.
	 */
	public interface OnZkBtnClickListener {
		void onZkClicked(XsdShopTicketModel.TicketBean ticketBean, XsdShopCartListItemModel itemModel);
	}
}
