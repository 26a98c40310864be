/*
 * Gathers up to four pictures and a text note for an order, posts them to MyURL.FWD_SAVEIMG, and
 * on success closes a set of earlier service screens before going to XsdMainActivity. processLogic
 * sets up the picture grid adapter, and the grid's add tile opens the Album picker, whose
 * selection is handed back to the adapter. Submitting needs at least one picture. It then locks
 * the button, shows progress, and sends the note and picture list as a JSON string together with
 * the token. The "type" extra chooses which group of screens Jump closes, and the back button also
 * goes through Jump.
 */
package com.alvenix.app.workmeeting.fwd.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.apply.spyy.adapters.MyPicSelectAdapter;
import com.alvenix.app.workmeeting.xsd.activity.XsdMainActivity;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyApplication;
import com.alvenix.base.MyURL;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;
import java.util.HashMap;

/*
* 录入实施效果 界面
* */

public class FwdImgActivity extends Activity_Base {
    private MyPicSelectAdapter mAdapter;
    /**
     * When the extra is missing the value defaults to 1, and in Jump only the value 1 picks the
     * first group of screens to close.
     */
    private int type;
    private String ordernum = "";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_fwd_img);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);
        ordernum = intent.getStringExtra("ordernum");

    }

    private ImageView fwdImgBack;

    private GridView fwdImgGridview;

    private EditText fwdImgEdittext;


    private TextView fwdImgSubmit;

    @Override
    protected void findViewById() {
        fwdImgBack = (ImageView) findViewById(R.id.fwd_img_back);
        TextView tv_title = (TextView) findViewById(R.id.mytitle_tv_title);
        tv_title.setText("执行效果记录");
        fwdImgBack.setOnClickListener(this);

        fwdImgGridview = (GridView) findViewById(R.id.fwd_img_gridview);

        fwdImgEdittext = (EditText) findViewById(R.id.fwd_img_edittext);


        fwdImgSubmit = (TextView) findViewById(R.id.fwd_img_submit);
        fwdImgSubmit.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        initPicSelect();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initImmerse() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color)//状态栏颜色
                .fitsSystemWindows(true)
                .flymeOSStatusBarFontColor(R.color.white);//设置白色字体，传入R.color.white,即可
        mImmersionBar.init();
    }

    private void initPicSelect() {
        // The adapter is created with 4, which matches the picker's selectCount(4) further down.
        mAdapter = new MyPicSelectAdapter(this, 4);
        mAdapter.setOnAddPicClickListener(new MyPicSelectAdapter.OnAddPicClickListener() {
            @Override
            public void onAdd() {
                startCameraOrGallery();
            }
        });
        fwdImgGridview.setAdapter(mAdapter);
    }

    private void startCameraOrGallery() {
        // 相册参数默认为黑色主题
        Widget widget = Widget.newDarkBuilder(this)
                .title("选择图片")
                .build();
        // checkedList passes in the current pictures so the picker opens with them already ticked,
        // and onResult hands the whole selection back to setPic.
        Album.image(this) // Image selection.
                .multipleChoice()
                .widget(widget)
                .requestCode(199)
                .camera(true)
                .columnCount(4)
                .selectCount(4)
                .checkedList(mAdapter.getPic())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        mAdapter.setPic(result);
                    }
                })

                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {
                    }
                })
                .start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fwd_img_back:
                Jump();
                break;
            case R.id.fwd_img_submit:
                // The check counts the adapter's post data, not the text, so a note with no
                // picture is refused and an empty note is accepted.
                if (mAdapter.getPostData4List().size() == 0) {
                    MyToast.instance().show("图片为必填项，请先填充图片");
                } else {
                    submitData();
                }
                break;
        }
    }

    private void submitData() {
        // Disabling the button stops a second submit while the request is running; loadError turns
        // it back on.
        fwdImgSubmit.setEnabled(false);
        showProgressDialog(this);

        ArrayList listimg = mAdapter.getPostData4List();
        Log.e("xxxx", "submitData: " + new Gson().toJson(listimg));
        // The inner JSON holds token, id (the order number), content and img. For example, one
        // picture and the note "ok" give data={"token":...,"id":"A1","content":"ok","img":[...]},
        // and the token is also sent as its own parameter.
        HashMap data = new HashMap();
        data.put("token", FrameUtlis.getToken());
        data.put("id", ordernum);
        data.put("content", fwdImgEdittext.getText().toString());
        data.put("img", listimg);
        String str = new Gson().toJson(data);

        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("data", str);

        OkUtils okUtils = new OkUtils();
        okUtils.post(MyURL.FWD_SAVEIMG, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                // Element 0 of the parsed response is the result code, and only "1" goes on to
                // Jump, which closes the progress dialog.
                String resultCode = list.get(0).toString();
                if (resultCode != null && resultCode.equals("1")) {
                    list.get(2).toString();

                    Jump();
                }
            }

            @Override
            public void loadError(String msg) {
                // On a network or parse error, the dialog is closed and the button enabled again,
                // so the user can retry with the same pictures.
                dismissProgressDialog();
                fwdImgSubmit.setEnabled(true);
            }
        }).execute4List();

    }

    private void Jump() {
        // 关闭之前的Activity
        if (type == 1) {
            // The loop runs from the end of the list because removing entry i does not move the
            // entries below it, so none are skipped.
            for (int i = MyApplication.activitys.size() - 1; i >= 0; i--) {
                Activity activity = MyApplication.activitys.get(i);
                // Both branches close FwdMakeActivity and FwdShopActivity. Type 1 also closes
                // FwdBaoJianActivity and FwdXiangQingActivity, while any other type closes
                // FwdXBaoJianActivity and XFwdXiangQingActivity.
                if (activity instanceof FwdMakeActivity || activity instanceof FwdBaoJianActivity || activity instanceof FwdShopActivity || activity instanceof FwdXiangQingActivity) {
                    activity.finish();
                    MyApplication.activitys.remove(activity);
                }
            }
        } else {
            for (int i = MyApplication.activitys.size() - 1; i >= 0; i--) {
                Activity activity = MyApplication.activitys.get(i);
                if (activity instanceof FwdMakeActivity || activity instanceof FwdXBaoJianActivity || activity instanceof FwdShopActivity || activity instanceof XFwdXiangQingActivity) {
                    activity.finish();
                    MyApplication.activitys.remove(activity);
                }
            }
        }
        // 跳转到主页面
        startActivity(new Intent(FwdImgActivity.this, XsdMainActivity.class));
        finish();
        dismissProgressDialog();

    }

}
