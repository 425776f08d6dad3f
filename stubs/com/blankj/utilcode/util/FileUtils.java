// Stand-in for AndroidUtilCode (com.blankj.utilcode, not served by any registry in a fitting version): only the members this project calls.
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes a file; true if it is gone afterwards (or never existed). */
    public static boolean deleteFile(String filePath) {
        if (filePath == null || filePath.trim().length() == 0) return false;
        File file = new File(filePath);
        return !file.exists() || (file.isFile() && file.delete());
    }

    /** Deletes everything inside the directory, keeping the directory itself. */
    public static boolean deleteFilesInDir(String dirPath) {
        if (dirPath == null || dirPath.trim().length() == 0) return false;
        return deleteContents(new File(dirPath));
    }

    private static boolean deleteContents(File dir) {
        if (!dir.exists()) return true;
        if (!dir.isDirectory()) return false;
        File[] files = dir.listFiles();
        if (files == null) return true;
        boolean ok = true;
        for (File f : files) {
            if (f.isDirectory()) ok &= deleteContents(f) && f.delete();
            else ok &= f.delete();
        }
        return ok;
    }
}
