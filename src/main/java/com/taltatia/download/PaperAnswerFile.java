/*
 * Reads and writes JSON kept in plain files. One reader loads a paper's saved answers file from
 * the storage base path and parses it into PaperJsonInfo. The other two methods write a string to
 * a file and read a file back as a string. Failures are printed and give null or no write instead
 * of an exception.
 */
package com.taltatia.download;

import android.text.TextUtils;

import com.taltatia.bean.PaperJsonInfo;
import com.taltatia.prefs.StoragePaths;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class PaperAnswerFile {

    public static PaperJsonInfo readPaperAnswers(String curPaperId) {

        // No separator is inserted, so the id follows directly after whatever getBasePath returns.
        // Despite the .xml suffix, the content is parsed as JSON.
        String filePath = StoragePaths.getBasePath()+curPaperId+"_paperUserAllAnswerJson.xml";
        try {
            File file = new File(filePath);
            if (file.exists()) {
                StringBuilder sb = new StringBuilder();
                FileInputStream fis = new FileInputStream(file);
                try {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // Bytes are read in 10 KB chunks, and the whole file is kept in memory before
                    // decoding.
                    byte[] buf = new byte[1024*10];
                    int len = -1;
                    while ((len = fis.read(buf)) != -1) {
                        bos.write(buf, 0, len);
                    }
                    // Decoding uses the platform default charset, which matches the plain getBytes
                    // encoding in writeTextFile.
                    sb.append(bos.toString());
                } finally {
                    fis.close();
                }
                return new Gson().fromJson(sb.toString(),PaperJsonInfo.class);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Null or empty json writes nothing. The directory is created if missing, and the file path is
     * dirPath and fileName joined with no separator. An existing file is replaced, not appended
     * to.
     */
    public static void writeTextFile(String json, String dirPath, String fileName) {

        if(!TextUtils.isEmpty(json)){
            try{
                File fileDir = new File(dirPath);
                if(!fileDir.exists()){
                    fileDir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(dirPath+ fileName);
                try {
                    fos.write(json.getBytes());
                } finally {
                    fos.close();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the file does not exist. Otherwise it returns the file's text, so an
     * existing empty file gives "". The builder is created only after the file opens, and that is
     * what separates null from empty text.
     */
    public static String readTextFile(String filePath){

        String json = null;
        StringBuilder sb = null;
        File file = new File(filePath);
        try {
            if(file.exists()){
                FileInputStream fis = new FileInputStream(file);
                try {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024*10];
                    int len = -1;
                    sb = new StringBuilder();
                    while ((len = fis.read(buf)) != -1) {
                        bos.write(buf, 0, len);
                    }
                    sb.append(bos.toString());
                } finally {
                    fis.close();
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        if(sb != null){
            json = sb.toString();
        }
        return json;
    }
}
