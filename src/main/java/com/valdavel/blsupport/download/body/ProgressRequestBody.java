/*
 * Wraps an OkHttp request body so that the bytes written during an upload are counted and reported
 * to progress listeners. writeTo wraps the destination sink in a CountingSink and lets the wrapped
 * body write through it. When the interval has passed, or the total reaches the content length,
 * the sink posts one onProgress call per listener to the handler. All listeners share one
 * ProgressInfo, whose fields are set on the handler's thread just before each call. A write
 * failure is passed to every listener's onError with the ProgressInfo id and then rethrown.
 */
package com.valdavel.blsupport.download.body;

import android.os.Handler;
import android.os.SystemClock;

import com.valdavel.blsupport.download.ProgressListener;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

	protected final RequestBody requestBody;

	protected final ProgressListener[] listeners;

	protected Handler handler;

	protected final ProgressInfo progressInfo;

	protected int interval;

	private BufferedSink bufferedSink;

	public ProgressRequestBody(Handler handler, RequestBody requestBody,
			List<ProgressListener> listeners, int interval) {

		this.requestBody = requestBody;
		// The list is copied into an array, so listeners added to or removed from the list later
		// do not affect this body.
		this.listeners = listeners.toArray(new ProgressListener[listeners.size()]);
		this.handler = handler;
		this.interval = interval;
		this.progressInfo = new ProgressInfo(System.currentTimeMillis());
	}

	@Override
	public MediaType contentType() {
		return requestBody.contentType();
	}

	@Override
	public long contentLength() {
		//在IO操作时可能会出现IOException
		try {
			return requestBody.contentLength();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// -1 is returned when the wrapped body throws, which OkHttp treats as an unknown length.
		return -1;
	}
	
	@Override
	public void writeTo(BufferedSink sink) throws IOException {
		// A new CountingSink is made on each call, so its counters start from zero every time the
		// body is written.
		bufferedSink = Okio.buffer(new CountingSink(sink));
		try {
			requestBody.writeTo(bufferedSink);
			// Flushing pushes the last buffered bytes through CountingSink.write, so the final
			// chunk is counted and reported before returning.
			bufferedSink.flush();
		}catch (IOException e){
			e.printStackTrace();
			for (int i = 0; i < listeners.length; ++i)
				listeners[i].onError(progressInfo.getId(), e);
			// Rethrown after notifying, so OkHttp still sees the failed upload.
			throw e;
		}
	}
	
	protected final class CountingSink extends ForwardingSink {

		private long totalBytes = 0L;
		/**
		 * Holds the elapsedRealtime of the last report; starting at 0 lets an early write pass the
		 * interval check.
		 */
		private long lastNotifyTime = 0L;
		private long bytesSinceNotify = 0L;

		public CountingSink(Sink delegate) {
			super(delegate);
		}

		@Override
		public void write(Buffer source, long byteCount) throws IOException {
			try {
				super.write(source, byteCount);
			}catch (IOException e){
				//在IO操作时可能会出现IOException
				e.printStackTrace();
				//异常中断
				for (int i = 0; i < listeners.length; ++i)
					listeners[i].onError(progressInfo.getId(), e);
				throw e;
			}
			
			// The length is filled in lazily, on any write that finds it still at 0.
			if (progressInfo.getContentLength() == 0)
				progressInfo.setContentLength(contentLength());

			totalBytes += byteCount;
			bytesSinceNotify += byteCount;
			
			if (listeners == null)
				return;
			
			long now = SystemClock.elapsedRealtime();
			// Example with interval 500: last report at 1000 ms, a write at 1300 ms is skipped
			// unless the total equals the length, and a write at 1500 ms reports.
			if ((now - lastNotifyTime) >= interval || totalBytes == progressInfo.getContentLength()) {
				// The runnable runs later on the handler's thread, so the current values are
				// copied into finals first.
				final long totalBytes = this.totalBytes;
				final long bytesThisNotify = this.bytesSinceNotify;
				final long intervalTime = (now - lastNotifyTime);
				for (int i = 0; i < listeners.length; ++i) {
					final ProgressListener listener = listeners[i];
					handler.post(new Runnable() {

						@Override
						public void run() {
							progressInfo.setEachBytes(bytesThisNotify);
							progressInfo.setCurrentbytes(totalBytes);
							progressInfo.setIntervalTime(intervalTime);
							progressInfo.setFinish(totalBytes == progressInfo.getContentLength());
							listener.onProgress(progressInfo);
						}
					});
				}
				// The window restarts here, so the next report's eachBytes covers only the bytes
				// written since this one.
				lastNotifyTime = now;
				bytesSinceNotify = 0L;
			}
		}
	}
	
}
