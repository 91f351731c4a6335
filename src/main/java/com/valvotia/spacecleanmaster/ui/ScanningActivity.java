/*
 * Screen that walks the installed-app list one entry per step under a radar animation and lists
 * the apps it keeps. startScan resets the views and adapter, loads items from
 * CleanUtils.getAppList and posts scanStepRunnable on the shared handler, which shows one app
 * every 100 ms and adds it to the adapter unless it is a system app or the ignored package. When
 * items runs out, finishScan stops the radar and shows kept over total as ring progress and text.
 * Tapping TextView2 starts the cycle again, and onDestroy removes the pending step.
 */
package com.valvotia.spacecleanmaster.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvotia.space.cleanmaster.R;
import com.valvotia.spacecleanmaster.StringConstants;
import com.kongqw.radarscanviewlibrary.RadarScanView;
import com.sefford.circularprogressdrawable.CircularProgressDrawable;

import java.util.List;

import unnamed.AppInfo;
import unnamed.AppListAdapter;
import unnamed.CleanUtils;

public class ScanningActivity extends BaseActivity {

    @BindView(R.id.RadarScanView)
    RadarScanView radarScanView;
    @BindView(R.id.ImageView2)
    ImageView score_progress;
    @BindView(R.id.TextView1)
    TextView score_txt;

    @BindView(R.id.ImageView1)
    ImageView app_icon;
    @BindView(R.id.TextView2)
    View scan_again;
    @BindView(R.id.TextView3)
    TextView app_txt;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    CircularProgressDrawable progressDrawable;

    AppListAdapter adapter;

    /**
     * 每 100 毫秒取出一个应用显示，列表取完后结束扫描
     */
    Runnable scanStepRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // A null or empty list ends the scan, also on the first step when getAppList found
                // nothing.
                if (items == null || items.isEmpty()) {
                    finishScan();
                    return;
                }
                // items shrinks by one per step, so a list of 30 apps finishes on the 31st run.
                AppInfo appInfo = items.remove(0);

                app_icon.setImageDrawable(appInfo.getIcon());
                app_txt.setText(getString(R.string.app_name_version, appInfo.getName(), appInfo.getDescription()));
                if (!appInfo.isSystemApp() && !StringConstants.IGNORED_PACKAGE.equals(appInfo.getPackageName())) {
                    adapter.addItem(appInfo);
                    // The new row is the last, at position count − 1.
                    adapter.notifyItemAdded(adapter.getDataCount() - 1);
                }
                handler.postDelayed(this, 100);
            } catch (Exception e) {

            }
        }
    };

    /**
     * 结束 扫描进行UI更新
     */
    private final void finishScan() {
        try {
            radarScanView.stopScan();
            radarScanView.setVisibility(View.GONE);

            app_icon.setImageBitmap(null);
            app_icon.setVisibility(View.GONE);

            score_progress.setVisibility(View.VISIBLE);
            score_txt.setVisibility(View.VISIBLE);

            scan_again.setVisibility(View.VISIBLE);
            app_txt.setVisibility(View.GONE);

            // 12 kept of 40 fills the ring to 0.3; with total 0 the float division is 0/0, which
            // gives NaN.
            CleanUtils.setDrawableProgress(progressDrawable, (float) adapter.getDataCount() / total);

            score_txt.setText(getString(R.string.apps_kept, adapter.getDataCount(), total));
            // This is the same view as the app_txt field. It is shown only when no app was kept.
            findViewById(R.id.TextView3).setVisibility(adapter.getDataCount() > 0 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * Size of the list when the scan began, kept because items shrinks as steps consume it.
     */
    int total;
    List<AppInfo> items;

    /**
     * 开始 扫描 UI更新
     */
    private final void startScan() {
        try {
            radarScanView.setVisibility(View.VISIBLE);

            app_icon.setImageBitmap(null);
            app_icon.setVisibility(View.VISIBLE);

            score_progress.setVisibility(View.GONE);
            score_txt.setVisibility(View.GONE);

            scan_again.setVisibility(View.INVISIBLE);
            app_txt.setVisibility(View.VISIBLE);

            radarScanView.startScan();

            adapter.clearItems();
            // Removing a queued step from an earlier run keeps two loops from consuming the new
            // list.
            handler.removeCallbacks(scanStepRunnable);
            adapter.refresh();

            if (items != null) {
                items.clear();
                items = null;
            }


            items = CleanUtils.getAppList(context);
            // total is set only here, so it stays fixed for the whole run.
            total = items == null ? 0 : items.size();
            handler.post(scanStepRunnable);
        } catch (Exception e) {
        }
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_scanning;
    }

    @Override
    @OnClick({R.id.previous, R.id.TextView2})
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.TextView2) {
            startScan();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, once ButterKnife has bound score_progress.
        progressDrawable = createRingDrawable();
        score_progress.setImageDrawable(progressDrawable);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter = new AppListAdapter(context));
        // The scan starts straight away; tapping scan_again later restarts it.
        startScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops queued steps from touching views after the screen is gone.
        handler.removeCallbacks(scanStepRunnable);
        radarScanView.stopScan();
    }
}
