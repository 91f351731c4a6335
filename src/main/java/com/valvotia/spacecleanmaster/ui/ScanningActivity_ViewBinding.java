/*
 * Runs on the UI thread when ScanningActivity binds, setting each field and listener in turn; a
 * view missing from the layout or of another type throws, quoting the field or method text, and
 * stops the rest. Both listeners are DebouncingOnClickListener instances, which ignore a click
 * that follows another too closely, so a fast double tap on scan_again restarts the scan once.
 */
package com.valvotia.spacecleanmaster.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotia.space.cleanmaster.R;
import com.kongqw.radarscanviewlibrary.RadarScanView;

/**
 * Binds ScanningActivity's views by ID. scan_again is both a field and a click target; previous is
 * only a click target, answered by BaseActivity.onClick with onBackPressed.
 */
public class ScanningActivity_ViewBinding implements Unbinder {
  @UiThread
  public ScanningActivity_ViewBinding(ScanningActivity target, View source) {
    // radarScanView must be a RadarScanView in the layout, or binding stops here.
    target.radarScanView = Utils.findRequiredViewAsType(source, R.id.RadarScanView, "field 'radarScanView'", RadarScanView.class);
    target.score_progress = Utils.findRequiredViewAsType(source, R.id.ImageView2, "field 'score_progress'", ImageView.class);
    target.score_txt = Utils.findRequiredViewAsType(source, R.id.TextView1, "field 'score_txt'", TextView.class);
    target.app_icon = Utils.findRequiredViewAsType(source, R.id.ImageView1, "field 'app_icon'", ImageView.class);
    View view;
    // scan_again is looked up as a plain View, so the field must stay typed View.
    view = Utils.findRequiredView(source, R.id.TextView2, "field 'scan_again' and method 'onClick'");
    target.scan_again = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.app_txt = Utils.findRequiredViewAsType(source, R.id.TextView3, "field 'app_txt'", TextView.class);
    // recyclerView gets its layout manager and adapter in ScanningActivity.onCreate after this
    // binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.previous, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind leaves the fields and listeners in place.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
