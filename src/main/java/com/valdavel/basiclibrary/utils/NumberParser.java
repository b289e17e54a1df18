package com.valdavel.basiclibrary.utils;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class NumberParser {
	
	/**
	 * Returns 0 for "0", "+5", "007", decimals and null, because isInteger rejects them.
	 */
	public static long toLongSafe(String value){
		if(isInteger(value)){
			return Long.parseLong(value);
		}else {
			return 0L;
		}
	}
	
	/**
	 * A value that passes isInteger but lies outside int range, such as "99999999999", also
	 * returns 0.
	 */
	public static int toIntSafe(String value){
		if(isInteger(value)){
			try {
				return Integer.parseInt(value);
			} catch (NumberFormatException e) {
				return 0;
			}
		}else {
			return 0;
		}
	}
	
	public static float toFloatSafe(String value){
		if(isNumeric(value)){
			return Float.parseFloat(value);
		}else {
			return 0f;
		}
	}
	
	public static double toDoubleSafe(String value){
		if(isNumeric(value)){
			return Double.parseDouble(value);
		}else {
			return 0.0;
		}
	}
	
	public static boolean isNumeric(String value) {
        if(value == null){
        	return false;
        } else {
        	
        	if(isInteger(value) || isDecimal(value)){
        		return true;
        	}else {
        		return false;
        	}
        }
    }
	
	/**
	 * 整数
	 */
	public static boolean isInteger(String value){
		if (value == null) {  
            return false;  
        } 
        // An optional minus sign and no leading zero, so "0" itself does not match.
        String patternStr = "^-?[1-9]\\d*$";
        Pattern pattern = Pattern.compile(patternStr);
        return pattern.matcher(value).find();
	}
	
	/**
	 * 小数
	 */
	public static boolean isDecimal(String value){
		if (value == null) {  
            return false;  
        } 
		
        String patternStr = "^-?([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*|0?\\.0+|0)$";
        Pattern pattern = Pattern.compile(patternStr);
        return pattern.matcher(value).find();
	}

	/**
	 * 保留两位小数（不足补0）
	 */
	public static String formatTwoDecimals(double originalNumber){
		DecimalFormat format = new DecimalFormat("######0.00");
		return format.format(originalNumber);
	}
}
