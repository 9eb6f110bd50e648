package com.taltatia.prefs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.taltatia.download.PaperAnswerFile;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoragePathsTest {

  @Test
  public void paperFileWrittenUnderBasePathIsReadAndFoundUnderDataDir() throws Exception {
    // written as ExerciseDetailActivity does, straight into getBasePath() without mkdirs
    FileOutputStream out = new FileOutputStream(StoragePaths.getBasePath() + "p1_paperUserAllAnswerJson.xml");
    out.write("{\"PaperId\":\"p1\"}".getBytes());
    out.close();
    assertNotNull(PaperAnswerFile.readPaperAnswers("p1"));
    assertTrue(new File(StoragePaths.getDataDir() + "p1_paperUserAllAnswerJson.xml").exists());
  }
}
