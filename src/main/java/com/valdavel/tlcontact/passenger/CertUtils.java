/*
 * Static helpers for passenger records. They check that a passenger has the required fields, count
 * adults and children in a selection, recompute age flags for a travel date, and map certificate
 * type codes to display names. updateAgeFlags sets the isChild and isBaby flags that countAdults
 * and countChildren read, so it should run on each passenger before counting.
 */
package com.valdavel.tlcontact.passenger;

import android.text.TextUtils;

import com.valdavel.basiclibrary.utils.DateUtils;
import com.valdavel.basiclibrary.utils.StringUtils;
import com.valdavel.tlcontact.bean.PassengerBen;

import java.util.ArrayList;

public class CertUtils {

	/**
	 * Name, certificate number and phone must be non-empty, and type 10 also needs a birth date.
	 * For type 2, which getCertTypeName shows as passport, the name must contain a slash that is
	 * not at either end, so "LI/MING" passes and "/MING" fails.
	 */
	public static boolean isValidPassenger(PassengerBen ben) {
		if (ben == null) {
			return false;
		}
		if (TextUtils.isEmpty(ben.getName())) {
			return false;
		}
		if (TextUtils.isEmpty(ben.getCertNo())) {
			return false;
		}
		if (TextUtils.isEmpty(ben.getPhone())) {
			return false;
		}
		if (ben.getCertType() == 10 && TextUtils.isEmpty(ben.getBornDate())) {
			return false;
		}
		if (ben.getCertType() == 2) {
			if(ben.getName().contains("/") && (!ben.getName().startsWith("/")) && (!ben.getName().endsWith("/"))){
				return true;
			}else{
				return false;
			}
		}
		return true;
	}

	/**
	 * An adult is anyone flagged as neither child nor baby. A null list throws.
	 */
	public static int countAdults(ArrayList<PassengerBen> selectedPassengers) {
		int count = 0;
		for (int i = 0; i < selectedPassengers.size(); i++) {
			PassengerBen ben = selectedPassengers.get(i);
			if (!ben.isChild && !ben.isBaby) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Babies are counted here only if isChild is also set on them.
	 */
	public static int countChildren(ArrayList<PassengerBen> selectedPassengers) {
		int count = 0;
		for(int i=0;i<selectedPassengers.size();i++){
			if(selectedPassengers.get(i).isChild){
				count++;
			}
		}
		return count;
	}
    /**
     * Types 1 and 9 derive age from the certificate number, while other types use the birth date.
     * If the birth date is null, both flags keep their old values. isChild is recomputed only when
     * isBaby is false, so a baby keeps any earlier isChild value.
     */
    public static void updateAgeFlags(PassengerBen passengerBen , String useDate) {
        if (passengerBen.getCertType() == 1 || passengerBen.getCertType() == 9) {

            //身份证、户口簿

            passengerBen.isBaby = DateUtils.isBabyByCertNo(passengerBen.getCertNo(),useDate);
            if (!passengerBen.isBaby){
                passengerBen.isChild = DateUtils.isChildByCertNo(passengerBen.getCertNo(), useDate);
            }
        }else if( passengerBen.getBornDate() != null ){
            passengerBen.isBaby = DateUtils.isBabyByBornDate(passengerBen.getBornDate(), useDate);
            if (!passengerBen.isBaby){
                passengerBen.isChild = DateUtils.isChildByBornDate(passengerBen.getBornDate(), useDate);
            }
        }

        // Every call also refreshes the masked certificate number and clears the isDelayChecked
        // and isHangyiChecked selections.
        passengerBen.hideCurdNum = StringUtils.hideCertNo(passengerBen.getCertNo());

        passengerBen.isDelayChecked = false;
        passengerBen.isHangyiChecked=false;


    }

    /**
     * Codes not listed, such as 5 and 6, return an empty string.
     */
    public static String getCertTypeName(int certType) {
		String mCertFunctionName = "";
		switch (certType) {
			case 1:
				mCertFunctionName = "二代身份证";
				break;
			case 2:
				mCertFunctionName = "护照";
				break;
			case 3:
				mCertFunctionName = "军官证";
				break;
			case 4:
				mCertFunctionName = "港澳通行证";
				break;
			case 7:
				mCertFunctionName = "台湾通行证";
				break;
			case 8:
				mCertFunctionName = "回乡证";
				break;
			case 9:
				mCertFunctionName = "户口簿";
				break;
			case 10:
				mCertFunctionName = "出生证明";
				break;
		}
		return mCertFunctionName;
	}

}
