/*
 * Holds one public string constant, PROJECT_MANAGER_TAG, for other classes to share.
 */
package com.valdavel.basiclibrary;

public class ProjectInfo {
    public static final String PROJECT_MANAGER_TAG = "ProjectManager";
}
