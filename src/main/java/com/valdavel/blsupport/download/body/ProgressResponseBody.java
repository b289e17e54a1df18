/*
 * Wraps an OkHttp response body so that the bytes read during a download are counted and reported
 * to progress listeners. source() builds a buffered source once over a ForwardingSource whose read
 * keeps running totals. It posts onProgress calls through the handler when the interval has
 * passed, the stream ends, or the total reaches the content length. All listeners share one
 * ProgressInfo, set on the handler's thread before each call. Read failures go to every onError
 * and are then rethrown.
 */
package com.valdavel.blsupport.download.body;

import android.os.Handler;
import android.os.SystemClock;

import com.valdavel.blsupport.download.ProgressListener;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

	protected final ResponseBody responseBody;

	protected final ProgressListener[] listeners;

	protected Handler handler;

	protected final ProgressInfo progressInfo;

	protected int interval;

	private BufferedSource bufferedSource;

	public ProgressResponseBody(Handler handler, ResponseBody responseBody,
			List<ProgressListener> listeners, int interval) {

		this.responseBody = responseBody;
		this.listeners = listeners.toArray(new ProgressListener[listeners.size()]);
		this.handler = handler;
		this.interval = interval;
		this.progressInfo = new ProgressInfo(System.currentTimeMillis());
	}

	@Override
	public MediaType contentType() {
		return responseBody.contentType();
	}

	@Override
	public long contentLength() {
		return responseBody.contentLength();
	}

	@Override
	public BufferedSource source() {
		// Cached, so every caller reads through the same counting wrapper and the counters are not
		// split or restarted.
		if (bufferedSource == null) {
			bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
		}
		return bufferedSource;
	}

	@SuppressWarnings("resource")
	private Source wrapSource(Source source) {
		return new ForwardingSource(source) {

			private long totalBytes = 0L;
			private long lastNotifyTime = 0L;
			private long bytesSinceNotify = 0L;

			@Override
			public long read(Buffer sink, long bytesRead) throws IOException {
				try {
					// The parameter comes in as the requested byte count and is replaced by the
					// actual count, or by -1 at the end of the stream.
					bytesRead = super.read(sink, bytesRead);
				}catch (IOException e){
					//在IO操作时可能会出现IOException
					e.printStackTrace();
					//异常中断
					for (int i = 0; i < listeners.length; ++i)
						listeners[i].onError(progressInfo.getId(), e);
					throw e;
				}

				final long byteRead = bytesRead;

				if (progressInfo.getContentLength() == 0)
					progressInfo.setContentLength(contentLength());

				// A -1 end-of-stream result adds nothing to the counts.
				totalBytes += bytesRead != -1 ? bytesRead : 0;
				bytesSinceNotify += bytesRead != -1 ? bytesRead : 0;

				if (listeners == null)
					return bytesRead;

				long now = SystemClock.elapsedRealtime();
				// Reaching the end of the stream always forces a report, even inside the interval.
				if ((now - lastNotifyTime) >= interval || bytesRead == -1 || totalBytes == progressInfo.getContentLength()) {
					final long totalBytes = this.totalBytes;
					final long bytesThisNotify = this.bytesSinceNotify;
					final long intervalTime = (now - lastNotifyTime);
					for (int i = 0; i < listeners.length; ++i) {
						final ProgressListener listener = listeners[i];
						handler.post(new Runnable() {

							@Override
							public void run() {
								// For example, with length 1000, the read that brings the total to
								// 1000 reports finish false. The next read returns -1 and reports
								// finish true, with eachBytes -1.
								progressInfo.setEachBytes(byteRead != -1 ? bytesThisNotify : -1L);
								progressInfo.setCurrentbytes(totalBytes);
								progressInfo.setIntervalTime(intervalTime);
								progressInfo.setFinish(byteRead == -1 && totalBytes == progressInfo.getContentLength());
								listener.onProgress(progressInfo);
							}
						});
					}
					// The counting window restarts after each report.
					lastNotifyTime = now;
					bytesSinceNotify = 0L;
				}
				return bytesRead;
			}
		};
	}

}
