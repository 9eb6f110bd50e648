/*
 * Click listener for an update dialog button that only cancels the dialog; the stored activity is
 * not used by the click.
 */
package com.taltatia.activity;

import android.view.View;

import com.taltatia.ui.widget.ConfirmDialog;

final class UpdateCancelClickListener
  implements View.OnClickListener
{
  final MoreActivity activity;
  final ConfirmDialog dialog;

  UpdateCancelClickListener(MoreActivity activity, ConfirmDialog dialog)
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
