package com.taltatia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class StartActivity$StartReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(final Context pContext, Intent pIntent) {
    // Type and id are stored before the flag is set, so the delayed jump sees both once it reads
    // the flag as 1.
    StartActivity.type = pIntent.getStringExtra("Type");
    StartActivity.relationId = pIntent.getStringExtra("RelationId");
    StartActivity.markDetailReceived();
    Log.w("StartActivity", "\u6536\u5230\u8be6\u60c5\u5e7f\u64ad..." + StartActivity.receivedFlag);
  }
}
