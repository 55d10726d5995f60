/*
 * Tests the static helpers in Functions: size formatting, random passwords, video detection by
 * extension, small arithmetic, and a file written to external storage.
 */
package com.zennora.password.show.save.password.analyzer2021.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FunctionsTest {

    @Test
    public void fileSizesAreShownInKbMbOrGb() {
        // 512*1024+1000 is 525288 bytes, and 525288/1024 = 512.9765625, so a size under a megabyte
        // shows in KB rounded to two decimals.
        assertEquals("512.98 KB", Functions.getFileSizeIntoProperString(512 * 1024 + 1000));
        // 1572864 is 1.5 × 1024 × 1024, and the expected text drops the trailing zero.
        assertEquals("1.5 MB", Functions.getFileSizeIntoProperString(1572864));
        // 5 × 512 × 1024 × 1024 = 2684354560, which is past int range, so the 5L literal is
        // needed.
        assertEquals("2.5 GB", Functions.getFileSizeIntoProperString(5L * 512 * 1024 * 1024));
    }

    @Test
    public void aRandomPasswordHasTheLengthAndIsTakenFromTheAlphabet() {
        // Repeated 50 times because a single draw could pass by chance.
        for (int i = 0; i < 50; i++) {
            String password = Functions.getRandomPassword(6, "ab");
            assertTrue(password, password.matches("[ab]{6}"));
        }
    }

    @Test
    public void videoExtensionsAreKnownCaseSensitively() {
        assertTrue(Functions.isVideo("/sdcard/clip.mp4"));
        assertTrue(Functions.isVideo("clip.MOV"));
        // MOV in capitals counts as video but MP4 in capitals does not, so each extension is
        // matched as an exact string.
        assertFalse(Functions.isVideo("clip.MP4"));
        assertFalse(Functions.isVideo("notes.txt"));
        assertFalse(Functions.isVideo("no-extension"));
    }

    @Test
    public void arithmeticHelpers() {
        assertEquals(120, Functions.factorial(5));
        assertEquals(1, Functions.factorial(1));
        assertEquals(24, Functions.multiply(2, 3, 4));
        assertEquals(5, Functions.getNumberOfCharactersInString("hello"));
    }

    @Test
    public void theTestFileIsWrittenAtTheRootOfExternalStorage() {
        File file = Functions.getOneMBFile();

        assertEquals(new File(Environment.getExternalStorageDirectory(), "test.tst"), file);
        // The file must be exactly 1 MiB long.
        assertEquals(1024 * 1024, file.length());
    }
}
