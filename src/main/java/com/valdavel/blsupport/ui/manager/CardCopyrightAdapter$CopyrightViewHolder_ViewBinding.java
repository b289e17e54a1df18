/*
 * Binds a privilege grid cell's root layout, circular icon and title into the holder, and on
 * unbind releases them so the holder no longer points at the views. The binding keeps only the
 * holder reference and can unbind once.
 */
package com.valdavel.blsupport.ui.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.blsupport.R;
import com.valdavel.framework.widgets.CircleImageView;

public class CardCopyrightAdapter$CopyrightViewHolder_ViewBinding implements Unbinder {
  private CardCopyrightAdapter.CopyrightViewHolder target;

  @UiThread
  public CardCopyrightAdapter$CopyrightViewHolder_ViewBinding(
      CardCopyrightAdapter.CopyrightViewHolder target, View source) {
    this.target = target;

    // The root is looked up as a LinearLayout; the adapter resizes it on every bind, so this
    // lookup must succeed or construction fails.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.ll_copyright_root, "field 'mRoot'", LinearLayout.class);
    target.mIvPrilegeIcon = Utils.findRequiredViewAsType(source, R.id.iv_prilege_icon, "field 'mIvPrilegeIcon'", CircleImageView.class);
    target.mTvPrilegeTitle = Utils.findRequiredViewAsType(source, R.id.tv_prilege_title, "field 'mTvPrilegeTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardCopyrightAdapter.CopyrightViewHolder target = this.target;
    // A repeated unbind throws instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mIvPrilegeIcon = null;
    target.mTvPrilegeTitle = null;
  }
}
