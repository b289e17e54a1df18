/*
 * Computes MD5 digests for strings, byte arrays and files and returns them as text through
 * HexUtil.toHex. md5 encodes text as UTF-8 and delegates to md5Bytes, while fileMd5 streams a file
 * through one incremental digest.
 */
package com.valdavel.blsupport.filedownload.net.utils;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class Md5Util {
    /**
     * md5摘要
     */
    public static String md5(String source) {
        // Null, empty and whitespace-only input all give null rather than the digest of an empty
        // string.
        if (null == source || source.trim().length() < 1) {
            return null;
        }
        try {
            return md5Bytes(source.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * md5摘要
     */
    public static String md5Bytes(byte[] b) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(b);
            return HexUtil.toHex(digest);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static String fileMd5(String path) {
        String ret = null;
        // The buffer is borrowed from the pool and handed back in the finally block on every path.
        byte[] buffer = BytePool.obtain(4 * 1024);
        BufferedInputStream bis = null;
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            bis = new BufferedInputStream(new FileInputStream(path));
            int read;
            // Each chunk of up to 4096 bytes is fed to the same digest, so memory use does not
            // grow with file size.
            while ((read = bis.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, read);
            }
            bis.close();
            ret = HexUtil.toHex(messageDigest.digest());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            BytePool.recycle(buffer);
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }
}
