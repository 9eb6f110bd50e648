/*
 * Placeholder drawable set as an ImageView tag. It shows the default bitmap and weakly holds the
 * worker task loading into that view, so ImageLoader can find and cancel it.
 */
package com.taltatia.bitmapcache;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

final class RecyclingDrawable extends BitmapDrawable {
	final ImageLoader loader;
	private final WeakReference<BitmapWorkerTask> taskRef;

	public RecyclingDrawable(ImageLoader loader,
			BitmapWorkerTask bitmapWorkerTask, Context context) {
		super(context.getResources(), ImageLoader.getDefaultBitmap(context,
				"default_bitmap_cache"));
		this.loader = loader;
		taskRef = new WeakReference<BitmapWorkerTask>(bitmapWorkerTask);
	}

	public final BitmapWorkerTask getTask() {
		// Returns null once the task has been garbage collected.
		return (BitmapWorkerTask) this.taskRef.get();
	}
}
