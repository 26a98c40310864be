/*
 * Runs a three-step flow: the user picks a store, then an item for that store, then the screen
 * shows a server-generated QR image that a long press saves to external storage. The int "type"
 * extra (SMLL, XMYL or LKLB) picks the title and prompt, and it is sent with the goods and QR
 * requests. Each click calls YXYY_RequsetManager, and the results come back through onSuccess,
 * keyed by request code. The STORE and GOODS results fill the same popup and picker, and the
 * confirm button's listener is replaced each time. The chosen store code is kept in tv3's tag, and
 * the goods and QR requests read it from there. The request manager and popup are created in
 * processLogic, and clicks and responses depend on both.
 */
package com.alvenix.app.apply.yxyy.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvenix.R;
import com.alvenix.app.apply.yxyy.bean.YxyyBean;
import com.alvenix.app.apply.yxyy.request.YXYY_RequsetManager;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.DateScrollView;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Activity_SMLL_XMYL_LKLB extends Activity_Base implements YXYY_RequsetManager.OnRequestListening {

    private MyTitleView myTitleView;
    private PopupWindow popupWindow;
    private DateScrollView myPickerView;
    private RelativeLayout rl1, rl2;
    private TextView tv2, tv3, tv4;
    private View tv_enter;
    private ImageView ivQrcode;
    private YXYY_RequsetManager requsetManager;
    private List<YxyyBean.ListBean> storeList;
    private LinearLayout content1, content2;
    private int type;
    private List<YxyyBean.ListBean> goodsList;

    public static final int SMLL = 1;
    public static final int XMYL = 2;
    public static final int LKLB = 3;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_yxyy_lklb);
    }

    @Override
    protected void findViewById() {

        // The launching Intent must carry extras with an int "type". getInt returns 0 when the key
        // is absent, and 0 matches no case in setText.
        type = getIntent().getExtras().getInt("type");

        myTitleView = (MyTitleView) findViewById(R.id.myTitleView);
        tv2 = (TextView) findViewById(R.id.tv2);
        // Runs only after myTitleView and tv2 are found, because setText writes to both.
        setText();

        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        rl2 = (RelativeLayout) findViewById(R.id.rl2);

        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);

        content2 = (LinearLayout) findViewById(R.id.content2);

        ivQrcode = (ImageView) findViewById(R.id.iv_qrcode);

        content1 = (LinearLayout) findViewById(R.id.content1);
    }

    /**
     * Sets the title and prompt from the mode. Any value other than 1, 2 or 3 leaves the layout's
     * own text.
     */
    private void setText() {
        switch (type) {
            case SMLL:
                myTitleView.setTitleData(this, "扫码领礼");
                tv2.setText("请选择要生成的领礼商品");
                break;
            case XMYL:
                myTitleView.setTitleData(this, "项目引流");
                tv2.setText("请选择要生成的特惠项目");
                break;
            case LKLB:
                myTitleView.setTitleData(this, "老客裂变");
                tv2.setText("请选择要生成的众筹项目");
                break;
        }
    }

    @Override
    protected void setListener() {
        // Both rows go to this activity's onClick, which tells them apart by view id.
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);

        ivQrcode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // requestEach emits one Permission for each requested permission. The image is
                // saved only when the permission is granted. When it is denied with "don't ask
                // again", the rationale flag is false, so neither a save nor a toast happens.
                new RxPermissions(Activity_SMLL_XMYL_LKLB.this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            saveImageViewImg();
                            // 用户已经同意该权限
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            MyToast.instance().show("无法保存，请确认开启照片访问权限");
                        }
                    }
                });

                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    /**
     * Captures what the ImageView currently draws through its drawing cache and encodes it as PNG
     * (lossless, so the quality of 100 has no effect). It writes the bytes to a new file, then
     * broadcasts a media scan so galleries list the file. The success toast appears only after
     * write and flush succeed. I/O errors are only printed.
     */
    private void saveImageViewImg() {
        ivQrcode.buildDrawingCache();
        Bitmap bitmap = ivQrcode.getDrawingCache();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();

        String dirPath = Environment.getExternalStorageDirectory() + "/xmh/download/QRcode";
        File appDir = new File(dirPath);
        // mkdirs also creates any missing parent folders of the path.
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The millisecond timestamp gives saves made in different milliseconds different file
        // names.
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(bytes, 0, bytes.length);
            fos.flush();
            MyToast.instance().show("图片已保存至" + dirPath + "/文件夹");
            // 通知图库更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            sendBroadcast(intent);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // fos stays null if the FileOutputStream constructor threw, so close runs only for a
            // stream that was opened.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void processLogic() {
        // The listener is registered before any click can start a request, so every response
        // reaches onSuccess.
        requsetManager = new YXYY_RequsetManager();
        requsetManager.setOnRequestListening(this);
        initPop();
    }

    /**
     * Builds the popup once. The store list and the goods list both reuse it and its picker.
     */
    private void initPop() {
        View inflate = View.inflate(mContext, R.layout.pop_yxyy, null);
        myPickerView = (DateScrollView) inflate.findViewById(R.id.myPickerView);
        tv_enter = inflate.findViewById(R.id.tv_enter);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets the popup react to outside touches and the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.dialogstyle_vertical);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside the popup dismisses it, which also restores the window opacity
                // through the dismiss listener.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                // Undoes the 0.7 dimming applied when the popup is shown.
                backgroundAlpha(1f);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl1:
                requsetManager.getStore();
                break;
            case R.id.rl2:
                // tv3 gets text only from a confirmed store choice, and that same step sets its
                // tag to the store code. So non-empty text means the tag can be read here.
                if (!TextUtils.isEmpty(tv3.getText())) {
                    requsetManager.getGoods(type, tv3.getTag().toString());
                } else {
                    MyToast.instance().show("请选择要推广的门店");
                }
                break;
        }
    }

    @Override
    public void onSuccess(int request, String result) {
        // Every response is parsed into YxyyBean. STORE and GOODS use its list, and QRCODE uses
        // its img.
        YxyyBean bean = GsonFactory.getGson().fromJson(result, YxyyBean.class);

        switch (request) {
            case YXYY_RequsetManager.STORE:
                storeList = bean.getList();
                // With an empty or missing list the popup is never shown, so the tap gives no
                // visible response.
                if (storeList == null || storeList.size() == 0) {
                    return;
                }
                myPickerView.setData(getStringList(storeList));
                myPickerView.setDefault(0);
                // The listener is reassigned on every response, so the confirm button acts on
                // whichever list was loaded last.
                tv_enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker's entries come from storeList in the same order (see
                        // getStringList), so the selected index maps straight back. For example,
                        // picking the third row reads storeList.get(2).
                        tv3.setTag(storeList.get(myPickerView.getSelected()).getStore_code());
                        tv3.setText(storeList.get(myPickerView.getSelected()).getName());
                        // Choosing a store hides any earlier QR panel and shows the selection
                        // panel again.
                        content2.setVisibility(View.INVISIBLE);
                        content1.setVisibility(View.VISIBLE);
                        popupWindow.dismiss();
                    }
                });
                popupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
                backgroundAlpha(.7f);
                break;
            case YXYY_RequsetManager.GOODS:
                goodsList = bean.getList();
                if (goodsList == null || goodsList.size() == 0) {
                    return;
                }

                myPickerView.setData(getStringList(goodsList));
                myPickerView.setDefault(0);
                popupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
                backgroundAlpha(.7f);
                tv_enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv4.setText(goodsList.get(myPickerView.getSelected()).getName());
                        // The QR request combines the stored store code, the mode and the selected
                        // item's code.
                        requsetManager.getQRCode(tv3.getTag().toString(), type, goodsList.get(myPickerView.getSelected()).getCode());
                        popupWindow.dismiss();
                    }
                });
                break;
            case YXYY_RequsetManager.QRCODE:
                // Swaps the selection panel for the QR panel. The tag keeps the image address that
                // was loaded.
                content1.setVisibility(View.INVISIBLE);
                content2.setVisibility(View.VISIBLE);
                Glide.with(this).load(bean.getImg()).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(ivQrcode);
                ivQrcode.setTag(bean.getImg());
                break;
        }
    }

    /**
     * Returns the names in list order, which keeps picker indices aligned with the source list.
     */
    private ArrayList<String> getStringList(List<YxyyBean.ListBean> list) {
        ArrayList<String> strings = new ArrayList<>();
        for (YxyyBean.ListBean bean : list) {
            strings.add(bean.getName());
        }
        return strings;
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not just one view.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }
}
