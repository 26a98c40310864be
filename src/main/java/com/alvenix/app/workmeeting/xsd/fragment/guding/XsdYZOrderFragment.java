/*
 * Lets the user pick a category from a server-loaded side menu, browse that category's items, set
 * quantities and prices, and collect them into a shopping cart shared with a cart dialog and a
 * checkout screen. findViewById registers the cart broadcast receiver, binds the menu list and
 * starts initLeftMenu. Tapping a menu entry sets nowClick, selectUrlByType picks nowUrl, and
 * loadMenuData fetches items. It merges them with matching cart entries and hands them to
 * initRecyclerViewAdapter. Row taps go to onItemChildClick and checkShopCart, which edit
 * shopCartList. The broadcast replaces shopCartList and re-syncs the visible rows.
 */
package com.alvenix.app.workmeeting.xsd.fragment.guding;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.activity.XsdYZShopActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdYzNextShopActivity;
import com.alvenix.app.workmeeting.xsd.adapter.XsdShopMenuAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.yz.XsdYzNumAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.yz.XsdYzProAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.yz.XsdYzSalesAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.yz.XsdYzTicketAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.yz.XsdYzTimeAdapter;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartMenuModel;
import com.alvenix.app.workmeeting.xsd.model.XsdYZShopCartModel;
import com.alvenix.app.workmeeting.xsd.model.XsdYzGoodsModel;
import com.alvenix.app.workmeeting.xsd.model.XsdYzNumModel;
import com.alvenix.app.workmeeting.xsd.model.XsdYzProModel;
import com.alvenix.app.workmeeting.xsd.model.XsdYzSalesModel;
import com.alvenix.app.workmeeting.xsd.model.XsdYzTicketModel;
import com.alvenix.app.workmeeting.xsd.model.XsdYzTimeModel;
import com.alvenix.app.workmeeting.xsd.utils.XsdYzShopCartDialogUtil;
import com.alvenix.base.Fragment_Base;
import com.alvenix.base.MyURL;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.common.BigDecimalHelperUtil;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.PopAndDialogManager;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XsdYZOrderFragment extends Fragment_Base implements
		BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
	private String TAG = "XsdYZOrderFragment:";
	private FrameLayout xsdYzFramelayout;
	private RecyclerView xsdYzCardRecyclerview;
	private LinearLayout xsdYzCartitemFramelay;
	private EditText xsdYzSarchEditText;
	private ImageView xsdYzSearchImg;
	private RecyclerView xsdYzShowitemRecyclerview;
	private TextView xsdShopMainAlltext;
	private TextView xsdShopMainNext;
	private FrameLayout xsdShopMainGouwuche;
	private TextView xsdShopMainGouwuchenumber;

	/**
	 * Host activity cast in loadViewLayout, so this fragment only works inside XsdYZShopActivity;
	 * it supplies userinfo and selectKey and hosts the receiver.
	 */
	private XsdYZShopActivity activity;
	/**
	 * Read in loadMenuData through getUid, so it must be set before any menu entry is tapped.
	 */
	private UserAllInfoModel.ListBean userinfo = null;
	private XsdShopMenuAdapter menuAdapter;
	private String selectKey = ""; // 多个身份需要选定一个身份
	private LinearLayout noItemMessageLay;
	private InputMethodManager manager;

	// 所有的左侧菜单 默认不加选
	private List<XsdShopCartMenuModel.XsdMenuBean> menuList = new ArrayList<XsdShopCartMenuModel.XsdMenuBean>();
	private String nowMenu = "";
	/**
	 * Type string of the selected menu entry. It chooses the parse branch, the adapter, the URL
	 * and the type filter in getItemForShopCart. The clear broadcast resets it to empty so that no
	 * branch matches.
	 */
	private String nowClick = "";
	/**
	 * Endpoint path posted to by loadMenuData; selectUrlByType fills it from nowClick.
	 */
	private String nowUrl = "";
	/* 商品内容 */
	// 当前选择项目列表 类型请自由定义
	private ArrayList<XsdYZShopCartModel> nowCartList = new ArrayList<XsdYZShopCartModel>();
	/**
	 * Full result of the last load. searchItem filters from it, and nowCartList holds the same
	 * model objects.
	 */
	private ArrayList<XsdYZShopCartModel> allCartList = new ArrayList<XsdYZShopCartModel>();

	/**
	 * Built anew in initRecyclerViewAdapter for each load over nowCartList; null until its type is
	 * first loaded, which is why every refresh checks for null.
	 */
	private XsdYzTimeAdapter xsdYzTimeAdapter;
	private XsdYzNumAdapter xsdYzNumAdapter;
	private XsdYzProAdapter xsdYzProAdapter;
	private XsdYzTicketAdapter xsdYzTicketAdapter;
	private XsdYzSalesAdapter xsdYzSalesAdapter;

	// 购物车操作
	// 所有的购物车项目
	private ArrayList<XsdYZShopCartModel> shopCartList = new ArrayList<XsdYZShopCartModel>();

	@Override
	protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		// Pulls shared state from the host at inflation, so the activity must already be attached.
		View view = inflater.inflate(R.layout.fragment_xsd_yz_shop, null);
		activity = (XsdYZShopActivity) getActivity();
		userinfo = activity.getUserinfo();
		selectKey = activity.getSelectType();
		manager = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		return view;
	}

	/**
	 * Runs once per view creation. It registers the receiver that onDestroy unregisters, then
	 * wires adapters and click targets before the first network request.
	 */
	@Override
	protected void findViewById(View view) {
		xsdYzFramelayout = (FrameLayout) view
				.findViewById(R.id.xsd_yz_framelayout);
		xsdYzCardRecyclerview = (RecyclerView) view
				.findViewById(R.id.xsd_yz_card_recyclerview);
		xsdYzCartitemFramelay = (LinearLayout) view
				.findViewById(R.id.xsd_yz_cartitem_framelay);
		xsdYzSarchEditText = (EditText) view
				.findViewById(R.id.xsd_yz_sarchEditText);
		xsdYzSearchImg = (ImageView) view.findViewById(R.id.xsd_yz_searchImg);
		xsdYzShowitemRecyclerview = (RecyclerView) view
				.findViewById(R.id.xsd_yz_showitem_recyclerview);
		xsdShopMainAlltext = (TextView) view
				.findViewById(R.id.xsd_shop_main_alltext);
		xsdShopMainNext = (TextView) view.findViewById(R.id.xsd_shop_main_next);
		xsdShopMainGouwuche = (FrameLayout) view
				.findViewById(R.id.xsd_shop_main_gouwuche);
		xsdShopMainGouwuchenumber = (TextView) view
				.findViewById(R.id.xsd_shop_main_gouwuchenumber);
		noItemMessageLay = (LinearLayout) view
				.findViewById(R.id.xsd_shop_nothingMessage);

		// 注册广播
		IntentFilter filter = new IntentFilter("xsdshopcart_receiver");
		// NOT_EXPORTED (API 33 on) takes the cart broadcast from this app alone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			activity.registerReceiver(receiver, filter);
		}

		// Bound to menuList, which initLeftMenu refills and then notifies, and which onItemClick
		// and the receiver rewrite to move the selection mark.
		menuAdapter = new XsdShopMenuAdapter(R.layout.mldz_shop_list_card_item,
				menuList);
		xsdYzCardRecyclerview.setAdapter(menuAdapter);
		menuAdapter.setOnItemClickListener(this);
		xsdYzCardRecyclerview.setLayoutManager(new LinearLayoutManager(activity));

		// The item list gets only a layout manager here; its adapter arrives after the first
		// successful category load.
		xsdYzShowitemRecyclerview.setLayoutManager(new LinearLayoutManager(
				activity));

		// All three clicks land in onClick below.
		xsdYzSearchImg.setOnClickListener(this);
		xsdShopMainGouwuche.setOnClickListener(this);
		xsdShopMainNext.setOnClickListener(this);

		initLeftMenu();
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registration in findViewById; both use the host activity.
		getActivity().unregisterReceiver(receiver);
	}

	/**
	 * 读取左侧选择菜单
	 */
	private void initLeftMenu() {
		// Requests the menu for the chosen identity (selectKey) along with join code and token.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("join_code", FrameUtlis.getJoinCode());
		map.put("token", FrameUtlis.getToken());
		map.put("type", selectKey);
		new OkUtils().post(MyURL.XSD_GD_LEFTMENU, map)
				.setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
					@Override
					public void onSuccess(ArrayList jsonList) {
						// Index 0 carries the status string; only "1" counts as success, and index
						// 2 then holds the JSON body. Any other status is ignored without a
						// message.
						String s = jsonList.get(0).toString();
						if (s != null && s.equals("1")) {
							String dataJson = jsonList.get(2).toString();
							XsdShopCartMenuModel model = new Gson().fromJson(
									dataJson, XsdShopCartMenuModel.class);
							List<XsdShopCartMenuModel.XsdMenuBean> list = model
									.getList();
							// A null or empty list leaves the current menu as it was.
							if (list != null && list.size() > 0) {
								// 填充 菜单
								menuList.clear();
								menuList.addAll(list);
								menuAdapter.notifyDataSetChanged();
							}
						}

					}

					@Override
					public void loadError(String errorMsg) {
						MyToast.instance().show(errorMsg);
					}
				}).execute4List();

	}

	/**
	 * 读取意向项目信息
	 */
	private void loadMenuData(String type) {
		// Posts to nowUrl, so selectUrlByType must have run first.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("token", FrameUtlis.getToken());
		map.put("type", type);
		map.put("user_id", userinfo.getUid() + "");
		map.put("join_code", FrameUtlis.getJoinCode());
		// 清理掉所有的东西
		nowCartList.clear();
		allCartList.clear();
		xsdYzSarchEditText.setText("");
		// Captured so the listener can tell which category this request was for.
		final String reqType = type;
		new OkUtils().post(nowUrl, map)
				.setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
					@Override
					public void onSuccess(ArrayList jsonList) {
						String s = jsonList.get(0).toString();
						if (s != null && s.equals("1")) {
							// Drops a response for a category the user has already left. For
							// example, tap pro and then goods quickly: pro's reply arrives with
							// nowClick "goods" and is ignored.
							if (!reqType.equals(nowClick)) {
								return;
							}
							// Cleared again because two requests for the same category can both
							// pass the check above; without this, the second reply would append
							// duplicate rows.
							nowCartList.clear();
							allCartList.clear();
							String dataJson = jsonList.get(2).toString();
							Log.e(TAG, "onSuccess: " + dataJson);

							if (nowClick.equals("pro")) {
								XsdYzProModel model = new Gson().fromJson(
										dataJson, XsdYzProModel.class);
								List<XsdYzProModel.ListBean> list = model
										.getList();
								for (XsdYzProModel.ListBean bean : list) {
									// An item already in the cart reuses the cart's object, so the
									// row shows the cart's count and price. Edits on that row
									// change the cart entry itself.
									XsdYZShopCartModel shopCartModel = getItemForShopCart(bean
											.getId());
									if (shopCartModel != null) {
										nowCartList.add(shopCartModel);
										allCartList.add(shopCartModel);
										continue;
									}

									// New rows take count, price and amount from the bean; the
									// show fields are display strings for the row layout.
									XsdYZShopCartModel item1 = new XsdYZShopCartModel(
											bean.getId(), bean.getName(),
											bean.getCode(), nowClick,
											bean.getNums(), bean.getPrice(),
											bean.getMoney(), bean);
									item1.setShow1(bean.getMoney() + "");
									item1.setShow2(bean.getNums() + "");
									item1.setShow3(bean.getPrice() + "");
									nowCartList.add(item1);
									allCartList.add(item1);
								}
							} else if (nowClick.equals("goods")) {
								XsdYzGoodsModel model = new Gson().fromJson(
										dataJson, XsdYzGoodsModel.class);
								List<XsdYzGoodsModel.ListBean> list = model
										.getList();
								for (XsdYzGoodsModel.ListBean bean : list) {
									XsdYZShopCartModel shopCartModel = getItemForShopCart(bean
											.getId());
									if (shopCartModel != null) {
										nowCartList.add(shopCartModel);
										allCartList.add(shopCartModel);
										continue;
									}

									XsdYZShopCartModel item1 = new XsdYZShopCartModel(
											bean.getId(), bean.getName(),
											bean.getCode(), nowClick,
											bean.getNums(), bean.getPrice(),
											bean.getMoney(), bean);
									item1.setShow1(bean.getMoney() + "");
									item1.setShow2(bean.getNums() + "");
									item1.setShow3(bean.getPrice() + "");
									nowCartList.add(item1);
									allCartList.add(item1);
								}
							} else if (nowClick.equals("card_num")) {

								XsdYzNumModel model = new Gson().fromJson(
										dataJson, XsdYzNumModel.class);
								List<XsdYzNumModel.ListBean> list = model
										.getList();
								for (XsdYzNumModel.ListBean bean : list) {
									XsdYZShopCartModel shopCartModel = getItemForShopCart(bean
											.getId());
									if (shopCartModel != null) {
										nowCartList.add(shopCartModel);
										allCartList.add(shopCartModel);
										continue;
									}

									// Each basic entry becomes one HTML line. For example, name
									// "A" with num 3 gives "<span
									// style='font-size:24px;'>A3次</span><br/>"; the lines are
									// concatenated into other1.
									List<XsdYzNumModel.ListBean.YyBasicBean> yList = bean
											.getYy_basic();

									XsdYZShopCartModel item1 = new XsdYZShopCartModel(
											bean.getId(), bean.getName(),
											bean.getCode(), nowClick,
											bean.getNums(), bean.getPrice(),
											bean.getMoney(), bean);
									item1.setShow1(bean.getMoney() + "");
									item1.setShow2(bean.getMoney() + "");
									item1.setShow3(bean.getNums() + "");
									item1.setShow4(bean.getY_price() + "");

									String other = "";

									for (XsdYzNumModel.ListBean.YyBasicBean j : yList) {
										String kname = j.getName();
										int num = j.getNum();
										other += "<span style='font-size:24px;'>"
												+ kname
												+ num
												+ "次</span><br/>";
									}
									item1.setOther1(other);
									nowCartList.add(item1);
									allCartList.add(item1);
								}
							} else if (nowClick.equals("card_time")) {
								XsdYzTimeModel model = new Gson().fromJson(
										dataJson, XsdYzTimeModel.class);
								List<XsdYzTimeModel.ListBean> list = model
										.getList();
								for (XsdYzTimeModel.ListBean bean : list) {
									XsdYZShopCartModel shopCartModel = getItemForShopCart(bean
											.getId());
									if (shopCartModel != null) {
										nowCartList.add(shopCartModel);
										allCartList.add(shopCartModel);
										continue;
									}

									// Passes the fixed value 9999999 where other branches pass
									// getNums. The price arrives as a string and goes through
									// Double.parseDouble, and the amount is 0.00.
									XsdYZShopCartModel item1 = new XsdYZShopCartModel(
											bean.getId(), bean.getName(),
											bean.getCode(), nowClick, 9999999,
											Double.parseDouble(bean.getPrice()),
											0.00, bean);
									item1.setShow1(bean.getPrice() + "");
									item1.setShow2(bean.getPrice() + "");
									item1.setShow3(bean.getXiaohao() + "");
									item1.setShow4(bean.getEnd_time() + "");
									nowCartList.add(item1);
									allCartList.add(item1);
								}
							} else if (nowClick.equals("card_course")) {
							} else if (nowClick.equals("ticket")) {
								XsdYzTicketModel model = new Gson().fromJson(
										dataJson, XsdYzTicketModel.class);
								List<XsdYzTicketModel.ListBean> list = model
										.getList();
								for (XsdYzTicketModel.ListBean bean : list) {
									XsdYZShopCartModel shopCartModel = getItemForShopCart(bean
											.getId());
									if (shopCartModel != null) {
										nowCartList.add(shopCartModel);
										allCartList.add(shopCartModel);
										continue;
									}

									// The money field is a string here and is parsed with
									// Double.parseDouble before being stored as a number.
									XsdYZShopCartModel item1 = new XsdYZShopCartModel(
											bean.getId(), bean.getName(),
											bean.getCode(), nowClick,
											bean.getNums(), bean.getPrice(),
											Double.parseDouble(bean.getMoney()),
											bean);
									item1.setShow1(bean.getMoney() + "");
									item1.setShow2(bean.getMoney() + "");
									item1.setShow3(bean.getExpiry() + "");
									nowCartList.add(item1);
									allCartList.add(item1);
								}
							} else if (nowClick.equals("sales")) {
								XsdYzSalesModel model = new Gson().fromJson(
										dataJson, XsdYzSalesModel.class);
								List<XsdYzSalesModel.SalesBean> list = model
										.getSales();
								for (XsdYzSalesModel.SalesBean bean : list) {
									XsdYZShopCartModel shopCartModel = getItemForShopCart(bean
											.getId());
									if (shopCartModel != null) {
										nowCartList.add(shopCartModel);
										allCartList.add(shopCartModel);
										continue;
									}

									// The order number fills both name and code, so search matches
									// sales rows by order number. Count is 1 and both prices are
									// 0.00.
									XsdYZShopCartModel item1 = new XsdYZShopCartModel(
											bean.getId(), bean.getOrdernum(),
											bean.getOrdernum(), nowClick, 1,
											0.00, 0.00, bean);
									item1.setShow1(bean.getTk_amount() + "");
									item1.setShow2(bean.getInper() + "");
									item1.setShow3(bean.getType() + "");
									item1.setShow4(bean.getHeji() + "");
									item1.setShow5(bean.getAmount() + "");
									item1.setShow6(bean.getInsert_time() + "");
									nowCartList.add(item1);
									allCartList.add(item1);
								}
							}
							// 初始化主要列表

							initRecyclerViewAdapter();

						}
					}

					@Override
					public void loadError(String errorMsg) {
						// Failures only show a toast; the lists stay cleared from before the
						// request.
						MyToast.instance().show(errorMsg);
					}
				}).execute4List();

	}

	/**
	 * 注册广播接收刷新项目
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Expects a Serializable ArrayList under "shopcartlist" and an int "clearstate". A
			// clearstate of 2 resets the whole screen; any other value re-syncs counts.
			String action = intent.getAction();
			if (action.equals("xsdshopcart_receiver")) {
				ArrayList<XsdYZShopCartModel> shopcartlist = (ArrayList<XsdYZShopCartModel>) intent
						.getExtras().get("shopcartlist");
				int shopCartCount = shopcartlist.size();
				int clearstate = intent.getIntExtra("clearstate", 0);
				// Contents are replaced in place, so shopCartList stays the same list object.
				shopCartList.clear();
				shopCartList.addAll(shopcartlist);
				if (clearstate == 2) {
					nowCartList.clear();
					// Unselects every menu entry and empties nowClick, so the adapter refresh
					// below matches no branch.
					xsdYzShowitemRecyclerview.removeAllViews();
					nowClick = "";
					for (int i = 0; i < menuList.size(); i++) {
						XsdShopCartMenuModel.XsdMenuBean menuBean = menuList.get(i);
						menuBean.setSelected(0);
						menuList.set(i, menuBean);
					}
					menuAdapter.replaceData(menuList);
				} else {

					// Each visible row takes its count from the matching cart entry, or 0 if the
					// cart no longer holds it. For example, row 5 showing 3 drops to 0 after the
					// dialog deletes it.
					for (int i = 0; i < nowCartList.size(); i++) {
						XsdYZShopCartModel model = nowCartList.get(i);
						int oid = model.getId();
						XsdYZShopCartModel obj = getItemForShopCart(oid);
						if (obj != null) {
							model.setUseNum(obj.getUseNum());
						} else {
							model.setUseNum(0);
						}
						nowCartList.set(i, model);
					}
				}
				// pro and goods share one adapter class and field.
				if ((nowClick.equals("pro") || nowClick.equals("goods")) && xsdYzProAdapter != null) {
					xsdYzProAdapter.notifyDataSetChanged();
				} else if (nowClick.equals("card_num") && xsdYzNumAdapter != null) {
					xsdYzNumAdapter.notifyDataSetChanged();
				} else if (nowClick.equals("card_time") && xsdYzTimeAdapter != null) {
					xsdYzTimeAdapter.notifyDataSetChanged();
				} else if (nowClick.equals("card_course")) {

				} else if (nowClick.equals("ticket") && xsdYzTicketAdapter != null) {
					xsdYzTicketAdapter.notifyDataSetChanged();
				} else if (nowClick.equals("sales") && xsdYzSalesAdapter != null) {
					xsdYzSalesAdapter.notifyDataSetChanged();
				}
				// Counters always follow the new cart, including after a full clear.
				replaceBottomItem();
			}
		}
	};

	/**
	 * Builds a fresh adapter for the current type over nowCartList and makes this fragment the
	 * child-click handler. An empty list shows noItemMessageLay.
	 */
	private void initRecyclerViewAdapter() {
		// 设定适配器进行数据填充
		// 防止部分项目为空
		if (nowCartList.size() == 0) {
			noItemMessageLay.setVisibility(View.VISIBLE);
		} else {
			noItemMessageLay.setVisibility(View.GONE);
		}
		if (nowClick.equals("pro")) {
			xsdYzProAdapter = new XsdYzProAdapter(R.layout.xsd_yz_pro_item,
					nowCartList);
			xsdYzProAdapter.setOnItemChildClickListener(this);
			xsdYzShowitemRecyclerview.setAdapter(xsdYzProAdapter);
		} else if (nowClick.equals("goods")) {
			// goods reuses the pro adapter with another layout, so its child view ids are the pro
			// ids; onItemChildClick tells them apart by nowClick.
			xsdYzProAdapter = new XsdYzProAdapter(R.layout.xsd_yz_pro_item2,
					nowCartList);
			xsdYzProAdapter.setOnItemChildClickListener(this);
			xsdYzShowitemRecyclerview.setAdapter(xsdYzProAdapter);
		} else if (nowClick.equals("card_num")) {
			xsdYzNumAdapter = new XsdYzNumAdapter(R.layout.xsd_yz_num_item,
					nowCartList);
			xsdYzNumAdapter.setOnItemChildClickListener(this);
			xsdYzShowitemRecyclerview.setAdapter(xsdYzNumAdapter);
		} else if (nowClick.equals("card_time")) {
			xsdYzTimeAdapter = new XsdYzTimeAdapter(R.layout.xsd_yz_time_item,
					nowCartList);
			xsdYzTimeAdapter.setOnItemChildClickListener(this);
			xsdYzShowitemRecyclerview.setAdapter(xsdYzTimeAdapter);
		} else if (nowClick.equals("card_course")) {

		} else if (nowClick.equals("ticket")) {
			xsdYzTicketAdapter = new XsdYzTicketAdapter(
					R.layout.xsd_yz_ticket_item, nowCartList);
			xsdYzTicketAdapter.setOnItemChildClickListener(this);
			xsdYzShowitemRecyclerview.setAdapter(xsdYzTicketAdapter);
		} else if (nowClick.equals("sales")) {
			xsdYzSalesAdapter = new XsdYzSalesAdapter(
					R.layout.xsd_yz_sales_item, nowCartList);
			xsdYzSalesAdapter.setOnItemChildClickListener(this);
			xsdYzShowitemRecyclerview.setAdapter(xsdYzSalesAdapter);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.xsd_shop_main_gouwuche:
			// 弹出购物车
			XsdYzShopCartDialogUtil util = new XsdYzShopCartDialogUtil(activity,
					shopCartList, selectKey, userinfo);
			util.show();
			break;
		case R.id.xsd_shop_main_next:
			// 跳转至提交购物车
			if (shopCartList != null && shopCartList.size() > 0) {
				Intent it = new Intent(activity,XsdYzNextShopActivity.class);
				Bundle b=new Bundle();
				b.putSerializable("shopcart", shopCartList);
				b.putSerializable("userinfo", userinfo);
				b.putString("selectKey", selectKey);
				it.putExtra("item", b);
				activity.startActivity(it);
			} else {
				MyToast.instance().show("请先添加购物车！");
			}
			break;
		case R.id.xsd_yz_searchImg:
			searchItem();
			break;
		default:
			break;
		}
	}

	/**
	 * 进行项目名称筛查
	 */
	private void searchItem() {
		// Empty text restores the full category and keeps counts from visible rows. Other text
		// keeps rows whose name contains it, case-sensitively. For example, "Gold" matches "Gold
		// Card" but "gold" does not.
		String s = xsdYzSarchEditText.getText().toString();
		ArrayList<XsdYZShopCartModel> tempList = new ArrayList<>();
		if (s.equals("")) {

			// Remembers visible rows that have a nonzero count, so restoring the full list does
			// not lose them.
			for (XsdYZShopCartModel model : nowCartList) {
				int num = model.getUseNum();
				if (num > 0) {
					tempList.add(model);

				}
			}

			nowCartList.clear();
			nowCartList.addAll(allCartList);
			for (XsdYZShopCartModel model : tempList) {
				for (int i = 0; i < nowCartList.size(); i++) {
					XsdYZShopCartModel model1 = nowCartList.get(i);
					// Matches by id only; every row in these lists shares the current type.
					if (model1.getId() == model.getId()) {
						nowCartList.set(i, model);
					}
				}
			}

		} else {
			for (XsdYZShopCartModel model : allCartList) {
				String name = model.getName();
				if (name.indexOf(s) >= 0) {
					tempList.add(model);
				}
			}
			nowCartList.clear();
			nowCartList.addAll(tempList);
		}

		// 防止部分项目为空
		if (nowCartList.size() == 0) {
			noItemMessageLay.setVisibility(View.VISIBLE);
		} else {
			noItemMessageLay.setVisibility(View.GONE);
		}
		if ((nowClick.equals("pro") || nowClick.equals("goods")) && xsdYzProAdapter != null) {

			xsdYzProAdapter.notifyDataSetChanged();
		} else if (nowClick.equals("card_num") && xsdYzNumAdapter != null) {
			xsdYzNumAdapter.notifyDataSetChanged();
		} else if (nowClick.equals("card_time") && xsdYzTimeAdapter != null) {
			xsdYzTimeAdapter.notifyDataSetChanged();
		} else if (nowClick.equals("card_course")) {
		} else if (nowClick.equals("ticket") && xsdYzTicketAdapter != null) {
			xsdYzTicketAdapter.notifyDataSetChanged();
		} else if (nowClick.equals("sales") && xsdYzSalesAdapter != null) {
			xsdYzSalesAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 比对购物车中是否含有该id的卡项
	 */
	private XsdYZShopCartModel getItemForShopCart(int id) {
		// Linear scan that returns the first cart entry with the current type (nowClick) and the
		// given id, or null if there is none. Callers must set nowClick first.
		for (XsdYZShopCartModel model : shopCartList) {
			if (model.getType().equals(nowClick)) {
				if (model.getId() == id) {
					return model;
				}
			}
		}
		return null;
	}

	/**
	 * 比对购物车中是否含有该id的卡项
	 */

	private boolean isInShopCart(XsdYZShopCartModel item) {
		boolean b = false;
		int id = item.getId();
		for (XsdYZShopCartModel model : shopCartList) {
			int id1 = model.getId();
			if (id1 == id && item.getType().equals(model.getType())) {
				b = true;
				break;
			}
		}
		return b;
	}

	private Dialog delDialog;

	/**
	 * 检查购物车
	 */
	private void checkShopCart(final XsdYZShopCartModel item) {
		// Three cases. A nonzero count replaces the cart entry with the same type and id, or
		// appends one. A zero count for an item already in the cart asks for confirmation to
		// remove it. A zero count for an item not in the cart does nothing.
		int s = item.getUseNum();
		boolean b = isInShopCart(item);
		if (b || s != 0) {
			if (s != 0) {
				boolean isSet = false;
				for (int i = 0; i < shopCartList.size(); i++) {
					XsdYZShopCartModel model = shopCartList.get(i);
					if (model.getType().equals(item.getType())) {
						if (model.getId() == item.getId()) {
							// 设定内容
							shopCartList.set(i, item);
							isSet = true;
							break;
						}
					}
				}
				if (!isSet) {
					shopCartList.add(item);
				}
				replaceBottomItem();
				MyToast.instance().show("操作成功");
			} else {
				// Kept in a field because the listener passed into the call that creates the
				// dialog has to dismiss that same dialog.
				delDialog = PopAndDialogManager.getDialogForEnterMessage(
						activity, new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								switch (v.getId()) {
								case R.id.dialog_entermess_enter:
									// ArrayList.remove matches by equals; rows reused from the
									// cart in loadMenuData are the cart's own objects.
									shopCartList.remove(item);
									replaceBottomItem();
									delDialog.dismiss();
									break;
								case R.id.dialog_entermess_esc:
									delDialog.dismiss();
									break;
								case R.id.dialog_entermess_close:
									delDialog.dismiss();
									break;
								}
							}
						});
				delDialog.show();
			}
		}
	}

	/**
	 * 替换底部信息
	 */
	private void replaceBottomItem() {
		// 替换底部信息
		xsdShopMainGouwuchenumber.setText(shopCartList.size() + "");
		// Both labels show how many cart entries there are, not the sum of counts. For example,
		// entries with counts 3 and 1 show 2.
		xsdShopMainAlltext.setText("回收数量:" + shopCartList.size());
	}

	/**
	 * Field for the same reason as delDialog: the click listener dismisses the dialog it was
	 * created with.
	 */
	private Dialog mDialog;

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// Marks only the tapped entry as selected, then picks the URL before loading, because
		// loadMenuData posts to nowUrl.
		XsdShopCartMenuModel.XsdMenuBean bean = menuList.get(position);
		nowClick = bean.getType();
		for (int i = 0; i < menuList.size(); i++) {
			XsdShopCartMenuModel.XsdMenuBean menuBean = menuList.get(i);
			if (i == position) {
				menuBean.setSelected(1);
			} else {
				menuBean.setSelected(0);
			}
			menuList.set(i, menuBean);
		}
		menuAdapter.replaceData(menuList);
		selectUrlByType();
		loadMenuData(nowClick);
	}

	/**
	 * 根据类型选择url
	 */
	private void selectUrlByType() {
		// An unknown type leaves nowUrl at its previous value.
		if (nowClick.equals("pro")) {
			nowUrl = "v5.exchange/get_pro_pro";
		} else if (nowClick.equals("goods")) {
			nowUrl = "v5.exchange/get_goods_goods";
		} else if (nowClick.equals("card_num")) {
			nowUrl = "v5.exchange/get_num_num";
		} else if (nowClick.equals("card_time")) {
			nowUrl = "v5.exchange/get_time_time";
		} else if (nowClick.equals("card_course")) {
			nowUrl = "v5.exchange/get_course_course";
		} else if (nowClick.equals("ticket")) {
			nowUrl = "v5.exchange/get_ticket_ticket";
		} else if (nowClick.equals("sales")) {
			nowUrl = "v5.exchange/deposit";
		}

	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view,
								 int position) {
		// Every tap first reads the row's open state, count and maximum. After the branch, the
		// price is recomputed unless the plus check returned early.
		int id = view.getId();
		XsdYZShopCartModel dataItem = nowCartList.get(position);
		int nowOpenDetail = dataItem.getIsOpen();
		int s = dataItem.getUseNum();
		int useShow = dataItem.getMaxNum();
		if (id == R.id.xsd_yz_pro_title || id == R.id.xsd_yz_num_title
				|| id == R.id.xsd_yz_time_title || id == R.id.xsd_yz_ticket_title
				|| id == R.id.xsd_yz_sales_title) {
			// 展开 收缩
			dataItem.setIsOpen(nowOpenDetail == 0 ? 1 : 0);
		} else if (id == R.id.xsd_yz_pro_jiahao || id == R.id.xsd_yz_num_jiahao || id == R.id.xsd_yz_time_jiahao || id == R.id.xsd_yz_ticket_jiahao || id == R.id.xsd_yz_sales_jiahao) {
			s = s + 1;
			// Plus stops at getMaxNum. With max 2 and count 2, a tap gives 3, shows the dialog and
			// returns, so count and price stay unchanged.
			if (s > useShow) {
				mDialog = PopAndDialogManager.getDialogForPTTX3(activity, "温馨提示", "我知道了", "不能超过使用次数", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDialog.dismiss();
					}
				});
				mDialog.show();
				return;
			}
			dataItem.setUseNum(s);
		} else if (id == R.id.xsd_yz_pro_jianhao || id == R.id.xsd_yz_num_jianhao|| id == R.id.xsd_yz_time_jianhao  || id == R.id.xsd_yz_ticket_jianhao || id == R.id.xsd_yz_sales_jianhao) {
			s = s - 1;
			// Minus never goes below 0.
			if (s < 0) {
				s = 0;
			}
			dataItem.setUseNum(s);
		} else if (id == R.id.xsd_yz_pro_addCart || id == R.id.xsd_yz_num_addCart || id == R.id.xsd_yz_time_addCart || id == R.id.xsd_yz_ticket_addCart || id == R.id.xsd_yz_sales_addCart) {
			// 加入购物车
			checkShopCart(dataItem);
		} else if (id == R.id.xsd_yz_time_rb1 || id == R.id.xsd_yz_num_rb1) {
			dataItem.setJz(1);
		} else if (id == R.id.xsd_yz_time_rb2 || id == R.id.xsd_yz_num_rb2) {
			dataItem.setJz(2);
		}
		// Price is the unit price times the count, with a count of 0 treated as 1, rounded to 2
		// places. For example, unit 12.5 gives 12.5 at count 0 and 37.5 at count 3.
		double sMy = dataItem.getDanjia();
		int bsmy = s;
		if (bsmy <= 0) {
			bsmy = 1;
		}
		double allVs = bsmy * sMy;
		allVs = BigDecimalHelperUtil.round4wb(allVs, 2);

		dataItem.setSprice(allVs);
		// 根据不同情况要进行数值的最新变化
		if (id == R.id.xsd_yz_time_addCart) {
			// For time cards, a number typed in the row's field replaces the computed price. If
			// the field is not found, or its text is not a number, the computed price stays and
			// the text is logged.
			EditText i1 = (EditText) adapter.getViewByPosition(
					xsdYzShowitemRecyclerview, position,
					R.id.xsd_yz_time_et);
			if (i1 != null) {
				// 修改价格
				String ss = i1.getText().toString();
				try {
					double myPrice = Double.parseDouble(ss);
					dataItem.setSprice(myPrice);
				} catch (NumberFormatException e) {
					Log.e(TAG, "price: " + ss);
				}
			}
		}

		// goods rows use the pro layout ids, so the nowClick check keeps this price override away
		// from pro rows.
		if (id == R.id.xsd_yz_pro_addCart && nowClick.equals("goods")) {
			EditText i1 = (EditText) adapter.getViewByPosition(
					xsdYzShowitemRecyclerview, position,
					R.id.xsd_yz_pro_et);
			if (i1 != null) {
				// 修改价格
				String ss = i1.getText().toString();
				try {
					double myPrice = Double.parseDouble(ss);
					dataItem.setSprice(myPrice);
				} catch (NumberFormatException e) {
					Log.e(TAG, "price: " + ss);
				}
			}
		}

		// Writes back the same object and redraws every row, so the count, open state and price
		// all show.
		nowCartList.set(position, dataItem);
		adapter.notifyDataSetChanged();
	}
}
