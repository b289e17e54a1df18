/*
 * Declares an ARouter provider with one call that takes a File and returns a String.
 */
package com.valdavel.componentservice.service.secretarea;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.io.File;

public interface SecretAreaService extends IProvider {
    String encryptFile(File file);
}
