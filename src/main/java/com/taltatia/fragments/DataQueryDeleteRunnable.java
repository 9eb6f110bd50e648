/*
 * Runnable that builds a new DataQueryBoxDao on the fragment's static activity and calls
 * deleteUndownload on it each time it runs.
 */
package com.taltatia.fragments;

import com.taltatia.bean.DataQueryBoxDao;

final class DataQueryDeleteRunnable implements Runnable {
    final DataQueryFragment fragment;

    DataQueryDeleteRunnable(DataQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DataQueryBoxDao dataQueryBoxDao = new DataQueryBoxDao(DataQueryFragment.activity);
        dataQueryBoxDao.deleteUndownload();
    }
}
