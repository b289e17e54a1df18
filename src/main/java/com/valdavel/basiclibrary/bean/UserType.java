package com.valdavel.basiclibrary.bean;

/**
 * One entry of the user ids a user can chat with (UserInfo.toUserIds).
 */
public class UserType {
}
