/*
 * Starts the system camera to capture an avatar photo when a dialog option is clicked, then
 * dismisses that dialog. When external storage is available, the photo is written to a fixed file
 * in the storage root; otherwise the camera app returns only its own result data.
 */
package com.taltatia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.taltatia.ui.widget.ConfirmDialog;
import com.taltatia.download.StorageState;

import java.io.File;

final class AvatarCameraClickListener
  implements View.OnClickListener
{
  final UserCenterActivity activity;
  final ConfirmDialog dialog;

  AvatarCameraClickListener(UserCenterActivity activity, ConfirmDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // write the photo to external storage only when it is available
    if (StorageState.isSdCardAvailable())
    {
      File mFile = new File(Environment.getExternalStorageDirectory(), "faceImage.jpg");
      intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFile));
    }
    // Request code 3 tags this capture when its result comes back to the activity's
    // onActivityResult.
    activity.startActivityForResult(intent, 3);
    dialog.cancel();
  }
}
