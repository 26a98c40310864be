/*
 * Shows a full-screen pager of guide images the first time a page key is passed in, and picks the
 * images by the user's stored main role. showHelperViewPager first calls getJurisdiction to refill
 * the three static image arrays. It then checks a per-key boolean flag in SnappyDB through
 * canShow, builds one image view per picture, sets the flag with saveState and shows the dialog.
 * The flag is stored under the page-key string itself, so once it is saved, that guide is not
 * shown again.
 */
package com.alvenix.utils.layoututil;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvenix.R;
import com.alvenix.app.homepage.adapter.ViewPagerAdapter;
import com.alvenix.utils.common.SnappyDBUtil;
import com.snappydb.SnappydbException;

import java.util.ArrayList;

/**
 * function:引导帮助工具类
 */
public class GuideHelperUtil {
    /**
     * Page keys passed to showHelperViewPager; each one is also the SnappyDB key of its shown
     * flag.
     */
    public static final String YYGL = "guide_yygl";//预约管理HELPER
    public static final String GKGL = "guide_gkgl";//顾客管理HELPER
    public static final String DDGL = "guide_ddgl";//订单管理HELPER
    /**
     * Drawable ids for each page, rebuilt by getJurisdiction on every call; null means the current
     * role has no guide for that page.
     */
    private static int[] IMAGES_YYGL;
    private static int[] IMAGES_GKGL;
    private static int[] IMAGES_DDGL;
    /***
     * 按页面显示一次引导图
     * @param currentPage
     */
    public static void showHelperViewPager(Activity mActivity, String currentPage) {
        View popView = View.inflate(mActivity, R.layout.pop_guide, null);
        ViewPager helper_viewPager = (ViewPager) popView.findViewById(R.id.work_work_main_pop_viewpager);
        ArrayList<View> helperViews = new ArrayList<>();
        // This has to run before the switch, because the null checks below read the arrays it
        // fills for the current role.
        getJurisdiction();
        Dialog dialog = new Dialog(mActivity, R.style.Transparent);
        dialog.setContentView(popView);
        Window window = dialog.getWindow();
        // A ColorDrawable with color 0 is fully transparent, so only the layout's own content
        // shows around the images.
        window.setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);//设置弹窗弹出后的大小
        // Taps outside the dialog do not close it; the click listener on each image does.
        dialog.setCanceledOnTouchOutside(false);

