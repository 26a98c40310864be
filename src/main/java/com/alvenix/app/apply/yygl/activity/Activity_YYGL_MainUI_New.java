/*
 * Sets up the appointment-management screen and fetches its list, where the response's ptype
 * decides which pager fills the ViewPager. processLogic calls initTime before getFramData, because
 * getFramData splits the date range that initTime stores in the tv_timePicker tag. getFramData
 * builds the default search from the stored login and join-code records, then posts it through
 * getList. paramMap holds the master search, and paramMap1 to paramMap4 are the copies that the
 * four quick buttons (层级, 门店, 员工, 顾客) send. An organisation selection resets all four copies from
 * paramMap, while a date change writes the new range into all five maps.
 */
package com.alvenix.app.apply.yygl.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.adapter.MyBasePagerAdapter;
import com.alvenix.app.apply.yygl.bean.GetListBean;
import com.alvenix.app.apply.yygl.pagers.BasePager_YYGL;
import com.alvenix.app.apply.yygl.pagers.Pager_YYGL_11;
import com.alvenix.app.apply.yygl.pagers.Pager_YYGL_21;
import com.alvenix.app.apply.yygl.pagers.Pager_YYGL_31;
import com.alvenix.app.apply.yygl.pagers.Pager_YYGL_41;
import com.alvenix.app.apply.yygl.pagers.Pager_YYGL_51;
import com.alvenix.app.apply.yygl.pagers.Pager_YYGL_52;
import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.app.workmeeting.fragment.role_title.FrameListItem;
import com.alvenix.app.workmeeting.fragment.role_title.FrameRoleUtil;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.DoubleDateLayout;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.custom.views.ZZJG_QuickButtons_New;
import com.alvenix.utils.common.DateUtils;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.common.SnappyDBUtil;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.DoubleDateDialogUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.GuideHelperUtil;
import com.alvenix.utils.layoututil.RoleSelUtil;
import com.alvenix.utils.netutil.OkUtils;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 预约管理界面
 */
public class Activity_YYGL_MainUI_New extends Activity_Base{

