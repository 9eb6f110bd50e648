/*
 * Checks that paper answer files are found by paper id whether written by hand or through
 * PaperAnswerFile, and that multi-byte text survives reading. The first test writes a file
 * straight into the base path and reads it through readPaperAnswers, then expects the same name
 * under the data directory. The second writes 4000 three-byte characters and expects both the
 * parsed name and the raw text back unchanged.
 */
package com.taltatia.prefs;

import static org.junit.Assert.assertEquals;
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
    // The same name must also exist under getDataDir(), tying the base path and the data directory
    // together.
    assertTrue(new File(StoragePaths.getDataDir() + "p1_paperUserAllAnswerJson.xml").exists());
  }

  @Test
  public void paperFileOver10KbOfChineseIsReadBackWhole() throws Exception {
    StringBuilder name = new StringBuilder();
    // 4000 characters of 3 bytes make 12000 bytes of UTF-8, more than one 10240-byte read; as
    // 10240 is not a multiple of 3, the read splits a character.
    for (int i = 0; i < 4000; i++) {
      name.append("题"); // 3 bytes each: a 10 KB read ends inside one
    }
    String json = "{\"PaperName\":\"" + name + "\"}";
    PaperAnswerFile.writeTextFile(json, StoragePaths.getBasePath(), "p2_paperUserAllAnswerJson.xml");
    assertEquals(name.toString(), PaperAnswerFile.readPaperAnswers("p2").getPaperName());
    // The raw text must match too, not only the parsed field.
    assertEquals(json, PaperAnswerFile.readTextFile(StoragePaths.getBasePath() + "p2_paperUserAllAnswerJson.xml"));
  }
}
