/*
 * Turns the HTTP result of the video list request into calls on a BaseRequestApi.ResponseMoldel. A
 * response body is handed to a ResultParser whose callbacks deserialize a VideoListModel with the
 * shared BaseRequestApi.gson, or pass on error codes and token failures, while transport failures
 * go straight to onFailure with the shared error text.
 */
package com.torsarex.app.userlib;

import android.util.Log;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.userlib.model.VideoListModel;

final class UserVideoListHandler extends HttpResponseHandler
{

    final BaseRequestApi.ResponseMoldel responseModel;
    
    UserVideoListHandler(BaseRequestApi.ResponseMoldel responseMoldel)
    {
        responseModel = responseMoldel;
    }
    
    @Override
    public void onSuccess(String response)
    {
        
        Log.d("aa", "我的课堂response:" +response);
        // The parser instance is not kept; only its overridden callbacks route the outcome to
        // responseModel.
        new ResultParser(response){

            @Override
            public void onSuccess(String json)
            {
                // JSON that does not fit VideoListModel makes Gson throw out of this callback, and
                // responseModel.onSuccess is then not reached.
                VideoListModel model = BaseRequestApi.gson.fromJson(json, VideoListModel.class);
                Log.d("aa", "我的课堂response:" + model);
                responseModel.onSuccess(model);
            }

            @Override
            public void onFail(int errorCode, String msg)
            {
                responseModel.onFailure(errorCode, msg);
            }

            @Override
            public void onTokenFail()
            {
                responseModel.onTokenFail();
            }
        };
    }

    @Override
    public void onFailure(int statusCode)
    {
        // Only the status code varies; the message is always BaseRequestApi.strErrorMsg.
        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg);
    }
    
}
