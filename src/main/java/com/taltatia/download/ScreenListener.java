/*
 * Callbacks for screen-on, screen-off and user-present events.
 */
package com.taltatia.download;

public abstract interface ScreenListener
{
  public abstract void onScreenOn();

  public abstract void onScreenOff();

  public abstract void onUserPresent();
}
