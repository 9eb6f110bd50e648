/*
 * Applies news list responses to the news screen. Every response cancels the loading dialog and
 * finally sets hasMore so another page may be requested. For code 1 the first info list is used:
 * page 1 replaces newsItems, later pages are appended, and the adapter is refreshed. The footer is
 * then enabled unless the page count is 0 or equals pageIndex. A failure stops loading and shows
 * the empty layout if nothing is loaded.
 */
package com.taltatia.activity;

import android.view.View;

import com.taltatia.bean.NewsData;
import com.taltatia.bean.NewsJsonInfo;
import com.taltatia.bean.NewsJsonInfoList;
import com.taltatia.listener.ResultCallback;
import com.taltatia.download.GsonUtil;
import com.taltatia.download.PageUtil;
import com.taltatia.download.ToastUtils;

import java.util.ArrayList;
import java.util.List;

final class NewsResultCallback
  implements ResultCallback
{
  final NewsActivity activity;

  NewsResultCallback(NewsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onFailedResult(int code, String msg)
  {
    if (this.activity.loadingDialog != null)
      this.activity.loadingDialog.cancel();
    NewsActivity.stopListLoading(this.activity);
    // The empty layout appears only when no item has been loaded, so a failed later page keeps the
    // existing list on screen.
    if (this.activity.newsItems.size() == 0)
      this.activity.emptyLayout.setVisibility(View.VISIBLE);
    // The next load-more asks for the failed page again.
    if (code == 1 && this.activity.pageIndex > 1)
      this.activity.pageIndex -= 1;
    this.activity.hasMore = true;
  }

  @Override
  public final void onSucceedResult(int code, String result)
  {
    if (this.activity.loadingDialog != null)
      this.activity.loadingDialog.cancel();

    switch (code)
    {
    case 1:
      int listSize = 0;
      ArrayList<NewsJsonInfo> newsList = new ArrayList<NewsJsonInfo>();

      NewsData newsData = GsonUtil.fromJson(result, NewsData.class);


      List<NewsJsonInfoList> newsJsonInfoLists = newsData.Data;

      if ((newsJsonInfoLists != null) && (newsJsonInfoLists.size() > 0))
      {
          this.activity.newsInfoList = newsJsonInfoLists.get(0);
          // listSize stays 0 when InfoList is null or empty, which leads to the no-data toast and
          // leaves newsItems untouched.
          if ((this.activity.newsInfoList.InfoList != null) && (this.activity.newsInfoList.InfoList.size() > 0))
          {
              listSize = this.activity.newsInfoList.InfoList.size();
          }
          if (listSize == 0){
              ToastUtils.showToast(this.activity, "亲~没有符合条件的数据啦");
              }
              if (listSize > 0)
              {
                  // The footer is disabled here first and is re-enabled further down, depending on
                  // the page count.
                  this.activity.newsList.setFooterEnabled(false);
                  this.activity.newsList.setHeaderVisible(true);
                  this.activity.newsList.setRefreshListener(this.activity);
                  // pendingText holds the page count as text, and PageUtil.toInt converts it for
                  // the footer check below.
                  this.activity.pendingText = this.activity.newsInfoList.getPageCount();
                  newsList = this.activity.newsInfoList.getInfoList();
                  // the first page replaces the list, later pages are appended
                  if (this.activity.pageIndex == 1)
                  {
                      this.activity.newsItems = newsList;
                  }
                  else
                  {
                      for (NewsJsonInfo info: newsList)
                      {
                          // Appending keeps earlier pages; because a failed page decremented the
                          // index, the same page is fetched again rather than skipped.
                          this.activity.newsItems.add(info);
                      }
                  }
                  this.activity.emptyLayout.setVisibility(View.GONE);
              }
      }
      if ((this.activity.newsItems != null) && (this.activity.newsItems.size() > 0))
      {
          this.activity.newsAdapter.setItems(this.activity.newsItems);
          this.activity.newsAdapter.notifyDataSetChanged();
      }
      // Example: with a page count of 3, the footer stays enabled after pages 1 and 2 and is
      // turned off after page 3; a count of 0 turns it off at once.
      if ((PageUtil.toInt(this.activity.pendingText) == 0) || (this.activity.pageIndex == PageUtil.toInt(this.activity.pendingText)))
      {
          this.activity.newsList.setFooterEnabled(false);
      }
      else
      {
          this.activity.newsList.setFooterEnabled(true);
      }
      NewsActivity.stopListLoading(this.activity);
      break;

    // Code 2 only redraws the adapter with the items it already holds.
    case 2:
      this.activity.newsAdapter.notifyDataSetChanged();
      break;

    default:
      break;
    }

    this.activity.hasMore = true;
  }
}
