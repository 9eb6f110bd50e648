/*
 * Loads bitmaps into ImageViews through a three-level lookup: a small strong LRU map, then a
 * soft-reference map fed by LRU evictions, then two disk directories. A miss at every level is
 * handed to a BitmapWorkerTask. Both memory maps are static, so every ImageLoader instance shares
 * them. The view's tag carries a RecyclingDrawable pointing at its pending task, which lets a
 * later display call for the same view skip a duplicate load or cancel a stale one. Each display
 * call also reschedules a clear of both maps ten seconds later.
 */
package com.taltatia.bitmapcache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.taltatia.download.ScreenMetrics;
import com.taltatia.download.AppUtils;
import com.taltatia.download.Logger;
import com.taltatia.prefs.ExternalStoragePaths;
import com.taltatia.R;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class ImageLoader {
	static final String TAG = ImageLoader.class.getSimpleName();
	/**
	 * Receives entries evicted from lruCache; the collector can clear its values at any time.
	 */
	public static final HashMap<String, SoftReference<Bitmap>> softCache;
	public static final HashMap<String, Bitmap> lruCache;
	ImageView.ScaleType scaleType;
	private Context context;
	private int state = 1;
	private ExecutorService executor = null;
	private boolean enabled = true;
	ScreenMetrics screenMetrics = null;
	private final Handler handler;
	private final Runnable clearTask;
	private DiskBitmapCache diskCache = DiskBitmapCache.getInstance();

	static {
		lruCache = new LruBitmapMap();
		softCache = new SoftReferenceMap();
	}

	public ImageLoader(Context context) {
		handler = new Handler();
		clearTask = new ClearCacheTask(this);
		this.context = context;
		screenMetrics = AppUtils.getScreenMetrics(context);
		executor = Executors.newFixedThreadPool(5);
	}

	static Bitmap getDefaultBitmap(Context context, String key) {
		Bitmap bitmap = lruCache.get(key);
		if (null == bitmap) {
			try {
				// default placeholder drawable
				bitmap = BitmapFactory.decodeResource(
						context.getResources(), R.drawable.ic_launcher);
				// Cached under the caller's key so later calls reuse it, though the two-entry LRU
				// may demote it quickly.
				lruCache.put(key, bitmap);
			} catch (OutOfMemoryError e) {
				Logger.error(TAG, "getBitmapByResId()", e);
				// On out of memory, bitmap stays null and the method returns null.
				System.gc();
			}
		}
		return bitmap;

	}

	private Bitmap loadFromDisk(String key) {
		// The zsgl directory is tried before the favourite directory, and a hit is promoted into
		// the LRU map.
		Bitmap cacheBitmap = diskCache.getBitmap(key, ExternalStoragePaths.zsglDir);
		if (cacheBitmap == null) {
			cacheBitmap = diskCache.getBitmap(key, ExternalStoragePaths.favouriteDir);
		}
		if (null != cacheBitmap) {
			// Locked because lruCache is access-ordered, and a put can push its eldest entry into
			// softCache.
			synchronized (lruCache) {
				lruCache.put(key, cacheBitmap);
				Log.d(TAG, "");
			}
		}
		return cacheBitmap;
	}

	public static void clearCaches() {
		lruCache.clear();
		softCache.clear();
	}

	private static boolean shouldLoad(String url, ImageView imageView) {
		BitmapWorkerTask bitmapWorkerTask = getTask(imageView);
		if (bitmapWorkerTask != null) {
			String url0 = bitmapWorkerTask.url;
			// If the same url is already pending, this returns false so no second task starts; a
			// different or null url cancels the old task.
			if ((url0 == null) || (!url0.equals(url))) {
				bitmapWorkerTask.cancel(true);
			} else {
				return false;
			}
		}

		return true;
	}

	private static Bitmap getFromMemory(String key) {
		Bitmap bitmap = null;
		// A null or empty key returns null without touching either map.
		if (key != null && key.length() != 0) {
			// first use lru cache
			synchronized (lruCache) {
				bitmap = lruCache.get(key);
				if (bitmap != null) {
					lruCache.remove(key);
					lruCache.put(key, bitmap);
					return bitmap;
				}
			}
			// second use soft cache
			SoftReference<Bitmap> bitmapReference = softCache.get(key);
			if (bitmapReference != null) {
				bitmap = bitmapReference.get();
				if (bitmap != null) {
					return bitmap;
				} else {
					// A collected reference is dropped so the map keeps no dead entries.
					softCache.remove(key);
				}
			}
		}
		return bitmap;
	}

	static BitmapWorkerTask getTask(ImageView imageView) {
		if (imageView != null) {
			Object drawable = imageView.getTag();
			if ((drawable != null) && ((drawable instanceof RecyclingDrawable))) {
				return ((RecyclingDrawable) drawable).getTask();
			}
		}
		return null;
	}

	public final void display(String url, ImageView imageView,
			ImageView.ScaleType scaleType) {
		this.scaleType = scaleType;
		state = 0;
		// Removing and then reposting means the caches clear ten seconds after the latest display
		// call, not the first.
		handler.removeCallbacks(clearTask);
		handler.postDelayed(clearTask, 10000L);

		Bitmap bitmap = getFromMemory(url);
		if (bitmap == null) {
			bitmap = loadFromDisk(url);
		}
		if (bitmap != null) {
			if (imageView != null) {
				// The return value is ignored; this only cancels a pending task for a different
				// url, and the view drops its tag so a later load of that url starts anew.
				shouldLoad(url, imageView);
				imageView.setTag(null);
			}
			if ((scaleType != null) && (imageView != null)) {
				imageView.setScaleType(scaleType);
			}
			if (imageView != null) {
				imageView.setImageBitmap(bitmap);
			}
		} else {
			// A null url with a non-null view skips loading and shows the default bitmap below.
			if ((url != null) || (imageView == null)) {
				try {
					if ((imageView == null) || (shouldLoad(url, imageView))) {
						BitmapWorkerTask bitmapWorkerTask = new BitmapWorkerTask(
								this, imageView);
						if (imageView != null) imageView.setTag(new RecyclingDrawable(this,
								bitmapWorkerTask, context));
						bitmapWorkerTask.execute(new String[] { url, null });
					}
				} catch (RejectedExecutionException e) {
					Log.w(TAG, "localRejectedExecutionException");

				}
				return;
			}
			// With a null url, any pending task on the view is cancelled, since its url cannot
			// equal null.
			shouldLoad(url, imageView);
			imageView.setTag(null);
			try {
				imageView.setImageBitmap(getDefaultBitmap(context,
						"default_bitmap_cache"));
			} catch (RejectedExecutionException ex) {
				Log.w(TAG, "localRejectedExecutionException");
			}

		}
	}

}
