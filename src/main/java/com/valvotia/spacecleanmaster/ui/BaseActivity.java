/*
 * Shared base activity for the app's screens. onCreate stores the context and the intent extras
 * (an empty Bundle when none were passed), sets the layout from getLayoutId unless it is 0, then
 * binds views with ButterKnife, so subclasses can use bound fields only after super.onCreate
 * returns. One LoadingDialog at a time is managed by showDialog and dismissDialog, and onRestart
 * flashes it when needRestart was set. Permission results go through EasyPermissions, and
 * reqPermissions asks for the permissions array under request code 1.
 */
package com.valvotia.spacecleanmaster.ui;

import android.Manifest.permission;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.valvotia.space.cleanmaster.R;
import com.promo.core.LoadingDialog;
import com.sefford.circularprogressdrawable.CircularProgressDrawable;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

abstract class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, View.OnClickListener {

    protected Context context;

    // 跳转到其他页面后置为 true，返回时显示加载框
    public boolean needRestart;

    protected Bundle extras;

    /**
     * Made with the activity on the main thread, so runnables posted to it run on the UI thread.
     */
    protected Handler handler = new Handler();

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Null whenever no loading dialog is open; showDialog and dismissDialog keep at most one
     * alive.
     */
    LoadingDialog progressDialog;

    protected final void dismissDialog() {
        try {
            if (progressDialog == null){
                return;
            }
            progressDialog .dismissLoading();
            // Dropping the reference makes a repeated dismissDialog return early.
            progressDialog = null;
        } catch (Exception e) {
        }
    }

    protected final void showDialog(){
        try {
            dismissDialog();
            progressDialog = new LoadingDialog(context, true);
            progressDialog.showLoading();
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Only the previous button is handled here; subclasses call super.onClick first, then
            // check their own IDs.
            switch (view.getId()) {
                case R.id.previous:
                    onBackPressed();
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }

        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }

        // Binding after setContentView lets ButterKnife find the layout's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding lets EasyPermissions call the callbacks above and rerun the
        // @AfterPermissionGranted method for the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The loading dialog shows only for screens that set needRestart before leaving. The flag
        // is cleared so it shows once per return, and the dialog closes once the screen has resumed.
        if (!needRestart ){
            return;
        }

        needRestart = false;
        showDialog();
        handler.post(this::dismissDialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
    }

    @AfterPermissionGranted(1)
    public void reqPermissions() {
        // Asks only when a permission is missing; after a grant, request code 1 reruns this
        // method, which then finds all of them held and returns.
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale), 1, permissions);
        }
    }

    /**
     * Initialised with the instance, before onStart can call reqPermissions.
     */
    protected String[] permissions = new String[]{
            permission.INTERNET,
            permission.READ_EXTERNAL_STORAGE,
            permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * The progress ring of the scan screens.
     */
    protected final CircularProgressDrawable createRingDrawable() {
        return new CircularProgressDrawable.Builder()
                .setRingWidth(getResources().getDimensionPixelSize(R.dimen.drawable_ring_size))
                .setOutlineColor(getResources().getColor(R.color.colorAccent))
                .setRingColor(getResources().getColor(R.color.colorAccent))
                .create();
    }

    abstract int getLayoutId();
}
