package com.valdavel.paylibrary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.paylibrary.R;

/**
 * Binds the three views of an installment row. A missing id throws at bind time.
 */
public class QdFenqiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QdFenqiAdapter.ViewHolder target;

  @UiThread
  public QdFenqiAdapter$ViewHolder_ViewBinding(QdFenqiAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rlFenQi = Utils.findRequiredView(source, R.id.rl_fenqi, "field 'rlFenQi'");
    target.tvFenqiContent = Utils.findRequiredViewAsType(source, R.id.tv_fenqi_content, "field 'tvFenqiContent'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a repeated unbind() throws instead of nulling again.
    QdFenqiAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFenQi = null;
    target.tvFenqiContent = null;
    target.ivSelect = null;
  }
}
