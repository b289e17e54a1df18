package com.valdavel.basiclibrary.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtils {
    /**
     * Replaces aimPath entirely: an existing file or directory there is deleted before extraction.
     */
    public static void unzip(String path, String aimPath) {
        File file = new File(aimPath);
        if (file.exists()) {
            deleteRecursive(file);
        }
        ZipInputStream zipInputStream;
        ZipEntry zipEntry;
        String szName = "";
        try {
            zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(path)));
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {

                // Errors are handled per entry, so one bad entry does not stop the rest.
                try {
                    byte[] buffer = new byte[4096];
                    int size = 0;
                    szName = zipEntry.getName();
                    file = new File(aimPath + File.separator + szName);
                    // Skip entries that would resolve outside the target directory
                    String targetDir = new File(aimPath).getCanonicalPath() + File.separator;
                    if (!file.getCanonicalPath().startsWith(targetDir)) {
                        continue;
                    }
                    File parentFile = new File(file.getParent());
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    // Directory entries write nothing. Directories come from mkdirs on the parent
                    // path.
                    if (zipEntry.isDirectory()) {
                    } else {
                        file.createNewFile();
                        FileOutputStream fileOutput = new FileOutputStream(file);
                        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutput, 4096);
                        while ((size = zipInputStream.read(buffer, 0, 4096)) != -1) {
                            bufferedOutputStream.write(buffer, 0, size);
                        }
                        // Closing the buffered stream also closes the file stream. The zip stream
                        // stays open for the next entry.
                        bufferedOutputStream.flush();
                        bufferedOutputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            zipInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void deleteRecursive(File fileOrDirectory) {
        // Children go first because File.delete removes only empty directories.
        if (fileOrDirectory.isDirectory())
            for (int i = 0; i < fileOrDirectory.listFiles().length; i++) {
                deleteRecursive(fileOrDirectory.listFiles()[i]);
            }
        if (fileOrDirectory.exists()) {
            fileOrDirectory.delete();
        }
    }

}
