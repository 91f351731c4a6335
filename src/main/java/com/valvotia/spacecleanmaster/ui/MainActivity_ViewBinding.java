/*
 * Binds MainActivity's fields to the views of source by ID and routes clicks on TextView3,
 * TextView4 and TextView5 to MainActivity.onClick. Each required lookup throws when its ID is
 * missing or the view has another type, quoting the field or method text.
 * DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
 * starts one clean or opens one screen.
 */
package com.valvotia.spacecleanmaster.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.glomadrian.dashedcircularprogress.DashedCircularProgress;
import com.valvotia.space.cleanmaster.R;

public class MainActivity_ViewBinding implements Unbinder {
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // Field types must match the layout's views, or binding stops at this line.
    target.dashedCircularProgress = Utils.findRequiredViewAsType(source, R.id.dashedCircularProgress, "field 'dashedCircularProgress'", DashedCircularProgress.class);
    target.score_format = Utils.findRequiredViewAsType(source, R.id.TextView1, "field 'score_format'", TextView.class);
    target.menu_battery = Utils.findRequiredViewAsType(source, R.id.TextView6, "field 'menu_battery'", TextView.class);
    target.menu_battery_temp = Utils.findRequiredViewAsType(source, R.id.TextView7, "field 'menu_battery_temp'", TextView.class);
    target.menu_memory = Utils.findRequiredViewAsType(source, R.id.TextView9, "field 'menu_memory'", TextView.class);
    target.menu_space = Utils.findRequiredViewAsType(source, R.id.TextView8, "field 'menu_space'", TextView.class);
    target.del_status = Utils.findRequiredViewAsType(source, R.id.TextView2, "field 'del_status'", TextView.class);
    // R.id.previous gets no listener on this screen, so BaseActivity's back button handling is not
    // reached from here.
    View view;
    view = Utils.findRequiredView(source, R.id.TextView3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
  }

  /**
   * unbind leaves the fields and listeners in place.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
