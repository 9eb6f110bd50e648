package com.taltatia.activity;

final class NewsRefreshTask
  implements Runnable
{
  final NewsActivity activity;

  NewsRefreshTask(NewsActivity paramNewsActivity)
  {
    this.activity = paramNewsActivity;
  }

  @Override
  public final void run()
  {
    this.activity.loadNews();
    NewsActivity.stopListLoading(this.activity);
  }
}
