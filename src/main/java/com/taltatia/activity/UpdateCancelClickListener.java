package com.taltatia.activity;

import android.view.View;

import com.taltatia.ui.widget.ConfirmDialog;

final class UpdateCancelClickListener
  implements View.OnClickListener
{
  final MoreActivity activity;
  final ConfirmDialog dialog;

  UpdateCancelClickListener(MoreActivity paramMoreActivity, ConfirmDialog paramConfirmDialog)
  {
    this.activity = paramMoreActivity;
    this.dialog = paramConfirmDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.dialog.cancel();
  }
}
