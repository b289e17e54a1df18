/*
 * Callback for download progress updates and for errors, each error tagged with a long id.
 */
package com.valdavel.blsupport.download;

import com.valdavel.blsupport.download.body.ProgressInfo;

public interface ProgressListener {

    void onProgress(ProgressInfo progressInfo);

    void onError(long id, Exception e);
}
