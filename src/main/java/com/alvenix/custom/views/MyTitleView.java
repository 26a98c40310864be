/*
 * A title bar made from an inflated layout with a back icon, title text, right-hand text, a more
 * icon and a bottom line. The constructor reads XML attributes into fields, init applies them to
 * the child views, and setters change them later. One onClick handles every child, routes each tap
 * by view id to the matching optional listener, and turns back taps into finishing the activity
 * from setActivity or setTitleData when no OnBackListener is set.
 */
package com.alvenix.custom.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvenix.R;

public class MyTitleView extends FrameLayout implements View.OnClickListener {
	private ImageView iv_back,iv_more;
	private TextView tv_title, tv_right;
	private View line_bottom;
	private View myTitleView;
	private View mainView;
	private Activity activity;
	private OnBackListener onBackListener;
	private OnMoreListener onMoreListener;
	private OnRightListener onRightListener;
	private OnTitleListener onTitleListener;
	// 是否显示返回键 默认显示
	private boolean isShow = true;
	private boolean hasMore = true;
	private boolean hasLine;
	private String titleName, rightText;
	/**
	 * Resource ids stay -1 when the attribute is absent, and init treats -1 as "not set".
	 */
	private int background, hasMoreResource, hasLineResource;

	public void setOnTitleListener(OnTitleListener onTitleListener) {
		this.onTitleListener = onTitleListener;
	}

	public void setOnBackListener(OnBackListener onBackListener) {
		this.onBackListener = onBackListener;
	}

	public void setOnMoreListener(OnMoreListener onMoreListener) {
		this.onMoreListener = onMoreListener;
	}

	public void setOnRithtListener(OnRightListener onRightListener) {
		this.onRightListener = onRightListener;
	}

	public MyTitleView(Context context) {
		this(context, null);
	}

	public MyTitleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.MyTitleView);
		if (typedArray != null) {
			// Attributes are read by index, so these indexes must match the attribute order
			// declared for R.styleable.MyTitleView.
			titleName = typedArray.getString(1);
			rightText = typedArray.getString(2);
			isShow = typedArray.getBoolean(3,
					true);
			hasMore = typedArray.getBoolean(4,
					true);
			hasMoreResource = typedArray.getResourceId(
					6, -1);
			hasLine = typedArray.getBoolean(
					5, false);
			hasLineResource = typedArray
					.getResourceId(7, -1);
			background = typedArray.getResourceId(
					0, -1);
			// Recycled only after every value is copied into fields, since the array cannot be
			// read afterwards.
			typedArray.recycle();
		}
		init(context);
	}

	private void init(Context context) {
		myTitleView = View.inflate(context, R.layout.view_mytitle, null);
		iv_back = (ImageView) myTitleView.findViewById(R.id.mytitle_iv_back);
		iv_more = (ImageView) myTitleView.findViewById(R.id.mytitle_iv_more);
		tv_title = (TextView) myTitleView.findViewById(R.id.mytitle_tv_title);
		tv_right = (TextView) myTitleView.findViewById(R.id.mytitle_tv_right);
		mainView = myTitleView.findViewById(R.id.mytitle_main);
		line_bottom=myTitleView.findViewById(R.id.mytitle_line_bottom);
		
		iv_back.setOnClickListener(this);
		iv_more.setOnClickListener(this);
		tv_right.setOnClickListener(this);
		
		if (!TextUtils.isEmpty(titleName)) {
			tv_title.setText(titleName);
			// The title only reacts to taps when text was given, here or later in setTitle or
			// setTitleData.
			tv_title.setOnClickListener(this);
		}
		if (!TextUtils.isEmpty(rightText)) {
			tv_right.setText(rightText);
		} else {
			// An empty right text hides the view entirely, so it takes no space and cannot be
			// tapped.
			tv_right.setVisibility(View.GONE);
		}
		// INVISIBLE rather than GONE, so the line still occupies its height when hidden.
		line_bottom.setVisibility(hasLine?View.VISIBLE:View.INVISIBLE);
		if(line_bottom.getVisibility()==View.VISIBLE && hasLineResource!=-1){
			line_bottom.setBackgroundColor(getResources().getColor(hasLineResource));
		}
		// A custom background switches the text and both icons to their white variants.
		if (background != -1) { // 有设置标题栏的背景颜色
			mainView.setBackgroundColor(getResources().getColor(background));
			tv_title.setTextColor(getResources().getColor(R.color.white));
			tv_right.setTextColor(getResources().getColor(R.color.white));
			iv_back.setImageResource(R.mipmap.icon_back_white);
			iv_more.setImageResource(R.mipmap.icon_back_more_white);
		}
		hasBack(isShow);
		hasMore(hasMore);
		// Applied after the background block, so a custom more icon replaces the white default.
		setHasMore(hasMoreResource);
		// Added last, after every child has been configured.
		addView(myTitleView);
	}

	public void hasMore(boolean flag) {
		if (flag) {
			iv_more.setVisibility(View.VISIBLE);
		} else {
			iv_more.setVisibility(View.GONE);
		}
	}

	public void setHasMore(int fd) {
		if (fd != -1) {
			iv_more.setImageResource(fd);
		}
	}

	/**
	 * 给标题传人数据 Activity : 当前Activity title : 标题名称
	 */
	public void setTitleData(Activity activity, String title) {
		setActivity(activity);
		if (!TextUtils.isEmpty(title)) {
			setTitle(title);
			tv_title.setOnClickListener(this);
		}
	}

	/**
	 * 设置当前窗口
	 */
	public void setActivity(Activity activity) {
		// A null activity is ignored, keeping any activity set earlier.
		if (activity != null) {
			this.activity = activity;
		}
	}

	/**
	 * 设置标题名称
	 */
	public void setTitle(String title) {
		if (!TextUtils.isEmpty(title)) {
			tv_title.setText(title);
			tv_title.setOnClickListener(this);
		}
	}

	/**
	 * 是否显示返回键
	 */
	public void hasBack(boolean flag) {
		if (flag) {
			iv_back.setVisibility(View.VISIBLE);
		} else {
			iv_back.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// The title only reaches this handler once a listener was attached for a non-empty title.
		switch (v.getId()) {
		case R.id.mytitle_iv_back:
			if (onBackListener != null) {
				onBackListener.onBack();
			} else {
				if (activity != null) {
					activity.finish();
				}
			}
			break;
		case R.id.mytitle_iv_more:
			if (onMoreListener != null) {
				onMoreListener.onMore();
			}
			break;
		case R.id.mytitle_tv_right:
			if (onRightListener != null) {
				onRightListener.onRight();
			}
			break;
		case R.id.mytitle_tv_title:
			if (onTitleListener!= null) {
				onTitleListener.onTitle();
			}
			break;
		}
	}

	public interface OnBackListener {
		public void onBack();
	}

	public interface OnMoreListener {
		public void onMore();
	}

	public interface OnRightListener {
		public void onRight();
	}
	public interface OnTitleListener {
		public void onTitle();
	}
}
