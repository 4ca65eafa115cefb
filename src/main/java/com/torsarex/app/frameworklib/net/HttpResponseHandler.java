/*
 * Callback pair for a raw HTTP call: body text on success, status code on failure.
 */
package com.torsarex.app.frameworklib.net;

public abstract class HttpResponseHandler {
    public abstract void onSuccess(String response);

    public abstract void onFailure(int statusCode);
}
