package com.valdavel.basiclibrary.bean;

/**
 * A bank offered for instalment payment.
 */
public class QdBankInfo {
}
