package com.taltatia.activity;

import com.taltatia.listener.ResultCallback;

final class StartEmptyCallback
  implements ResultCallback
{
  final StartActivity activity;

  StartEmptyCallback(StartActivity paramStartActivity)
  {
    this.activity = paramStartActivity;
  }

  @Override
  public final void onFailedResult(int paramInt, String paramString)
  {
  }

  @Override
  public final void onSucceedResult(int paramInt, String paramString)
  {
  }
}
