/*
 * Bean that DNSManager.getHost parses from the host-list JSON; imgDomains is null until it is set
 * or parsed.
 */
package com.valdavel.basiclibrary.bean;

import java.util.List;

/**
 * The host list the gateway hands out: the image domains to try in turn.
 */
public class Host {
    private List<String> imgDomains;

    public List<String> getImgDomains() {
        return imgDomains;
    }

    public void setImgDomains(List<String> imgDomains) {
        this.imgDomains = imgDomains;
    }
}
