/*
 * Reloads news at the current pageIndex and stops the list's loading indicator; the page index is
 * not reset here.
 */
package com.taltatia.activity;

final class NewsRefreshTask
  implements Runnable
{
  final NewsActivity activity;

  NewsRefreshTask(NewsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    this.activity.loadNews();
    NewsActivity.stopListLoading(this.activity);
  }
}
