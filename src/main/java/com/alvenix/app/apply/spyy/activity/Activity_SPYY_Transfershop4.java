/*
 * Final step of a store-transfer request: it shows the staff members passed in from the previous
 * screen and asks the server for a new approval record for moving them out of their store. The
 * user then picks the destination store, the transfer type and dates, and an approver, and the
 * whole request is posted. Picking a destination store triggers a lookup of that store's reviewers
 * and approvers, which resets any approver chosen before. The fields code, inStore, type and
 * shenpirenID are filled by separate asynchronous steps or screen results, and submitData checks
 * them in that order before sending. On success it closes the listed screens of the flow and then
 * itself.
 */
package com.alvenix.app.apply.spyy.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvenix.R;
import com.alvenix.app.apply.spyy.bean.ChangeStoreBean;
import com.alvenix.app.apply.spyy.bean.GetStoreBean;
import com.alvenix.app.apply.spyy.bean.GetTdPersonBean;
import com.alvenix.app.apply.spyy.bean.LaunchFreezeBean;
import com.alvenix.app.apply.spyy.bean.SearchStoreUserBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyApplication;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.AutoChangeLineView;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.custom.views.RoundImageView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Activity_SPYY_Transfershop4 extends Activity_Base {
	private MyTitleView mytitle;
	private TextView tvShenpi;
	private TextView tvNum;
	private TextView tv1;
	private TextView tv2;
	private TextView tv11;
	private TextView tv12;
	private TextView tv13;
	private TextView tv_submit;
	private EditText etYy;
	private LinearLayout linearLayout;
	private View rl_1;
	private View rl_2;
	private ImageView ivShenpi;
	private RoundImageView RoundImageView;
	private String outStore;// 调出门店
	/**
	 * Approval number from the CHANGESTORE reply; it stays null until that call succeeds, so
	 * submission is refused before then.
	 */
	private String code;
	/**
	 * Code of the destination store, set from the store list result (request 101); each new value
	 * triggers getShenPiRen.
	 */
	private String inStore;
	/**
	 * Comma-joined ids of the selected staff built in getData, e.g. ids 5 and 8 give "5,8".
	 */
	private String userId;// 被调店员
	/**
	 * Comma-joined reviewer ids from GETTDPERSON; stays null when the store has no reviewers.
	 */
	private String duplicatePerson;// 复核人员
	/**
	 * Id of the chosen approver; empty means none is chosen, which blocks submitData.
	 */
	private String shenpirenID;// 审批人
	/**
	 * Comma-joined user_store_id values of the selected staff, in the same order as userId.
	 */
	private String user_store_id;
	/**
	 * Transfer type from the type screen: 0 until chosen, 1 temporary, 2 permanent.
	 */
	private int type;
	/**
	 * Start and end times from the type screen; end is cleared for permanent transfers and only
	 * sent when non-empty.
	 */
	private String start;
	private String end;
	/**
	 * Approver candidates handed to and returned from the picker screen (request 110); the
	 * returned list carries the checked flag.
	 */
	private List<LaunchFreezeBean.ApprovalPersonBean> shenpirenBean;
	private View ll_shenpiren;


	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_spyy_transfer_shop4);
	}

	@Override
	protected void findViewById() {
		mytitle = (MyTitleView) findViewById(R.id.mytitle);
		mytitle.setActivity(this);
		tvNum = (TextView) findViewById(R.id.tv_num);
		tv1 = (TextView) findViewById(R.id.tv_1);
		tv2 = (TextView) findViewById(R.id.tv_2);
		linearLayout = (LinearLayout) findViewById(R.id.AutoChangeLineView);
		tv11 = (TextView) findViewById(R.id.tv_11);
		tv12 = (TextView) findViewById(R.id.tv_12);
		tv13 = (TextView) findViewById(R.id.tv_13);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		etYy = (EditText) findViewById(R.id.et_yy);
		ivShenpi = (ImageView) findViewById(R.id.iv_shenpi);
		RoundImageView = (RoundImageView) findViewById(R.id.RoundImageView);
		tvShenpi = (TextView) findViewById(R.id.tv_shenpi);
		rl_1 = findViewById(R.id.rl_1);
		rl_2 = findViewById(R.id.rl_2);
		// 审批人
		ll_shenpiren = findViewById(R.id.ll_shenpiren);
	}

	@Override
	protected void setListener() {
		rl_1.setOnClickListener(this);
		rl_2.setOnClickListener(this);
		tv_submit.setOnClickListener(this);
		ivShenpi.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		// Expects extras with the serializable staff list under "bean" and the source store code
		// under "code"; the staff items are drawn before the approval number request is sent.
		Bundle bundle = getIntent().getExtras();
		ArrayList<SearchStoreUserBean.ListBean> users = (ArrayList<SearchStoreUserBean.ListBean>) bundle.getSerializable("bean");
		outStore = bundle.getString("code");
		setUsersUI(users);
		getData(users);
	}

	/**
	 * Joins the staff ids and store-link ids with commas, then asks CHANGESTORE for a new approval
	 * record for moving those staff out of outStore.
	 */
	private void getData(ArrayList<SearchStoreUserBean.ListBean> users) {
		userId = "";
		user_store_id = "";
		for (SearchStoreUserBean.ListBean bean : users) {
			userId += bean.getId() + ",";
			user_store_id += bean.getUser_store_id() + ",";
		}
		// Cuts the last character, which is the trailing comma left by the loop.
		userId = userId.substring(0, userId.length() - 1);
		user_store_id = user_store_id.substring(0, user_store_id.length() - 1);
		HashMap<String, String> map = new HashMap<>();
		map.put("token", FrameUtlis.getToken());
		map.put("join_code", FrameUtlis.getJoinCode());
		map.put("chType", "1");
		map.put("account", FrameUtlis.getAccount());
		map.put("store_code", outStore);
		map.put("user_id", userId);
		new OkUtils().post(MyURL.CHANGESTORE, map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
			// Failures are ignored, leaving code empty so submitData stops at the missing-number
			// check.
			@Override
			public void loadError(String msg) {
			}

			@Override
			public void onSuccess(ArrayList mStrData) {
				// The reply list carries the JSON payload at index 2.
				ChangeStoreBean bean = GsonFactory.getGson().fromJson(mStrData.get(2).toString(), ChangeStoreBean.class);
				setUIdata(bean);
			}
		}).execute4List();
	}

	/**
	 * Keeps the approval number for submission and fills the header lines and the source store
	 * name.
	 */
	private void setUIdata(ChangeStoreBean bean) {
		code = bean.getCode();
		tvNum.setText("审批编号: " + code);
		tv1.setText("品牌名称: " + bean.getJoin_name());
		tv2.setText("审批发起人: " + bean.getInitiator());
		tv11.setText(bean.getOutStore());

	}

	/**
	 * Builds one wrapping row of avatar-and-name items, one per selected staff member, and appends
	 * it to the container.
	 */
	private void setUsersUI(ArrayList<SearchStoreUserBean.ListBean> users) {
		AutoChangeLineView autoChangeLineView = new AutoChangeLineView(mContext);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		autoChangeLineView.setLayoutParams(params);

		for (SearchStoreUserBean.ListBean insUserIndex : users) {
			//获取子View
			View chidView = View.inflate(mContext, R.layout.item_spyy_chaosongren, null);
			RoundImageView ii = (RoundImageView) chidView.findViewById(R.id.RoundImageView);
			TextView name = (TextView) chidView.findViewById(R.id.tv_name);
			Glide.with(this).load(insUserIndex.getHeadimgurl()).placeholder(R.mipmap.default_pic)
					.error(R.mipmap.default_pic).into(ii);
			name.setText(insUserIndex.getName());
			//添加到流式布局
			autoChangeLineView.addView(chidView);
		}
		//添加流式布局到容器
		linearLayout.addView(autoChangeLineView);
	}

	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
			case R.id.tv_submit:
				submitData();
				break;
			// Both the pick button and the approver avatar reopen the approver picker with the
			// current candidate list; the result returns as request 110.
			case R.id.iv_shenpi:

				bundle = new Bundle();
				bundle.putSerializable("bean", (Serializable) shenpirenBean);
				ActivityUtil.startActivityForResult(this, Activity_SPYY_LaunchFreeze3.class, 110, bundle, false);
				break;

			case R.id.RoundImageView:
				bundle = new Bundle();
				bundle.putSerializable("bean", (Serializable) shenpirenBean);
				ActivityUtil.startActivityForResult(this, Activity_SPYY_LaunchFreeze3.class, 110, bundle, false);
				break;
			case R.id.rl_1://调入的门店
				ActivityUtil.startActivityForResult(this, Activity_SPYY_StoresList.class, 101, null, false);
				break;
			case R.id.rl_2://调店持续时间
				// Passes the current choice to the type screen; the result returns as request 102.
				bundle = new Bundle();
				bundle.putInt("type", type);
				bundle.putString("start", start);
				bundle.putString("end", end);
				ActivityUtil.startActivityForResult(this, Activity_SPYY_Type.class, 102, bundle, false);
				break;
		}
	}

	/**
	 * Checks, in order, approval number, destination store, transfer type, approver and cause,
	 * stopping at the first gap with a toast; only then is the request posted.
	 */
	private void submitData() {
		//分别判断 提交的信息
		if (TextUtils.isEmpty(code)) {
			MyToast.instance().show("缺少审批编码");
			return;
		}
		if (TextUtils.isEmpty(inStore)) {
			MyToast.instance().show("请选择调入的门店");
			return;
		}
		if (type == 0) {
			MyToast.instance().show("请选择调店类型");
			return;
		}
		if (TextUtils.isEmpty(shenpirenID)) {
			MyToast.instance().show("没有审批人，不能提交");
			return;
		} else {
			if (TextUtils.isEmpty(etYy.getText().toString())) {
				MyToast.instance().show("请输入调店原因");
				return;
			}
		}
		// Blocks repeated taps while the request runs; only the error path turns it back on, since
		// success closes the screen.
		tv_submit.setClickable(false);
		HashMap<String, String> map = new HashMap<>();
		map.put("token", FrameUtlis.getToken());
		map.put("join_code", FrameUtlis.getJoinCode());
		map.put("code", code);//审批编码
		map.put("approvalPerson", shenpirenID);//审批人
		map.put("duplicatePerson", duplicatePerson);//复核人员
		map.put("account_id", FrameUtlis.getUserID());
		map.put("account", FrameUtlis.getAccount());
		map.put("cause", etYy.getText().toString());
		map.put("user_id", userId);
		map.put("outStore", outStore);
		map.put("inStore", inStore);
		map.put("chmdtype", type + "");//调动 类型 1 临时调店，2.永久 调店
		map.put("chmd_starttime", start);
		// A permanent transfer has end cleared to null, so the end time is left out.
		if (!TextUtils.isEmpty(end)) {
			map.put("chmd_endtime", end);
		}
		map.put("chType", "1");
		map.put("user_store_id", user_store_id);
		new OkUtils().post(MyURL.POSTCHANGESTORE, map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
			@Override
			public void loadError(String msg) {
				tv_submit.setClickable(true);
				MyToast.instance().show(msg);
			}

			@Override
			public void onSuccess(ArrayList mStrData) {
				MyToast.instance().show("提交成功");
				// Walks the shared activity list from the end so removing the current entry does
				// not shift entries still to be visited; with four entries, removing index 3
				// leaves indices 0 to 2 unchanged.
				for (int i = MyApplication.activitys.size() - 1; i >= 0; --i) {
					Activity a = MyApplication.activitys.get(i);
					if (a instanceof Activity_SPYY_Transfershop1 || a instanceof Activity_SPYY_Transfershop2 || a
							instanceof Activity_SPYY_Transfershop3 || a instanceof Activity_SPYY_Type || a
							instanceof Activity_SPYY_StoresList) {
						a.finish();
						MyApplication.activitys.remove(a);
					}
				}
				finish();
			}
		}).execute4List();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent
			data) {
		super.onActivityResult(requestCode, resultCode, data);
		//选择门店得到的结果
		if (requestCode == 101 && resultCode == RESULT_OK) {
			GetStoreBean.ListBean bean = (GetStoreBean.ListBean) data.getSerializableExtra("bean");
			tv12.setTextColor(Color.parseColor("#333333"));
			tv12.setText(bean.getName());
			inStore = bean.getCode();
			// A new destination store makes the old approver invalid, so getShenPiRen clears it
			// and fetches the new store's people.
			getShenPiRen();
		}
		//选择类型 临时 永久
		if (requestCode == 102 && resultCode == RESULT_OK) {
			// type falls back to 0 if the extra is missing, which submitData rejects; start is
			// taken for any type.
			type = data.getIntExtra("type", 0);
			start = data.getStringExtra("start");

			if (type == 1) {
				tv13.setText("临时调店");
				tv13.setTextColor(Color.parseColor("#333333"));
				end = data.getStringExtra("end");
			}
			if (type == 2) {
				tv13.setText("永久调店");//选择的永久调店
				tv13.setTextColor(Color.parseColor("#333333"));
				// Clears an end time left over from an earlier temporary choice.
				end = null;
			}
		}
		//审批人的结果
		if (requestCode == 110 && resultCode == RESULT_OK) {
			//直接取出审批人
			shenpirenBean = (List<LaunchFreezeBean.ApprovalPersonBean>) data.getSerializableExtra("bean");
			// Only the first checked candidate is used; if none is checked, the shown approver and
			// shenpirenID keep their previous values.
			for (LaunchFreezeBean.ApprovalPersonBean insApproval : shenpirenBean) {//拿到选中的那一个
				if (insApproval.checked) {
					ivShenpi.setVisibility(View.GONE);
					RoundImageView.setVisibility(View.VISIBLE);
					tvShenpi.setVisibility(View.VISIBLE);
					tvShenpi.setText(insApproval.getName());
					Glide.with(this).load(insApproval.getHead_img()).placeholder(R.mipmap.default_pic)
							.error(R.mipmap.default_pic).into(RoundImageView);
					shenpirenID = "" + insApproval.getId();
					// Enables tapping the avatar to reopen the picker and change the choice.
					RoundImageView.setOnClickListener(this);
					break;
				}
			}

		}
	}

	private void getShenPiRen() {//调入门店后 得到他的复核人员 和审批人员
		// Hides all approver views, clears the approver, reviewers and candidate list and drops
		// both click listeners, so nothing from a previous store survives if this request fails.
		ll_shenpiren.setVisibility(View.GONE);
		RoundImageView.setVisibility(View.GONE);
		tvShenpi.setVisibility(View.GONE);
		ivShenpi.setVisibility(View.GONE);
		shenpirenID = "";
		duplicatePerson = null;
		shenpirenBean = new ArrayList<>();
		RoundImageView.setOnClickListener(null);
		ivShenpi.setOnClickListener(null);
		HashMap<String, String> map = new HashMap<>();
		map.put("token", FrameUtlis.getToken());
		map.put("join_code", FrameUtlis.getJoinCode());
		map.put("store_code", inStore);
		new OkUtils().post(MyURL.GETTDPERSON, map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
			@Override
			public void loadError(String msg) {
			}

			@Override
			public void onSuccess(ArrayList mStrData) {
				//得到复核人员
				GetTdPersonBean bean = GsonFactory.getGson().fromJson(mStrData.get(2).toString(), GetTdPersonBean.class);
				//得到复核人员的信息
				List<GetTdPersonBean.DuplicatePersonBean> duplicatePersonBean = bean.getDuplicatePerson();
				// Builds the reviewer id list, e.g. reviewers 3 and 9 give "3,9"; with no
				// reviewers duplicatePerson stays null.
				if (duplicatePersonBean != null && duplicatePersonBean.size() != 0) {
					duplicatePerson = "";
					for (GetTdPersonBean.DuplicatePersonBean insDuplicate : duplicatePersonBean) {
						duplicatePerson += insDuplicate.getId() + ",";
					}
					if (!TextUtils.isEmpty(duplicatePerson)) {
						duplicatePerson = duplicatePerson.substring(0, duplicatePerson.length() - 1);
					}
				}
				//得到审批人
				List<GetTdPersonBean.ApprovalPersonBean> approvalPerson = bean.getApprovalPerson();
				// With no approvers the section stays hidden and shenpirenID stays empty, so
				// submission is refused.
				if (approvalPerson != null && approvalPerson.size() != 0) {
					ll_shenpiren.setVisibility(View.VISIBLE);
					// A single approver is selected automatically and gets no click listener, so
					// the picker is not offered.
					if (approvalPerson.size() == 1) {
						RoundImageView.setVisibility(View.VISIBLE);
						tvShenpi.setVisibility(View.VISIBLE);
						Glide.with(mContext).load(approvalPerson.get(0).getHead_img()).placeholder(R.mipmap.default_pic)
								.error(R.mipmap.default_pic).into(RoundImageView);
						tvShenpi.setText(approvalPerson.get(0).getName());
						shenpirenID = "" + approvalPerson.get(0).getId();
					} else {
						// With several approvers, shenpirenID stays empty until the picker returns
						// a checked entry; candidates are copied into the bean type the picker
						// uses.
						ivShenpi.setVisibility(View.VISIBLE);
						ivShenpi.setOnClickListener(Activity_SPYY_Transfershop4.this);
						for (GetTdPersonBean.ApprovalPersonBean insApproval : approvalPerson) {
							LaunchFreezeBean.ApprovalPersonBean bean1 = new LaunchFreezeBean.ApprovalPersonBean();
							bean1.setHead_img(insApproval.getHead_img());
							bean1.setId(insApproval.getId());
							bean1.setName(insApproval.getName());
							bean1.frame_name = insApproval.getFrame_name();
							shenpirenBean.add(bean1);
						}
					}
				}
			}
		}).execute4List();
	}


}
