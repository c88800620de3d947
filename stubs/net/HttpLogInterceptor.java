// Stand-in for the SUD game SDK's HTTP log interceptor (its class is not in the tree): logs each request
// and its answer under the logger's tag; level 0 logs nothing, 1 the lines, 2 the headers too, 3 also
// the request body's size.
package net;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLogInterceptor implements Interceptor {
    public int level;
    public Logger logger = new TagLogger();

    public interface Logger {
        void log(String message);
    }

    public static class TagLogger implements Logger {
        public String tag = "HttpLog";

        @Override
        public void log(String message) {
            Log.i(tag, message);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level <= 0) {
            return chain.proceed(request);
        }
        logger.log("--> " + request.method() + " " + request.url());
        if (level >= 2) {
            logger.log(request.headers().toString());
        }
        if (level >= 3 && request.body() != null) {
            logger.log("body " + request.body().contentLength() + " bytes");
        }
        Response response = chain.proceed(request);
        logger.log("<-- " + response.code() + " " + request.url());
        return response;
    }
}
