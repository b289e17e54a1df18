package com.valdavel.basiclibrary.mbdata.event;

/**
 * Posted after the membership data in MbGlobalData has been refreshed.
 */
public class MBInfoUpdate {
}
