/*
 * Reports free space, in whole megabytes, on the file system holding
 * ExternalStoragePaths.externalDir. The figure is computed only when external storage is mounted
 * and a probe file can be created in that directory. Otherwise, or if StatFs fails, it returns 0,
 * so 0 covers both a full disk and unusable storage.
 */
package com.taltatia.download;

import android.os.Environment;
import android.os.StatFs;

import com.taltatia.prefs.ExternalStoragePaths;

import java.io.File;
import java.io.IOException;

/**
 * 设备存储空间大小
 */

public class StorageUtil {
    private static final String TAG = StorageUtil.class.getSimpleName();

    /**
     * Example: 4096-byte blocks with 262144 available give 1073741824 bytes, which divides down to
     * 1024 MB. Division truncates, so 1.9 MB free reports as 1.
     */
    public static int getFreeSpaceMb() {
        int freeSpaceMb = 0;
        String state = Environment.getExternalStorageState();
        if (state.equalsIgnoreCase(Environment.MEDIA_MOUNTED) && isExternalWritable()) {
            StatFs statFs2 = new StatFs(ExternalStoragePaths.externalDir);
            try {
                // Casting to long before the multiply keeps large block counts from overflowing
                // int.
                long availableSpaceInBytes = (long) statFs2.getBlockSize() * statFs2.getAvailableBlocks();
                freeSpaceMb = (int) (availableSpaceInBytes / 1024 / 1024);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return freeSpaceMb;
    }

    // Writability is confirmed by creating and removing a probe file
    private static boolean isExternalWritable() {
        boolean result = false;
        File directoryName = new File(ExternalStoragePaths.externalDir);
        // The directory is created if missing. If that fails, the check logs and reports not
        // writable.
        if (!directoryName.isDirectory() && !directoryName.mkdirs()) {
            Logger.error(TAG, "checkFsWritable directoryName 000  ");
        } else {
            File tmpFile = new File(ExternalStoragePaths.externalDir, ".probe");
            try {
                // A leftover probe is removed first because createNewFile returns false when the
                // file already exists.
                if (tmpFile.exists()) {
                    tmpFile.delete();
                }
                if (tmpFile.createNewFile()) {
                    tmpFile.delete();
                    result = true;
                }
            } catch (IOException err) {
            }
        }
        return result;
    }
}
