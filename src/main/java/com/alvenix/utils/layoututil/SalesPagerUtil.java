/*
 * Fetches start-page images from a server endpoint and, when any come back, shows them half a
 * second later in a full-screen dialog holding a ViewPager, a row of gray dots and a white dot
 * that slides under the pages as they scroll. One shared instance acts as the pager's page
 * listener, and its fields point at the views of the most recent dialog; a detach listener clears
 * them once that dialog's views leave the window. Tapping an image with a non-empty url opens
 * Activity_SalesPage with that url.
 */
package com.alvenix.utils.layoututil;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.alvenix.R;
import com.alvenix.app.homepage.activity.Activity_SalesPage;
import com.alvenix.app.homepage.bean.PageAndStartBean;
import com.alvenix.utils.common.DensityUtil;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SalesPagerUtil implements ViewPager.OnPageChangeListener {

    /**
     * instance() checks this without locking and init() checks again under the class lock, so only
     * one instance is built.
     */
    private static SalesPagerUtil salesPagerUtil;
    private ViewPager mViewPager;
    private Dialog dialog;
    private LinearLayout llContainer;
    private int mDistance;
    private ImageView iv_white_point;

    public static SalesPagerUtil instance() {
        if (salesPagerUtil == null)
            init();

        return salesPagerUtil;
    }

    private static synchronized void init() {
        if (salesPagerUtil == null)
            salesPagerUtil = new SalesPagerUtil();
    }

    private SalesPagerUtil() {

    }

    public void show(Activity mActivity) {
        showSalesPagers(mActivity);
    }

    private void showSalesPagers(Activity mActivity) {
        //联网获取打开销售顾问页面时,图片地址和作响应点
        HashMap<String, String> param = new HashMap<>();
        param.put("token", FrameUtlis.getToken());
        param.put("join_code", FrameUtlis.getJoinCode());
        new OkUtils().post("v5.Welcome_page/getStart", param)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList list) {
                        // The third entry (index 2) of the returned list is parsed as JSON, so the
                        // list must hold at least three entries.
                        PageAndStartBean pagerBeans = GsonFactory.getGson().fromJson(list.get(2).toString(), PageAndStartBean.class);
                        // A null or empty image list shows nothing.
                        if (pagerBeans.getList() != null && pagerBeans.getList().size() != 0) {
                            // The no-argument Handler binds to the Looper of the thread running
                            // onSuccess, so the dialog is built there after 500 ms.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The activity may finish during the delay, and a dialog shown
                                    // on a finishing activity's window would fail.
                                    if (mActivity.isFinishing())
                                        return;
                                    initDialog(mActivity, pagerBeans);
                                }
                            }, 500);
                        }
                    }

                    // A failed request shows no dialog.
                    @Override
                    public void loadError(String error) {
                    }
                })
                .execute4List();
    }

    private void initDialog(Activity mActivity, PageAndStartBean pagerBeans) {
        View view = View.inflate(mActivity, R.layout.dialog_salespager, null);
        // Each call builds a new dialog and new views and overwrites the fields, so the page
        // listener and the dot fields refer to the latest dialog until its window closes.
        dialog = new Dialog(mActivity, R.style.Transparent);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(mActivity.getResources().getColor(R.color.backgroud_4c000000)));
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.setCanceledOnTouchOutside(false);

        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // Posted so it runs after layout, when the width is known; height is width times
        // 1.1935..., truncated, so a 1000 px wide pager becomes 1193 px high.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                int mWidth = mViewPager.getWidth();
                ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
                layoutParams.height = (int) (mWidth * 1.193548387096774);
                mViewPager.setLayoutParams(layoutParams);
            }
        });

        llContainer = (LinearLayout) view.findViewById(R.id.llContainer);
        View iv_close = view.findViewById(R.id.iv_close);
        iv_white_point = (ImageView) view.findViewById(R.id.iv_white_point);

        // The close button and the detach listener use this local copy, so they keep acting on
        // this dialog after a later call replaces the field.
        final Dialog shownDialog = dialog;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Clears only if no newer dialog has replaced the fields, so closing an old dialog
                // cannot wipe a newer one's views.
                if (dialog == shownDialog) {
                    dialog = null;
                    mViewPager = null;
                    llContainer = null;
                    iv_white_point = null;
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shownDialog.dismiss();
            }
        });

        List<PageAndStartBean.ListBean> list = pagerBeans.getList();
        List<ImageView> iv_list = new ArrayList<>();
        // Each bean yields one page and one gray dot, added in the same order, so dot i sits under
        // page i.
        for (int i = 0; i < list.size(); i++) {
            final PageAndStartBean.ListBean listBean = list.get(i);

            ImageView imageView = new ImageView(mActivity);
            Glide.with(mActivity).load(listBean.getPic()).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = listBean.getUrl();
                    // A null or empty url leaves the image with no action.
                    if (!TextUtils.isEmpty(url)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        ActivityUtil.startActivity(mActivity, Activity_SalesPage.class, bundle, false);
                    }
                }
            });

            iv_list.add(imageView);

            //一个灰色的imageview
            ImageView iv_gray = new ImageView(mActivity);
            iv_gray.setImageResource(R.drawable.shape_point_gray);

            // -2 is WRAP_CONTENT for width and height; every dot but the first gets a 9 dp left
            // gap.
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                    -2, -2);
            if (i > 0) {

                mParams.leftMargin = DensityUtil.dip2px(mActivity, 9);
            }
            iv_gray.setLayoutParams(mParams);
            //把灰色的点添加到容器中
            llContainer.addView(iv_gray);
        }
        //给viewpager设置适配器
        SalesAdapter adapter = new SalesAdapter(iv_list);
        mViewPager.setAdapter(adapter);

        //给viewpager设置一个滑动的侦听
        mViewPager.addOnPageChangeListener(this);
        //在layout方法执行结束后才能执行
        if (list != null && list.size() > 1)
            iv_white_point.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //layout方法执行结束的时候执行
                    //计算两个圆点距离
                    //算出圆点的间距=第二个点距离左边距离-第一个点距离左边距离
                    mDistance = llContainer.getChildAt(1).getLeft() - llContainer.getChildAt(0).getLeft();

                    // Removed on its first call, so the spacing is measured once per dialog.
                    iv_white_point.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        dialog.show();
    }

    /**
     * The offset is added before truncating: position 1, offset 0.5 and mDistance 30 give a 45 px
     * left margin, halfway between the second and third dots. The white dot's parent must be a
     * RelativeLayout, since its layout params are cast to that type.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //只写了当前图片滑动到多少百分比的距离，用这个移动距离+当前图片已经移动的距离=要移动的距离
        int leftMargin = (int) (position * mDistance + positionOffset * mDistance);
        //创建布局的时候是哪个布局就找父控件是哪个布局
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) iv_white_point.getLayoutParams();
        //修改左边距
        mParams.leftMargin = leftMargin;
        iv_white_point.setLayoutParams(mParams);
    }

    /**
     * Dot placement comes only from onPageScrolled, so selection and state changes need no work.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves the prebuilt ImageViews as pages; the count equals the number of beans.
     */
    private class SalesAdapter extends PagerAdapter {

        private List<ImageView> list;

        public SalesAdapter(List<ImageView> iv_list) {
            list = iv_list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The same ImageView comes back each time its page is shown; destroyItem must have
            // removed it, since adding a view that already has a parent throws.
            ImageView view = list.get(position);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the view itself, so identity decides the match.
            return view == object;
        }
    }

}
