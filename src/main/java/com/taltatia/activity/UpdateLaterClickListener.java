package com.taltatia.activity;

import android.view.View;

import com.taltatia.ui.widget.ConfirmDialog;

final class UpdateLaterClickListener
  implements View.OnClickListener
{
  final MoreActivity activity;
  final ConfirmDialog dialog;

  UpdateLaterClickListener(MoreActivity paramMoreActivity, ConfirmDialog paramConfirmDialog)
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
