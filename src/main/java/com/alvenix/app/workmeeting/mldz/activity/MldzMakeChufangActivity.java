/*
 * Sets up a screen whose layout holds a title bar, an image, name and status texts, two button
 * texts and a WebView. It binds these views but attaches no listeners and loads no data, and its
 * click handler does nothing.
 */
package com.alvenix.app.workmeeting.mldz.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.MyTitleView;

public class MldzMakeChufangActivity extends Activity_Base{
    private MyTitleView mldzMakechufangPageBack;
    private ImageView mldzMakechufangImg;
    private TextView mldzMakechufangName;
    private TextView mldzMakechufangZhixing;
    private TextView mldzMakechufangBtn1;
    private TextView mldzMakechufangBtn2;
    private WebView mldzMakechufangWebview;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.mldz_makechufang_activity);
    }

    @Override
    protected void findViewById() {
        mldzMakechufangPageBack = (MyTitleView) findViewById(R.id.mldz_makechufang_page_back);
        mldzMakechufangImg = (ImageView) findViewById(R.id.mldz_makechufang_img);
        mldzMakechufangName = (TextView) findViewById(R.id.mldz_makechufang_name);
        mldzMakechufangZhixing = (TextView) findViewById(R.id.mldz_makechufang_zhixing);
        mldzMakechufangBtn1 = (TextView) findViewById(R.id.mldz_makechufang_btn1);
        mldzMakechufangBtn2 = (TextView) findViewById(R.id.mldz_makechufang_btn2);
        // Bound but not configured: no settings are applied and no URL is loaded here.
        mldzMakechufangWebview = (WebView) findViewById(R.id.mldz_makechufang_webview);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {

    }
}
