/*
 * Shows a dialog listing shopping tickets supplied by the caller, with no network request, and
 * applies one to the caller's TextView. Tapping an item's button writes the ticket's name and
 * object onto the view, notifies OnZkBtnClickListener and closes the dialog at once, so the
 * confirm button does nothing. The XX button discards the current choice instead: it reports the
 * ticket held in the view's tag to OnZkEscClickListener, then resets the view to "请选择" with no
 * tag.
 */
package com.alvenix.app.workmeeting.xsd.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.adapter.XsdShopDaijinjuanAdapter;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartItemModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopTicketModel;
import com.alvenix.base.BaseDiadog;

import java.util.List;

/**
 * 选择购物券的弹框
 */
public class GouWuJuanDialogUtil extends BaseDiadog {

	private View contextView;
	private List<XsdShopTicketModel.TicketBean> ticket;
	private RecyclerView listView;
	private XsdShopDaijinjuanAdapter adapter;
	private OnZkEscClickListener onZkEscClickListener;

	public void setOnZkEscClickListener(OnZkEscClickListener listener) {
		this.onZkEscClickListener = listener;
	}

	private OnZkBtnClickListener onZkBtnClickListener;
	private XsdShopCartItemModel xsdShopCartItemModel;
	private TextView myClickView;
	/** 初始化默认的信息 */
	private String initCode = "";

	public GouWuJuanDialogUtil(Context context, View clickView, List<XsdShopTicketModel.TicketBean> ticket, XsdShopCartItemModel xsdShopCartItemModel) {
		super(context);
		this.myClickView = (TextView) clickView;
		this.ticket = ticket;
		Object tag = clickView.getTag();
		// The click view's tag as text, or empty when the view has no tag.
		initCode = (tag == null ? "" : tag.toString());
		this.xsdShopCartItemModel = xsdShopCartItemModel;
		initLayoutItem();
	}

	public void setOnZkBtnClickListener(OnZkBtnClickListener onZkBtnClickListener) {
		this.onZkBtnClickListener = onZkBtnClickListener;
	}

	private void initLayoutItem() {
		contextView = View.inflate(context, R.layout.custom_zhekou_layout, null);

		customDialogShowitems.addView(contextView);

		listView = (RecyclerView) contextView.findViewById(R.id.custom_zhekou_list);

		//设置用经占屏幕0.92宽度
		int w = mDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		// Items are 92% of display width; for example, 720 pixels gives (int) 662.4 = 662.
		int rw = (int) (w * 0.92);
		adapter = new XsdShopDaijinjuanAdapter(R.layout.item_xsd_shop_daijinquan, ticket, rw);
		listView.setLayoutManager(new LinearLayoutManager(context));
		hiddenText();
		listView.setAdapter(adapter);
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				if (view.getId() == R.id.xsd_shop_daijinjuan_item_btn) {
					XsdShopTicketModel.TicketBean b = (XsdShopTicketModel.TicketBean) view.getTag();
					myClickView.setText(b.getName());
					// The ticket object goes into the tag so the discard handler can later hand it
					// back to OnZkEscClickListener.
					myClickView.setTag(b);
					if (onZkBtnClickListener != null) {
						onZkBtnClickListener.onZkClicked(b, xsdShopCartItemModel);
					}
					mDialog.dismiss();
				}
			}
		});

		//舍弃此支付券
		customDialogXX.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag is cast to TicketBean, so it must hold a ticket set by an item click.
				// The listener is told only when a ticket was chosen, but the view is reset either
				// way.
				if (myClickView.getTag() != null) {
					if (onZkEscClickListener != null) {
						XsdShopTicketModel.TicketBean b = (XsdShopTicketModel.TicketBean) myClickView.getTag();
						onZkEscClickListener.onEscClicked(b, xsdShopCartItemModel);
					}
				}
				myClickView.setText("请选择");
				myClickView.setTag(null);
				mDialog.dismiss();
			}
		});
	}

	@Override
	protected void onEnterBtnClick(View v) {
	}

	public interface OnZkBtnClickListener {
		void onZkClicked(XsdShopTicketModel.TicketBean ticketBean, XsdShopCartItemModel itemModel);
	}

	public interface OnZkEscClickListener {
		void onEscClicked(XsdShopTicketModel.TicketBean ticketBean, XsdShopCartItemModel itemModel);
	}
}
