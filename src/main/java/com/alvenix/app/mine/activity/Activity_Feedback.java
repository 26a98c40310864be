/*
 * Collects feedback text, a contact phone number and up to three optional pictures, then posts
 * them with the stored token and user id. The picture grid's adapter owns the chosen files. Its
 * add callback opens the Album picker, and the picker's result replaces the adapter's list. On
 * submit, content and phone are validated, a progress dialog is shown and the button is disabled.
 * A success closes the page, and an error re-enables the button.
 */
package com.alvenix.app.mine.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.apply.spyy.adapters.MyPicSelectAdapter;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 意见反馈
 */

public class Activity_Feedback extends Activity_Base {
    private MyTitleView mytitle;
    private EditText etContent;
    private TextView tv123;
    private GridView mGridView;
    private EditText etNum;
    private TextView tvSubmit;
    private MyPicSelectAdapter mPicAdapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void findViewById() {
        mytitle = (MyTitleView) findViewById(R.id.mytitle);
        mytitle.setActivity(this);
        etContent = (EditText) findViewById(R.id.et_content);
        tv123 = (TextView) findViewById(R.id.tv_123);
        mGridView = (GridView) findViewById(R.id.mGridView);
        etNum = (EditText) findViewById(R.id.et_num);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
    }

    @Override
    protected void setListener() {
        tvSubmit.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        initPicSelect();

    }


    private void initPicSelect() {
        // The adapter holds the selected pictures and supplies both the checked list for the
        // picker and the image data for the request.
        mPicAdapter = new MyPicSelectAdapter(this);
        mPicAdapter.setOnAddPicClickListener(new MyPicSelectAdapter.OnAddPicClickListener() {
            @Override
            public void onAdd() {
                startCameraOrGallery();
            }
        });
        mGridView.setAdapter(mPicAdapter);

    }

    private void startCameraOrGallery() {
        // The picker is built each time add is tapped. It allows camera capture, multiple choice
        // up to 3 images in a 4-column grid, and uses request code 199.
        Widget widget = Widget.newDarkBuilder(Activity_Feedback.this)
                .title("选择图片")               // Title.
                .build();
        Album.image(Activity_Feedback.this) // Image selection.
                .multipleChoice()
                .widget(widget)
                .requestCode(199)
                .camera(true)
                .columnCount(4)
                .selectCount(3)
                .checkedList(mPicAdapter.getPic())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        // setPic is given the whole result list, replacing what the adapter held
                        // before.
                        mPicAdapter.setPic(result);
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
        // Only the submit button is registered for clicks, so every click submits.
        submitData();
    }

    private void submitData() {
        String content = etContent.getText().toString();
        String phone = etNum.getText().toString();
        if (TextUtils.isEmpty(content)) {
            MyToast.instance().show("请输入反馈内容");
            return;
        }
        // The phone must have 11 or more characters. An empty or shorter value stops the submit
        // with a toast, before the dialog or the request starts.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            MyToast.instance().show("请输入正确的手机号码");
            return;
        }
        showProgressDialog(mContext, R.string.showProgressDialog_send);
        tvSubmit.setClickable(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("id", FrameUtlis.getUserID());
        params.put("phone", phone);
        params.put("content", content);
        // The "img" and "is" keys are sent only when the adapter reports non-empty image data;
        // feedback without pictures sends neither key.
        if (!TextUtils.isEmpty(mPicAdapter.getPostData())) {
            params.put("img", mPicAdapter.getPostData());
            params.put("is", "1");
        }
        new OkUtils().post(MyURL.FEEDBACK, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList array) {
                dismissProgressDialog();
                // The third element of the success list is shown as a toast before the page
                // closes.
                MyToast.instance().show(array.get(2).toString());
                finish();
            }

            @Override
            public void loadError(String message) {
                dismissProgressDialog();
                tvSubmit.setClickable(true);
            }
        }).execute4List();


    }
}
