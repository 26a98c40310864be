/*
 * Debug launcher screen that inflates the debug layout, wires its title bar to this activity, and
 * opens other screens of the app from a set of public handlers. Most handlers call
 * ActivityUtil.startActivity with this activity, a target screen class, null and false. The
 * remaining handlers and the listener hooks are empty. Each handler takes a single View, which is
 * the public signature Android needs to call a method named in a layout's onClick attribute.
 */
package com.alvenix.app;

import android.view.View;

import com.alvenix.R;
import com.alvenix.app.apply.gkgl.activity.Activity_GKGL_GuKeXiangQing;
import com.alvenix.app.apply.gkgl.activity.Activity_GKGL_Main;
import com.alvenix.app.apply.spyy.activity.Activity_SPYY_Main;
import com.alvenix.app.apply.xsjy.activity.Activity_XSJY_Main;
import com.alvenix.app.apply.yygl.activity.Activity_YYGL_MainUI_New;
import com.alvenix.app.apply.znfp.activity.ZnfpMainActivity;
import com.alvenix.app.apply.zngj.activity.Activity_ZNGJ_Main;
import com.alvenix.app.homepage.activity.MainActivity;
import com.alvenix.app.workmeeting.fwd.activity.FwdMakeActivity;
import com.alvenix.app.workmeeting.mldz.activity.MldzMainChartsActivity;
import com.alvenix.app.workmeeting.mldz.activity.wocaoActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdMainActivity;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.layoututil.ActivityUtil;

/**
 * Debug launcher activity whose handler methods are reached by name rather than through onClick,
 * so onClick and setListener register nothing.
 */
public class Activiti_Debug extends Activity_Base {
    @Override
    protected void loadViewLayout() {
        this.setContentView(R.layout.debug);
    }

    @Override
    protected void findViewById() {
        MyTitleView myTitleView = (MyTitleView) findViewById(R.id.myTitleView);
        // The title bar receives the activity so it can act on this screen, such as closing it
        // from its back control.
        myTitleView.setActivity(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Opens the home MainActivity; the View argument is ignored and no extras are passed (null),
     * the same pattern the other launchers repeat with different targets.
     */
    public void debug1(View view) {
        ActivityUtil.startActivity(this, MainActivity.class, null, false);
    }

    public void debug2(View view) {
        ActivityUtil.startActivity(this, Activity_ZNGJ_Main.class, null, false);
    }

    public void debug3(View view) {
        ActivityUtil.startActivity(this, wocaoActivity.class, null, false);
    }

    public void debug4(View view) {
        ActivityUtil.startActivity(this, Activity_SPYY_Main.class, null, false);
    }

    public void debug5(View view) {
        ActivityUtil.startActivity(this, XsdMainActivity.class, null, false);
    }

    public void debug6(View view) {
        ActivityUtil.startActivity(this, MldzMainChartsActivity.class, null, false);
    }

    public void debug7(View view) {
        ActivityUtil.startActivity(this, Activity_YYGL_MainUI_New.class, null, false);
    }

    public void debug8(View view) {
        ActivityUtil.startActivity(this, FwdMakeActivity.class, null, false);
    }

    public void debug9(View view) {

    }

    public void debug10(View view) {

    }

    public void debug11(View view) {
        ActivityUtil.startActivity(this, Activity_GKGL_Main.class, null, false);
    }

    public void debug12(View view) {
        ActivityUtil.startActivity(this, Activity_GKGL_GuKeXiangQing.class, null, false);
    }

    public void debug13(View view) {
        ActivityUtil.startActivity(this, Activity_XSJY_Main.class, null, false);
    }

    public void debug14(View view) {
        ActivityUtil.startActivity(this, ZnfpMainActivity.class, null, false);
    }
}
