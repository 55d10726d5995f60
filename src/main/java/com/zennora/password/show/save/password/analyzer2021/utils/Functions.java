/*
 * Stateless static helpers: byte-count formatting, writing a one-megabyte filler file to external
 * storage, random passwords from a given alphabet, video extension checks and small integer
 * arithmetic.
 */
package com.zennora.password.show.save.password.analyzer2021.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.Random;

public class Functions {


    public static String getFileSizeIntoProperString(long fileSize) {
        // Units step by 1024: 1572864 bytes gives kb 1536, which passes the MB test and prints
        // "1.5 MB". The ".##" pattern keeps at most two decimals and drops a leading zero, so 512
        // bytes prints ".5 KB".
        float kb = fileSize / 1024f;
        DecimalFormat df = new DecimalFormat(".##");
        if (kb >= (1024 * 1024)) {
            return df.format(kb / (1024 * 1024)) + " GB";
        } else if (kb >= 1024) {
            return df.format(kb / 1024) + " MB";
        } else {
            return df.format(kb) + " KB";
        }
    }


    public static File getOneMBFile() {
        File file = null;
        try {

            file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "test.tst");
            file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream);
            // Writes 75-character chunks until 1048576 characters are written. At i = 1048575 only
            // one character remains, so the last write is cut to 1, and i then passes the limit.
            for (int i = 0; i <= (1024 * 1024); ) {
                int partitionOfFile = 75;

                outputStreamWriter.write("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaannnnnnnnnnnnnnnnnnnnnnnnn", 0, Math.min(((1024 * 1024) - i), partitionOfFile));

                i += partitionOfFile;
            }
            // flush the buffered tail and release the file
            outputStreamWriter.close();

        } catch (IOException e) {

        }

        // IOException is swallowed, so the File path comes back even when creating or writing
        // failed.
        return file;
    }

    /**
     * The output has exactly length characters. An empty alphabet throws once a character is
     * needed.
     */
    public static String getRandomPassword(int length, String AlphaNumericString) {

        Random rand = new SecureRandom();

        StringBuilder sb = new StringBuilder(length);

        for (int i = 0; i < length; i++) {

            // Each position draws an independent uniform index in [0, alphabet length), so
            // characters may repeat.
            int index = rand.nextInt(AlphaNumericString.length());
            sb.append(AlphaNumericString.charAt(index));
        }
        return sb.toString();
    }


    public static int getNumberOfCharactersInString(String text) {

        return text.length();
    }

    public static Boolean isVideo(String filepath) {
        try {
            // A path without a dot makes lastIndexOf return -1 and substring throw, and a null
            // path throws as well; both are caught and return false. Matching is case-sensitive,
            // with only ".MOV" listed in upper case.
            String ext = filepath.substring(filepath.lastIndexOf("."));
            if (ext.equals(".mp4")
                    || ext.equals(".3gp")
                    || ext.equals(".3g2")
                    || ext.equals(".avi")
                    || ext.equals(".flv")
                    || ext.equals(".m4v")
                    || ext.equals(".rm")
                    || ext.equals(".wmv")
                    || ext.equals(".mkv")
                    || ext.equals(".mpg")
                    || ext.equals(".swf")
                    || ext.equals(".mpeg")
                    || ext.equals(".h264")
                    || ext.equals(".mov")
                    || ext.equals(".vob")
                    || ext.equals(".MOV"))
                return true;
        } catch (Exception e) {

            e.printStackTrace();
        }
        return false;
    }

    public static int factorial(int number) {

        // For 4 the loop computes 3×4=12, then 2×12=24, then 1×24=24. Zero returns 1, a negative
        // number is returned unchanged, and results above 12! overflow int.
        int mult = number == 0 ? 1 : number;

        while (number > 1) {
            mult = --number * mult;
        }

        return mult;
    }

    public static int multiply(int a, int b, int c) {
        return a * b * c;

    }

}