	private MyTitleView myTitleView;
	private RelativeLayout frRoot;
	public TextView tv_timePicker,tv_zuzhijiagou;
	public ZZJG_QuickButtons_New quickBt;
	private ViewPager mViewPager;
	private MyBasePagerAdapter mAdapter;
	private ArrayList<BasePager_YYGL> basePagers;
	//接口返回的界面类型
	public final int PAGER_11 = 1,
			PAGER_21 = 2,
			PAGER_31 = 3,
			PAGER_41 = 4,
			PAGER_51 = 5,
			PAGER_52 = 6;
	private String startDate,endDate;
	private ArrayList<Object> selectList = new ArrayList<>();
	private ImageView tv_onkey;
	private LoginBean.JoinCodeBean joinCodeBean; //某个加入码对应的楼层和一级部门
	private ArrayList<LoginBean.JoinCodeBean.FramListBean> fram_list; //某个加入码对应的楼层
	private ArrayList<LoginBean.JoinCodeBean> joinList; //加入码列表
	/**
	 * Master parameters, reset from the organisation picker; the four maps below are copied from
	 * it and then changed per quick button.
	 */
	public HashMap<String, String> paramMap = new HashMap<>(); //记录搜索参数
	public HashMap<String, String> paramMap1 = new HashMap<>(); //层级：记录搜索参数
	public HashMap<String, String> paramMap2 = new HashMap<>(); //门店：记录搜索参数
	public HashMap<String, String> paramMap3 = new HashMap<>(); //员工：记录搜索参数
	public HashMap<String, String> paramMap4 = new HashMap<>(); //顾客：记录搜索参数
	/**
	 * Set to true only in changePageer, for ptype 1, 2 or 3; nothing in this class sets it back to
	 * false.
	 */
	public boolean batongFlug;
	private String nowLevel,nowLevelInId; //当前选中的级别和账号，用于一键功能
	private View viewLine;
	private LinearLayout llStructures; //组织架构布局

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_yygl_main_ui_new);
	}

	@Override
	protected void findViewById() {
		//第一次进来会显示引导页
		GuideHelperUtil.showHelperViewPager(this, "guide_yygl");

		myTitleView = (MyTitleView) findViewById(R.id.myTitleView);
		myTitleView.setActivity(this);
		frRoot = (RelativeLayout) findViewById(R.id.fr_root);
		tv_timePicker = (TextView) findViewById(R.id.tv_timePicker);
		tv_zuzhijiagou = (TextView) findViewById(R.id.tv_zuzhijiagou);
		quickBt = (ZZJG_QuickButtons_New) findViewById(R.id.quick_bt);
		quickBt.setCurrentModule(1);
		mViewPager = (ViewPager) findViewById(R.id.vp_viewpager);
		tv_onkey = (ImageView) findViewById(R.id.iv_onkey);
		// Hides the one-key button when FrameUtlis.isRole returns false for the listed role
		// numbers.
		if (!FrameUtlis.isRole("",4,5,6,8,9,10)){
			tv_onkey.setVisibility(View.GONE);
		}
		findViewById(R.id.view).setBackgroundColor(getResources().getColor(R.color.main_color));
	}

	@Override
	protected void setListener() {
		tv_timePicker.setOnClickListener(this);
		tv_onkey.setOnClickListener(this);
		tv_zuzhijiagou.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		// The list must exist before getFramData runs, because the getList callback adds a pager
		// to it.
		basePagers = new ArrayList<BasePager_YYGL>();
		// Must run first: getFramData reads the "start,end" tag that initTime writes.
		initTime();
		getFramData();
	}

	/**
	 * Renames the keys of the given map into request fields (one→oneClick, two→twoClick,
	 * twoFloor→twoListId, sTime→start, eTime→end) and adds the token; a key missing from the map
	 * is sent as null. The callback rebuilds the pager from the response.
	 */
	public void getList(final HashMap<String,String> mParamMap){
		HashMap<String,String> map = new HashMap<>();
		map.put("token", FrameUtlis.getToken());
		map.put("join_code",mParamMap.get("join_code"));
		map.put("oneClick",mParamMap.get("one"));
		map.put("twoClick",mParamMap.get("two"));
		map.put("twoListId",mParamMap.get("twoFloor"));
		map.put("inId", mParamMap.get("inId"));
		map.put("start", mParamMap.get("sTime"));
		map.put("end", mParamMap.get("eTime"));
		map.put("time", mParamMap.get("time"));
		new OkUtils().post("v5.Yuyueguanli/get_list",map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
			@Override
			public void onSuccess(ArrayList data) {
				// Element 2 of the loaded data holds the JSON object with ptype and the list.
				GetListBean bean = GsonFactory.getGson().fromJson(data.get(2).toString(),GetListBean.class);
				// ptype arrives as a string; a non-numeric value makes parseInt throw.
				int currentRole = Integer.parseInt(bean.getPtype());
				changePageer(currentRole,mParamMap); //根据获取到的类型显示界面
				// Types 1 to 4 (Pager_YYGL_11 to 41) take list rows here; types 5 and 6 get none
				// from this call.
				if (currentRole<5){ //只有类型小于5的界面设置列表数据
					basePagers.get(0).setListData(bean.getList());
				}
			}

			@Override
			public void loadError(String errorStr) {

			}
		}).execute4List();
	}

	/**
	 * Swaps in one pager for the given ptype and hands it the parameters, then builds a new
	 * adapter each time. On the first call the list is empty, so nothing is cleared. An unmatched
	 * ptype adds nothing, which leaves get(0) with no element to return.
	 */
	public void changePageer(int currentRole,HashMap<String,String> paramMap){
		// Clearing a one-element list keeps index 0 pointing at the pager added below, so every
		// later get(0) reaches the current screen.
		if (basePagers.size()==1){
			basePagers.clear();
		}
		switch (currentRole){
			case PAGER_11:
				batongFlug = true;
				basePagers.add(new Pager_YYGL_11(this));
				break;
			case PAGER_21:
				batongFlug = true;
				basePagers.add(new Pager_YYGL_21(this));
				break;
			case PAGER_31:
				batongFlug = true;
				basePagers.add(new Pager_YYGL_31(this));
				break;
			case PAGER_41:
				basePagers.add(new Pager_YYGL_41(this));
				break;
			case PAGER_51:
				basePagers.add(new Pager_YYGL_51(this));
				break;
			case PAGER_52:
				basePagers.add(new Pager_YYGL_52(this));
				break;
		}
		basePagers.get(0).initData(paramMap);
		mAdapter = new MyBasePagerAdapter(basePagers);
		mViewPager.setAdapter(mAdapter);

		// The header strip under the quick buttons is transparent when quickBt shows no buttons
		// and white otherwise.
		if (quickBt.getButtonNum()==0){
			basePagers.get(0).headView1.findViewById(R.id.yygl_batong_lay).setBackgroundResource(R.color.transparent);
		}else {
			basePagers.get(0).headView1.findViewById(R.id.yygl_batong_lay).setBackgroundResource(R.color.white);
		}
	}

	/**
	 * Reads the saved login record and chosen join code from SnappyDB. If a read throws, the
	 * string keeps its initial value and is still parsed.
	 */
	private void getFramData(){
		String user_password="";
		String join_code_bean="";
		try {
			user_password = SnappyDBUtil.getInstance().get("user_password");
			join_code_bean = SnappyDBUtil.getInstance().get("join_code_bean");
		} catch (SnappydbException e) {
			e.printStackTrace();
		}
		LoginBean loginBean = GsonFactory.getGson().fromJson(user_password,LoginBean.class);
		String inId = loginBean.getAccount();
		joinList = (ArrayList<LoginBean.JoinCodeBean>) loginBean.getJoin_code();
		joinCodeBean = GsonFactory.getGson().fromJson(join_code_bean,LoginBean.JoinCodeBean.class);
		fram_list = (ArrayList<LoginBean.JoinCodeBean.FramListBean>) joinCodeBean.getFram_list();
		// The second frame entry is the default floor, so fram_list needs at least two entries.
		LoginBean.JoinCodeBean.FramListBean floorBean = fram_list.get(1);
		// The tag holds the raw range as "start,end": index 0 is the start date and index 1 is the
		// end date.
		String timeString[] = tv_timePicker.getTag().toString().split(",");
		paramMap.put("one",joinCodeBean.getFram_id()+"");
		paramMap.put("two","all");
		paramMap.put("twoFloor",floorBean.getFram_name_id()+"");
		paramMap.put("inId",inId);
		paramMap.put("sTime",timeString[0]);
		paramMap.put("eTime",timeString[1]);
		paramMap.put("join_code",joinCodeBean.getCode());
		// "time" is sent empty here and again after each selection or date change.
		paramMap.put("time","");
		tv_zuzhijiagou.setText(Html.fromHtml("<font color='#666666' size='28px'>"+joinCodeBean.getFram_id_name()+"</font>" +
                " > <font color='#999999' size='28px'>"+floorBean.getName()+"</font>"));
		// Each quick button starts from the same defaults, so paramMap1 to paramMap4 are filled
		// before bindData installs the button listener.
		paramMap1.putAll(paramMap);
		paramMap2.putAll(paramMap);
		paramMap3.putAll(paramMap);
		paramMap4.putAll(paramMap);
		bindData();
		getList(paramMap);
	}
	/**
	 * Stores the formatted range as text and the raw pair in the tag; for example, raw values a
	 * and b give the tag "a,b".
	 */
	private void initTime() {
		String[] todayAndToday = DateUtils.getTodayAndToday();
		tv_timePicker.setText(DateUtils.setNYR(todayAndToday[0])+" — "+DateUtils.setNYR(todayAndToday[1]));
		tv_timePicker.setTag(todayAndToday[0]+","+todayAndToday[1]);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_zuzhijiagou:
				// The picker returns its result in the tag of the view it passes back: a list
				// whose element 1 holds the chosen FrameListItem path.
				FrameRoleUtil frameUtlis = new FrameRoleUtil(mContext,tv_zuzhijiagou);
				frameUtlis.setOnEnterFinishListener(new FrameRoleUtil.OnEnterFinishListener() {
					@Override
					public void onFinishEnter(View view) {
						Object objects = view.getTag();
						if (objects != null) {
							selectList = (ArrayList<Object>) objects;
							ArrayList<FrameListItem> fram_item = (ArrayList<FrameListItem>) selectList.get(1);
							// RoleSelUtil returns values by position. Index 0 is the frame id
							// compared with the user's own, 1 becomes "two", 2 becomes "twoFloor",
							// 3 is the selected account, and the last entry is the level.
							ArrayList<String> arrayList = RoleSelUtil.getOneTwoFloorAndAccount(fram_item);
							nowLevel = arrayList.get(arrayList.size()-1);
							nowLevelInId = arrayList.get(3);
							String one = arrayList.get(1);
							String twoFloor = arrayList.get(2);
							// If the frame chosen is the user's own, the search uses the logged-in
							// account rather than the account from the list.
							if (TextUtils.equals(arrayList.get(0), FrameUtlis.getFram_id())){ //如果是自己
								paramMap.put("inId", FrameUtlis.getAccount());
							}else {
								paramMap.put("inId", arrayList.get(3));
							}
							paramMap.put("one", arrayList.get(0));
							paramMap.put("two", one);
							paramMap.put("twoFloor", twoFloor);
							paramMap.put("time", "");

							// A twoFloor of "-1" together with a specific "two" takes inId from
							// the id of the deepest item in the chosen path.
							if (twoFloor.equals("-1") && !one.equals("all")){
								paramMap.put("inId",fram_item.get(fram_item.size()-1).getId());
							}

							// The level string must be numeric, or parseInt throws.
							quickBt.setUiWithRole(Integer.parseInt(arrayList.get(arrayList.size()-1)));
							quickBt.setSelectView(1);

							// Clearing before copying drops the floor overrides that quick buttons
							// left in the copies, so each button restarts from the new selection.
							paramMap1.clear();
							paramMap2.clear();
							paramMap3.clear();
							paramMap4.clear();
							paramMap1.putAll(paramMap);
							paramMap2.putAll(paramMap);
							paramMap3.putAll(paramMap);
							paramMap4.putAll(paramMap);
							bindData();
							getList(paramMap);
						}
					}
				});
				frameUtlis.show();
				break;
			case R.id.tv_timePicker:
				String date = tv_timePicker.getTag().toString();
				String yearAndDate = "";
				String today = "";
				// An empty tag leaves both dates empty for the dialog.
				if (date!=null&&!date.equals("")){
					String[] split = date.split(",");
					yearAndDate = split[0];
					today = split[1];
				}
				DoubleDateDialogUtil dialogUtil = new DoubleDateDialogUtil(this,yearAndDate,today);
				dialogUtil.setOnDoubleDateItemClick(new DoubleDateDialogUtil.onDoubleDateItemClick() {
					@Override
					public void onEnterBtnClick(DoubleDateLayout view, String goBaoxiuDate, String backBaoxiuDate, String timeStr) {
						// The dialog passes an empty timeStr when the range is invalid; the toast
						// reports that the start date is after the end date.
						if (timeStr==null||"".equals(timeStr)){
							MyToast.instance().show("起始时间不能大于结束时间！");
						}else {
							startDate = goBaoxiuDate;
							endDate = backBaoxiuDate;
							tv_timePicker.setTag(goBaoxiuDate+","+backBaoxiuDate);
							tv_timePicker.setText(timeStr);

							// Writing the range into all five maps lets whichever button is
							// pressed next use it. Only the visible pager is told through
							// changeTime; no new getList is sent from here.
							paramMap.put("sTime", goBaoxiuDate);
							paramMap.put("eTime", backBaoxiuDate);
							paramMap.put("time","");

							paramMap1.put("sTime", goBaoxiuDate);
							paramMap1.put("eTime", backBaoxiuDate);
							paramMap1.put("time","");

							paramMap2.put("sTime", goBaoxiuDate);
							paramMap2.put("eTime", backBaoxiuDate);
							paramMap2.put("time","");

							paramMap3.put("sTime", goBaoxiuDate);
							paramMap3.put("eTime", backBaoxiuDate);
							paramMap3.put("time","");

							paramMap4.put("sTime", goBaoxiuDate);
							paramMap4.put("eTime", backBaoxiuDate);
							paramMap4.put("time","");
							basePagers.get(mViewPager.getCurrentItem()).changeTime(goBaoxiuDate,backBaoxiuDate);
						}
					}
				});
				dialogUtil.show();
				break;
			case R.id.iv_onkey:
				Bundle bundle = new Bundle();
				// A level of "-2" opens the one-key screen for the account picked in the
				// organisation picker. Any other level, including null before any pick, uses the
				// logged-in account.
				if (TextUtils.equals(nowLevel,"-2")){
					bundle.putString("inId", nowLevelInId);
				}else {
					bundle.putString("inId", FrameUtlis.getAccount());
				}
				ActivityUtil.startActivity(this, Activity_YYGL_OnKey.class, bundle,false);
				break;
		}
	}

	/**
	 * Replaces the quick-button listener on each call, and each button posts its own map. 门店 and
	 * 员工 take a floor from getSetFloor (0 and -2) and return without a request when that floor is
	 * empty. 顾客 uses floor "-1", and 层级 sends paramMap1 unchanged.
	 */
	private void bindData(){
		quickBt.setOnQuickButtonClickListener(new ZZJG_QuickButtons_New.OnQuickButtonClickListener() {
			@Override
			public void onQuickButtonClick(String level) {
				String twoFloor="";
				switch (level){
					case "门店":
						twoFloor = FrameUtlis.getSetFloor(0);
						if (twoFloor.equals("")) return;
						paramMap2.put("two","all");
						paramMap2.put("twoFloor", twoFloor);
						getList(paramMap2);
						break;
					case "员工":
						twoFloor = FrameUtlis.getSetFloor(-2);
						if (twoFloor.equals("")) return;
						paramMap3.put("two","all");
						paramMap3.put("twoFloor", twoFloor);
						getList(paramMap3);
						break;
					case "顾客":
						paramMap4.put("two","all");
						paramMap4.put("twoFloor", "-1");
						getList(paramMap4);
						break;
					case "层级":
						getList(paramMap1);
						break;
				}
			}
		});
	}

	@Override
	protected void initImmerse() {
		mImmersionBar = ImmersionBar.with(this);
		mImmersionBar.statusBarColor(R.color.main_color)
                .fitsSystemWindows(true)
                .flymeOSStatusBarFontColor(R.color.white);
		mImmersionBar.init();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// On return to the screen, the first pager reloads its header figures for the master date
		// range; this is skipped until a pager exists.
		if (basePagers!=null&&basePagers.size()!=0){
			basePagers.get(0).getBaTong(paramMap.get("sTime"), paramMap.get("eTime"));
		}
	}

}
