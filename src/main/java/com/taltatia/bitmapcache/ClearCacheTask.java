/*
 * Runnable that clears ImageLoader's shared memory caches when run, posted as a delayed idle
 * clear.
 */
package com.taltatia.bitmapcache;

final class ClearCacheTask implements Runnable {
	final ImageLoader loader;

	ClearCacheTask(ImageLoader loader) {
		this.loader = loader;
	}

	public final void run() {
		ImageLoader imageLoader = loader;
		loader.clearCaches();
	}

}
