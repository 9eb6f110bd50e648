/*
 * Click listener for the user center's confirm dialog that cancels it and does nothing else; the
 * activity reference is held but not used here.
 */
package com.taltatia.activity;

import android.view.View;

import com.taltatia.ui.widget.ConfirmDialog;

final class UserCenterCancelClickListener
  implements View.OnClickListener
{
  final UserCenterActivity activity;
  final ConfirmDialog dialog;

  UserCenterCancelClickListener(UserCenterActivity activity, ConfirmDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view)
  {
    this.dialog.cancel();
  }
}
