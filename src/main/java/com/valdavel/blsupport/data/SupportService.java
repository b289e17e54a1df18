package com.valdavel.blsupport.data;

/**
 * Network interfaces.
 */
interface SupportService extends AccountApi {

}
