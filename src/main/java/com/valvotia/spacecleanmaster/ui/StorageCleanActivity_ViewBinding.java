/*
 * Connects StorageCleanActivity's twelve bound fields to views of source by ID and sends clicks
 * from twelve other views, eleven TextViews plus previous, to its onClick. No click ID is also a
 * field ID, so none of the clickable views is held as a field. Each lookup throws when its view is
 * missing or of another type, quoting the field or method text, and stops the rest of the binding.
 * Every listener is a DebouncingOnClickListener, which ignores a click that follows another too
 * closely.
 */
package com.valvotia.spacecleanmaster.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotia.space.cleanmaster.R;

public class StorageCleanActivity_ViewBinding implements Unbinder {
  @UiThread
  public StorageCleanActivity_ViewBinding(StorageCleanActivity target, View source) {
    // Field IDs run in pairs per category, a format text and a detection text on consecutive IDs:
    // 6 and 7 for apk, 10 and 11 for app cache, 14 and 15 for thumbnails, 18 and 19 for unused big
    // files.
    target.detection_status = Utils.findRequiredViewAsType(source, R.id.TextView1, "field 'detection_status'", TextView.class);
    target.score_progress = Utils.findRequiredViewAsType(source, R.id.ImageView1, "field 'score_progress'", ImageView.class);
    target.score_txt = Utils.findRequiredViewAsType(source, R.id.TextView2, "field 'score_txt'", TextView.class);
    target.apk_file_format = Utils.findRequiredViewAsType(source, R.id.TextView6, "field 'apk_file_format'", TextView.class);
    target.apk_detection = Utils.findRequiredViewAsType(source, R.id.TextView7, "field 'apk_detection'", TextView.class);
    target.app_cache_file_format = Utils.findRequiredViewAsType(source, R.id.TextView10, "field 'app_cache_file_format'", TextView.class);
    target.app_cache_detection = Utils.findRequiredViewAsType(source, R.id.TextView11, "field 'app_cache_detection'", TextView.class);
    target.thumbnails_file_format = Utils.findRequiredViewAsType(source, R.id.TextView14, "field 'thumbnails_file_format'", TextView.class);
    target.thumbnails_detection = Utils.findRequiredViewAsType(source, R.id.TextView15, "field 'thumbnails_detection'", TextView.class);
    target.unuse_big_file_format = Utils.findRequiredViewAsType(source, R.id.TextView18, "field 'unuse_big_file_format'", TextView.class);
    target.unuse_big_detection = Utils.findRequiredViewAsType(source, R.id.TextView19, "field 'unuse_big_detection'", TextView.class);
    target.deleting_status = Utils.findRequiredViewAsType(source, R.id.TextView3, "field 'deleting_status'", TextView.class);
    View view;
    // Each listener forwards its own view, so StorageCleanActivity.onClick tells the twelve
    // targets apart by getId; TextView4 and TextView5 come before any category's texts.
    view = Utils.findRequiredView(source, R.id.TextView4, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.TextView5, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click targets 8 and 9 follow the apk pair, as 12 and 13 follow app cache and 16 and 17
    // follow thumbnails.
    view = Utils.findRequiredView(source, R.id.TextView8, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.TextView9, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.TextView12, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.TextView13, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.TextView16, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.TextView17, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // TextView20, TextView21 and TextView22 follow the big-file pair, the only group of three
    // click targets.
    view = Utils.findRequiredView(source, R.id.TextView20, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.TextView21, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.TextView22, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // previous is the shared back button that BaseActivity.onClick maps to onBackPressed.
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
