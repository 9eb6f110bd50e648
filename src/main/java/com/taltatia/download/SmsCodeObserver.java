/*
 * Watches the SMS inbox. On each change it reads the newest unread message and, if the message
 * contains a fixed sender-name marker, puts a code taken from that message into the given input.
 * It needs a live activity for managedQuery and permission to read SMS.
 */
package com.taltatia.download;

import android.app.Activity;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SmsCodeObserver extends ContentObserver
{
  private Cursor cursor = null;
  private Activity activity = null;
  private EditText codeInput = null;

  public SmsCodeObserver(Activity activity, EditText codeInput, Handler handler)
  {
    super(handler);
    this.activity = activity;
    this.codeInput = codeInput;
  }

  public final void onChange(boolean selfChange)
  {
    super.onChange(selfChange);
    // Queries unread inbox messages, newest first, so the single moveToNext call lands on the
    // latest one.
    this.cursor = this.activity.managedQuery(Uri.parse("content://sms/inbox"), new String[] { "_id", "address", "read", "body" }, "read=?", new String[] { "0" }, "_id desc");
    if ((this.cursor != null) && (this.cursor.getCount() > 0))
    {
      ContentValues values = new ContentValues();
      values.put("read", "1");
      this.cursor.moveToNext();
      String str = this.cursor.getString(this.cursor.getColumnIndex("body"));
      // only messages signed with the sender's name carry the code
      if ((!TextUtils.isEmpty(str)) && (str.contains("示例科技")))
        this.codeInput.setText(extractCode(str));
    }
    // Cursors from managedQuery are managed by the activity. This code closes the cursor itself
    // only on versions before Ice Cream Sandwich.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
      this.cursor.close();
  }

  // returns the last standalone six-character alphanumeric token
  private static String extractCode(String smsBody)
  {
    // Matches six lowercase letters or digits with no such character on either side. For example,
    // "code ab12cd for login" gives "ab12cd". Uppercase letters are not matched, and if nothing
    // matches the result is empty.
    Matcher matcher = Pattern.compile("(?<![a-z0-9])([a-z0-9]{6})(?![a-z0-9])").matcher(smsBody);
    String str = "";
    while (matcher.find())
    {
      System.out.print(matcher.group());
      str = matcher.group();
    }
    return str;
  }
}