        switch (currentPage) {
            case YYGL:
                // Returns before showing anything when the flag is already set or the role has no
                // images, so the dialog built above is never shown.
                if (!canShow(YYGL) || IMAGES_YYGL == null) return;
                for (int item : IMAGES_YYGL) {
                    View view = View.inflate(mActivity, R.layout.pop_guide_viewpager, null);
                    ImageView guide_helper_img = (ImageView) view.findViewById(R.id.guide_helper_img);
                    guide_helper_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping any image closes the whole dialog; it does not move to the
                            // next page.
                            dialog.dismiss();
                        }
                    });
                    Glide.with(mActivity).load(item).into(guide_helper_img);
                    helperViews.remove(view);
                    helperViews.add(view);
                }
                // The flag is written after all views are built and before the dialog is shown.
                saveState(YYGL);
                break;
            case GKGL:
                if (!canShow(GKGL) || IMAGES_GKGL == null) return;
                for (int item : IMAGES_GKGL) {
                    View view = View.inflate(mActivity, R.layout.pop_guide_viewpager, null);
                    ImageView guide_helper_img = (ImageView) view.findViewById(R.id.guide_helper_img);
                    guide_helper_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    Glide.with(mActivity).load(item).into(guide_helper_img);
                    helperViews.remove(view);
                    helperViews.add(view);
                }
                saveState(GKGL);
                break;
            case DDGL:
                if (!canShow(DDGL) || IMAGES_DDGL == null) return;
                for (int item : IMAGES_DDGL) {
                    View view = View.inflate(mActivity, R.layout.pop_guide_viewpager, null);
                    ImageView guide_helper_img = (ImageView) view.findViewById(R.id.guide_helper_img);
                    guide_helper_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    Glide.with(mActivity).load(item).into(guide_helper_img);
                    helperViews.remove(view);
                    helperViews.add(view);
                }
                saveState(DDGL);
                break;
        }
        // A key that matches no case gets here with an empty list, so the dialog opens with no
        // pages.
        helper_viewPager.setAdapter(new ViewPagerAdapter(helperViews));
        dialog.show();
    }


    /***
     *页面若显示过就保存
     */
    private static void saveState(String currentPage) {
        try {
            SnappyDBUtil.getInstance().putBoolean(currentPage, true);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    /***
     * 判断此页面是否已显示过了
     *
     * @return
     */
    private static boolean canShow(String currentPage) {
        // Starts false, so a read that throws makes canShow return true and the guide is shown.
        boolean canShow = false;
        try {
            canShow = SnappyDBUtil.getInstance().getBoolean(currentPage);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        // Inverts the stored flag: a stored true means the guide was already shown, so the result
        // is false.
        return !canShow;
    }


    /***
     * 权限展示图片
     */
    private static void getJurisdiction() {
        // Each isRole call rereads the stored main role. The "" argument keeps these checks from
        // showing a toast. A role matching no branch gets no images, and so no guide.
        IMAGES_YYGL = IMAGES_GKGL = IMAGES_DDGL = null;
        // Appointment guide: the branches are tried in order and the first role match wins; inside
        // the store-manager group, QIANTAI is split out to get its own single image.
        if (FrameUtlis.isRole("", FrameUtlis.GUANLICENG)) {
            IMAGES_YYGL = new int[]{R.mipmap.guide_cengji, R.mipmap.guide_rili};
        } else if (FrameUtlis.isRole("", FrameUtlis.DIANJINGLI)) {
            IMAGES_YYGL = new int[]{R.mipmap.guide_cengji_mendian, R.mipmap.guide_rili};
        } else if (FrameUtlis.isRole("", FrameUtlis.XIAOSHOUDIANZHANG, FrameUtlis.SHOUQIANDIANZHANG, FrameUtlis.JISHUDIANZHANG, FrameUtlis.QIANTAI)) {
            if (FrameUtlis.isRole("", FrameUtlis.QIANTAI)) {
                IMAGES_YYGL = new int[]{R.mipmap.guide_qiantai};
            } else {
                IMAGES_YYGL = new int[]{R.mipmap.guide_yuyue, R.mipmap.guide_rili};
            }

        } else if (FrameUtlis.isRole("", FrameUtlis.SHOUHOUMEIRONGSHI, FrameUtlis.SHOUQIANMEIRONGSHI, FrameUtlis.SHOUZHONGMEIRONGSHI)) {
            IMAGES_YYGL = new int[]{R.mipmap.guide_yuyue, R.mipmap.guide_yuangong};
        }



        /***************用户管理*******************/

        if (FrameUtlis.isRole("", FrameUtlis.GUANLICENG)) {
            IMAGES_GKGL = new int[]{R.mipmap.guide_cengji, R.mipmap.guide_shouqian_2};
        } else if (FrameUtlis.isRole("", FrameUtlis.DIANJINGLI)) {
            IMAGES_GKGL = new int[]{R.mipmap.guide_tjgk, R.mipmap.guide_cengji_3, R.mipmap.guide_shouqianshouhou};
        } else if (FrameUtlis.isRole("", FrameUtlis.JISHUDIANZHANG, FrameUtlis.XIAOSHOUDIANZHANG, FrameUtlis.QIANTAI)) {
            IMAGES_GKGL = new int[]{R.mipmap.guide_tianjiaguke_2, R.mipmap.guide_shouqian_2};
        } else if (FrameUtlis.isRole("", FrameUtlis.SHOUQIANDIANZHANG)) {//收钱店长
            IMAGES_GKGL = new int[]{R.mipmap.guide_tianjiaguke_0};
        } else if (FrameUtlis.isRole("", FrameUtlis.SHOUQIANMEIRONGSHI, FrameUtlis.SHOUHOUMEIRONGSHI, FrameUtlis.SHOUZHONGMEIRONGSHI)) {
            IMAGES_GKGL = new int[]{R.mipmap.guide_tianjiaguke_2, R.mipmap.guide_wanshanziliao};
        }
        /***************订单管理*******************/
        if (FrameUtlis.isRole("", FrameUtlis.GUANLICENG, FrameUtlis.DIANJINGLI)) {
            // Management and store manager share this set; the else branch covers roles 4 to 10,
            // so roles 2 and 11 keep null and get no order guide.
            IMAGES_DDGL = new int[]{R.mipmap.guide_cengji, R.mipmap.guide_cengji_pingzheng};
        } else if (FrameUtlis.isRole("", FrameUtlis.QIANTAI, FrameUtlis.SHOUQIANMEIRONGSHI, FrameUtlis.SHOUHOUMEIRONGSHI, FrameUtlis.SHOUZHONGMEIRONGSHI, FrameUtlis.XIAOSHOUDIANZHANG, FrameUtlis.JISHUDIANZHANG, FrameUtlis.SHOUQIANDIANZHANG)) {
            IMAGES_DDGL = new int[]{R.mipmap.guide_dingdanguanli, R.mipmap.guide_kaidan};
        }
    }
}
