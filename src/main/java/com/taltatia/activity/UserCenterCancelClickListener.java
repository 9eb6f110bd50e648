package com.taltatia.activity;

import android.view.View;

import com.taltatia.ui.widget.ConfirmDialog;

final class UserCenterCancelClickListener
  implements View.OnClickListener
{
  final UserCenterActivity activity;
  final ConfirmDialog dialog;

  UserCenterCancelClickListener(UserCenterActivity paramUserCenterActivity, ConfirmDialog paramConfirmDialog)
  {
    this.activity = paramUserCenterActivity;
    this.dialog = paramConfirmDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.dialog.cancel();
  }
}
