/*
 * Wraps a download response body so each read reports the running byte count and, at 5% steps, a
 * rounded percentage to a listener. The byte length comes from the caller, not from the wrapped
 * body.
 */
package com.torsarex.app.journallib.utils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 文件下载使用
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final ProgressListener progressListener;
    private BufferedSource bufferedSource;
    private long contentLength;

    public ProgressResponseBody(ResponseBody responseBody, long contentLength,ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.contentLength = contentLength;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public BufferedSource source() {
        // The wrapped source is built once and cached, so repeated source() calls share one
        // running byte counter.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytes = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytes += bytesRead != -1 ? bytesRead : 0;
                if (progressListener != null) {
                    progressListener.update(totalBytes);
                    // The percentage is rounded to the nearest integer: 512 of 1024 bytes gives
                    // 50.5, cast to 50, which passes the multiple-of-5 test.
                    int progress = (int) ((double) totalBytes / contentLength * 100 + 0.5);
                    if(progress % 5 == 0){
                        // Reads that land on the same multiple of 5 each repeat the call; done is
                        // true only on the read that returns -1.
                        progressListener.scheduleUpdate(progress,bytesRead == -1);
                    }
                }
                return bytesRead;
            }
        };
    }

    public interface ProgressListener{
        void update(long totalBytes);
        void scheduleUpdate(int percent,boolean done);
        void onFailure(Request request,IOException e);
    }
}
