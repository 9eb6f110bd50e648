/*
 * Deletes the file named fileName plus ".pcm" from the video directory under external storage, if
 * it is there, and logs whether the delete succeeded.
 */
package com.taltatia.download;

import android.os.Environment;
import android.util.Log;

import com.taltatia.prefs.StoragePaths;

import java.io.File;

/**
 * 删除音频文件
 */
public final class PcmFileUtil {

    public static void deleteAudioFile(String fileName) {
        String filePath = new File(Environment.getExternalStorageDirectory().getPath() + "/" + StoragePaths.getVideoDirName()).getPath() + "/" + fileName + ".pcm";
        File file = new File(filePath);
        if (file.exists()) {
            boolean s = file.delete();
            Log.i("delete", s + "");
        }
    }
}
