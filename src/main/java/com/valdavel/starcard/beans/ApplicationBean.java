/*
 * Bundles three strings: a package name, a name and a version. Fill it with the all-fields
 * constructor, or with the empty constructor followed by the setters. Nothing is validated, so any
 * field may be null.
 */
package com.valdavel.starcard.beans;

public class ApplicationBean {
    /**
     * The fields are package-private, so classes in this package can read or write them without
     * the accessors.
     */
    String packageName;
    String appNameChn;
    String appVersion;

    public ApplicationBean() {
    }

    public ApplicationBean(String packageName, String appNameChn, String appVersion) {
        this.packageName = packageName;
        this.appNameChn = appNameChn;
        this.appVersion = appVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppNameChn() {
        return appNameChn;
    }

    public void setAppNameChn(String appNameChn) {
        this.appNameChn = appNameChn;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
