/*
 * Connects StarMineFragment to its inflated view tree and later disconnects it. The constructor
 * assigns the three view fields and gives each of the five tappable views a debouncing listener
 * that forwards to target.click. Those five views are kept in fields so unbind can remove their
 * listeners. unbind can run only once; a second call throws IllegalStateException because target
 * is already null.
 */
package com.valdavel.starcard.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdavel.starcard.R;

public class StarMineFragment_ViewBinding implements Unbinder {
  private StarMineFragment target;

  private View viewAbout;

  private View viewPrivate;

  private View viewClearCache;

  private View viewOutLogin;

  private View viewService;

  @UiThread
  public StarMineFragment_ViewBinding(final StarMineFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or the view has a
    // different type.
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.mTvPersonPhone = Utils.findRequiredViewAsType(source, R.id.tv_person_phone, "field 'mTvPersonPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'click'");
    viewAbout = view;
    // The debouncing listener ignores a rapid repeated click, so a quick double tap triggers click
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_private, "method 'click'");
    viewPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'click'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_outlogin, "method 'click'");
    viewOutLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'click'");
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StarMineFragment target = this.target;
    // Reading target into a local variable and then nulling the field makes this guard reject any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCacheSize = null;
    target.progress = null;
    target.mTvPersonPhone = null;

    // Removing each listener drops the views' indirect reference to the fragment, because every
    // anonymous listener captured target.
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewPrivate.setOnClickListener(null);
    viewPrivate = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewOutLogin.setOnClickListener(null);
    viewOutLogin = null;
    viewService.setOnClickListener(null);
    viewService = null;
  }
}
