/*
 * Result callback for the start screen that ignores both success and failure results, so requests
 * made with it leave the screen unchanged.
 */
package com.taltatia.activity;

import com.taltatia.listener.ResultCallback;

final class StartEmptyCallback
  implements ResultCallback
{
  final StartActivity activity;

  StartEmptyCallback(StartActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onFailedResult(int code, String msg)
  {
  }

  @Override
  public final void onSucceedResult(int code, String result)
  {
  }
}
