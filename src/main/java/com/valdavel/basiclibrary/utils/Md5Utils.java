/*
 * Computes MD5 digests of strings and renders them as lowercase hexadecimal: md5 and md5Hex give
 * the full 32-character form and md5Short gives the middle 16 characters. Text becomes bytes
 * through String.getBytes(), which uses the platform default charset, so non-ASCII input is hashed
 * in that charset's encoding.
 */
package com.valdavel.basiclibrary.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    /**
     * md5摘要算法注意对参数的编码,否则会加密增加字符影响生成结果
     */

    public static String md5(String str){
        // Returns an empty string if the MD5 algorithm is unavailable.
        MessageDigest messageDigest;
        try{
            messageDigest = MessageDigest.getInstance("MD5");
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
        messageDigest.update(str.getBytes());
        byte[] byteArray = messageDigest.digest();
        StringBuffer stringBuffer = new StringBuffer();
        for(int i = 0; i< byteArray.length;i++){
            // A byte below 16 would give a single hex digit, so a leading 0 keeps two digits per
            // byte. For example, 0x0A becomes "0a", and the 16 digest bytes always give 32
            // characters.
            if((0xFF & byteArray[i])<16){
                stringBuffer.append("0");
            }
            stringBuffer.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        return stringBuffer.toString();
    }
    public static String md5Hex(String src) {
        String res = new String();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(src.getBytes());
            byte[] byteArray = md.digest();
            StringBuffer md5StrBuff = new StringBuffer("");
            for (int i = 0; i < byteArray.length; i++) {
                // Adding 256 maps a negative signed byte into 0-255, for example -1 to 255, the
                // same result as masking with 0xFF in md5.
                int v = byteArray[i];
                if (v < 0) {
                    v += 256;
                }
                if (v < 16) {
                    md5StrBuff.append("0");
                }
                md5StrBuff.append(Integer.toHexString(v));
            }
            res = md5StrBuff.toString();
        } catch (Exception e) {

            e.printStackTrace();
        }

        // On any exception the initial empty string is returned.
        return res;
    }

    /**
     * 取MD5的中间16位
     */
    public static String md5Short(String src) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(src.getBytes());
            byte[] bytes = md.digest();

            StringBuffer md5StrBuff = new StringBuffer("");
            for (int i = 0; i < bytes.length; i++) {
                int v = bytes[i];
                if (v < 0) {
                    v += 256;
                }
                if (v < 16) {
                    md5StrBuff.append("0");
                }
                md5StrBuff.append(Integer.toHexString(v));
            }
            // Characters 8 to 23 of the 32-character hex string, which are digest bytes 4 to 11.
            return md5StrBuff.toString().substring(8, 24);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Null only when MD5 is unavailable, unlike the empty string the other two methods return.
        return null;
    }
}
