/*
 * Hosts the five home tabs and checks for an app update. A RadioGroup selects among five fragments
 * held in one array, where index i matches button rdMenu i. switchFrament hides the current
 * fragment, adds the target one the first time it is needed, shows it and records its index in
 * lastIndex. Tabs can also be chosen from an intent extra. At start the version check asks the
 * server; if an update is offered, the user confirms, storage permission is requested, the APK is
 * downloaded and, only if its package name and signatures match this app, handed to the system
 * installer.
 */
package com.alvenix.app.homepage.activity;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.homepage.bean.VersionBean;
import com.alvenix.app.homepage.fragment.Fragment_Application;
import com.alvenix.app.homepage.fragment.Fragment_Message;
import com.alvenix.app.homepage.fragment.Fragment_Mine;
import com.alvenix.app.homepage.fragment.Fragment_Statistics_New;
import com.alvenix.app.homepage.fragment.Fragment_Workmeeting;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyApplication;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyLog;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.PopAndDialogManager;
import com.alvenix.utils.layoututil.SalesPagerUtil;
import com.alvenix.utils.netutil.NetUtil;
import com.alvenix.utils.netutil.OkUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class MainActivity extends Activity_Base implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup rgTabs;
    private RadioButton rdMenu0, rdMenu1, rdMenu2, rdMenu3, rdMenu4;
    public TextView tv_readNum;
    /**
     * Built in processLogic; the order must match the rd_menu0..4 cases, because switchFrament
     * indexes this array by tab position.
     */
    private Fragment[] fragments;
    private Fragment_Message fragment_message;
    private Fragment_Statistics_New fragment_statistics;
    private Fragment_Workmeeting fragment_workmeeting;
    private Fragment_Application fragment_application;
    private Fragment_Mine fragment_mine;
    /**
     * Index of the fragment now shown; every switch hides fragments[lastIndex], so it must always
     * point at an added fragment.
     */
    private int lastIndex;
    public View ll_workmeeting_more;
    public View fl_workmeeting_more;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void findViewById() {
        SalesPagerUtil.instance().show(this);
        rgTabs = (RadioGroup) findViewById(R.id.rg_tabs);
        rdMenu0 = (RadioButton) findViewById(R.id.rd_menu0);
        rdMenu1 = (RadioButton) findViewById(R.id.rd_menu1);
        rdMenu2 = (RadioButton) findViewById(R.id.rd_menu2);
        rdMenu3 = (RadioButton) findViewById(R.id.rd_menu3);
        rdMenu4 = (RadioButton) findViewById(R.id.rd_menu4);
        tv_readNum = (TextView) findViewById(R.id.tv_readNum);
        fl_workmeeting_more = findViewById(R.id.fl_workmeeting_more);
        ll_workmeeting_more = findViewById(R.id.ll_workmeeting_more);
    }

    @Override
    protected void setListener() {
        rgTabs.setOnCheckedChangeListener(this);
        // The activity itself is the click listener; onClick forwards taps on this view to the
        // work-meeting fragment.
        fl_workmeeting_more.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        fragment_message = new Fragment_Message();
        fragment_statistics = new Fragment_Statistics_New();
        fragment_workmeeting = new Fragment_Workmeeting();
        fragment_application = new Fragment_Application();
        fragment_mine = new Fragment_Mine();
        fragments = new Fragment[]{fragment_message, fragment_statistics, fragment_workmeeting, fragment_application,
                fragment_mine};
        // Only the first fragment is added here; the others are added lazily by switchFrament when
        // first shown.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_fragment, fragment_message)
                .show(fragment_message)
                .commit();
        lastIndex = 0;

        checkVersion();

        // Makes tab 2 the starting tab even though fragment 0 was added first.
        setShowTab(2);
    }

    @Override
    protected void initImmerse() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color).fitsSystemWindows(true)
                .flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }

    private void setShowTab(int showTab) {
        if (showTab != 0) {
            switchFrament(lastIndex, showTab);
            // Checking the button fires onCheckedChanged, but lastIndex is already 2 by then, so
            // its guard skips a second switch. Example: switchFrament(0, 2) sets lastIndex to 2,
            // and the listener then sees 2 != 2 as false.
            rdMenu2.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_workmeeting_more:
                fragment_workmeeting.onWorkmeeting();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing "homepage_index" extra reads as 0, so a plain new intent selects the first
        // tab; values outside 0..4 change nothing.
        switch (intent.getIntExtra("homepage_index", 0)) {
            case 0:
                if (lastIndex != 0) {
                    switchFrament(lastIndex, 0);
                    rdMenu0.setChecked(true);
                }
                break;
            case 1:
                if (lastIndex != 1) {
                    switchFrament(lastIndex, 1);
                    rdMenu1.setChecked(true);
                }
                break;
            case 2:
                if (lastIndex != 2) {
                    switchFrament(lastIndex, 2);
                    rdMenu2.setChecked(true);
                }
                break;
            case 3:
                if (lastIndex != 3) {
                    switchFrament(lastIndex, 3);
                    rdMenu3.setChecked(true);
                }
                break;
            case 4:
                if (lastIndex != 4) {
                    switchFrament(lastIndex, 4);
                    rdMenu4.setChecked(true);
                }
                break;
        }
    }

    /**
     * The lastIndex parameter hides the field, and the field is updated only at the end.
     */
    private void switchFrament(int lastIndex, int index) {
        if (index == 2) {
            // The work-meeting action bar is visible only on tab 2 and hidden on every other tab.
            ll_workmeeting_more.setVisibility(View.VISIBLE);
        } else {
            ll_workmeeting_more.setVisibility(View.GONE);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments[lastIndex]);
        // Adding only when not yet added keeps a fragment from being added twice; fragments
        // already added are only shown and hidden, so they keep their state.
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.fl_fragment, fragments[index]);
        }
        // commitAllowingStateLoss lets a switch from onNewIntent or a delayed callback go through
        // even after the state was saved, at the cost of losing it on restore.
        transaction.show(fragments[index]).commitAllowingStateLoss();
        this.lastIndex = index;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 按下的如果是BACK，同时没有重复
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the first down event starts the exit logic; key repeats and the up event are
            // ignored.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                exitApp();
            }
            // Every BACK event is consumed, so the default back action never finishes the
            // activity; leaving happens only through exitApp.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private long preTime = 0;

    private void exitApp() {
        // Two presses must fall within 2000 ms. Example: a press at 10000 ms with preTime 0 shows
        // the toast and sets preTime to 10000; a press at 11500 ms gives 1500, so the app exits; a
        // press at 13000 ms instead would give 3000 and show the toast again.
        if (System.currentTimeMillis() - preTime > 2000) {
            MyToast.instance().show("再按一次返回键退出");
            preTime = System.currentTimeMillis();
        } else {
            MyApplication.getInstance().exit();
            finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getCheckedRadioButtonId()) {
            case R.id.rd_menu0:
                if (lastIndex != 0) {
                    switchFrament(lastIndex, 0);
                }
                break;
            case R.id.rd_menu1:
                if (lastIndex != 1) {
                    switchFrament(lastIndex, 1);
                }
                break;
            case R.id.rd_menu2:
                if (lastIndex != 2) {
                    switchFrament(lastIndex, 2);
                }
                break;
            case R.id.rd_menu3:
                if (lastIndex != 3) {
                    switchFrament(lastIndex, 3);
                }
                break;
            case R.id.rd_menu4:
                if (lastIndex != 4) {
                    switchFrament(lastIndex, 4);
                }
                break;
        }
    }

    private void checkVersion() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        // phone_type "1" is sent with the token on each version request.
        params.put("phone_type", "1");

        new OkUtils().post("v5.Version/version", params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            // Kept as a field of the listener so the button's click handler can dismiss the dialog
            // it belongs to.
            private Dialog dialog;

            @Override
            public void onSuccess(ArrayList arrayList) {
                // Element 2 of the response list is parsed as VersionBean; an update is offered
                // only when its update field is exactly "1". A failed request reaches the empty
                // loadError and shows nothing.
                final VersionBean bean = GsonFactory.getGson().fromJson(arrayList.get(2).toString(), VersionBean.class);
                if (bean.getUpdate().equals("1")) {
                    final String url = bean.getUrl();
                    final String versionName = bean.getVersion_name();
                    String content = "";
                    if (!TextUtils.isEmpty(bean.getContent())) {
                        // The content is HTML and is turned into plain text for the dialog; empty
                        // content leaves an empty string.
                        content = String.valueOf(Html.fromHtml(bean.getContent()));
                    }
                    dialog = PopAndDialogManager.getDialogForUpdate(MyApplication.getCurrentActivity(), content, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // The permission is requested only after the user taps the dialog
                            // button, and requestEach gives one result for the single permission.
                            new RxPermissions(MainActivity.this).requestEach(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) {
                                    if (permission.granted) {
                                        download(url, versionName);
                                    } else if (permission.shouldShowRequestPermissionRationale) {
                                        MyToast.instance().show("更新失败，下载安装包缺少相关权限");
                                    }
                                }
                            });
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void loadError(String error) {

            }
        }).execute4List();
    }

    /**
     * Downloads go to the root of external storage; the file name is fileName followed by the
     * version name and ".apk".
     */
    private String filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    private String fileName = "smartADL_";

    private void download(String url, final String versionName) {
        // A malformed URL shows the failure dialog at once and no download starts.
        if (!NetUtil.isUrl(url)) {
            PopAndDialogManager.getDialogForUpdateFailed(MyApplication.getCurrentActivity()).show();
            return;
        }
        MyToast.instance().show("开始下载更新包.....");
        // getName keeps only the last path segment, so a version name "2.1" gives
        // "smartADL_2.1.apk", and any separators in the version name cannot move the file out of
        // filePath.
        new OkUtils().setOnDownLoadDataListener(new OkUtils.OnDownLoadDataListener() {
            @Override
            public void onSuccess(File file, int position) {
                MyToast.instance().show("下载更新包完成");
                MyLog.print(file.getAbsolutePath());
                installApk(file);
            }

            @Override
            public void loadError(String error) {
                PopAndDialogManager.getDialogForUpdateFailed(MyApplication.getCurrentActivity()).show();
            }
        }).download(url, filePath, new File(fileName + versionName + ".apk").getName());
    }

    /**
     * An APK is accepted only if it parses, carries at least one signature, has this app's package
     * name and has the same signature array, in the same order, as the installed app.
     */
    private boolean isSignedLikeThisApp(File apkFile) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // getPackageInfo throws this if this app's own package cannot be found; the check then
            // fails and no install is offered.
            return false;
        }
    }

    private void installApk(File apkFile) {
        // A mismatched or unreadable APK shows the failure dialog and is never passed to the
        // installer.
        if (!isSignedLikeThisApp(apkFile)) {
            PopAndDialogManager.getDialogForUpdateFailed(MyApplication.getCurrentActivity()).show();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".provider" and has to match the FileProvider
            // declared in the manifest, or getUriForFile throws.
            Uri apkUri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", apkFile);
            Intent install = new Intent();
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setAction(Intent.ACTION_VIEW);
            // Lets the installer read the content URI; without it the installer could not open the
            // file.
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type is taken from the provider, which derives it from the file extension.
            install.setDataAndType(apkUri, mContext.getContentResolver().getType(apkUri));
            try {
                startActivity(install);
            }catch (Exception e){
                e.printStackTrace();
                PopAndDialogManager.getDialogForUpdateFailed(MyApplication.getCurrentActivity()).show();
            }
        } else {
            // Before Android N a plain file URI with the package-archive MIME type is passed to
            // the installer.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }

    /**
     * Returns the local file of a finished DownloadManager download, or null when id is -1, when
     * no finished entry has that id, or when the entry has no local URI.
     */
    public static File queryDownloadedApk(Context context, long id) {
        File targetApkFile = null;
        DownloadManager downloader = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE);
        if (id != -1) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(id);
            // Filtering by STATUS_SUCCESSFUL means that downloads still running or failed give an
            // empty cursor, and so null.
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor cur = downloader.query(query);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    String uriString = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(uriString)) {
                        targetApkFile = new File(Uri.parse(uriString).getPath());
                    }
                }
                // The cursor is closed whether or not a row was found.
                cur.close();
            }
        }
        return targetApkFile;
    }
}
