package com.valmeza.android.rws.ess.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Copies a picked or captured image to the path it is uploaded from.
 */
public class ImageFileCopier {

    /**
     * The source is read whole before the target is written, so the two may name the same file
     * (as a /proc/self/fd link and the path it points at do).
     */
    public static void copyImage(File source, String targetPath, Context context) throws IOException {
        byte[] image = FileUtils.readFileToByteArray(source);
        FileUtils.writeByteArrayToFile(new File(targetPath), image);
    }
}
