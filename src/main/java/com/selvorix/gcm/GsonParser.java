/*
 * Sends one form-encoded POST with Apache HttpClient and maps the JSON body of a 200 answer onto
 * the runtime class of a sample object through Gson. Each call builds its own client and shuts
 * that client's connection manager down in finally, on every path. Any exception, including a
 * timeout or a null sample, is logged under "Status Code" and gives null. Any status other than
 * 200 also gives null.
 */
package com.selvorix.gcm;

import android.util.Log;

import com.google.gson.Gson;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class GsonParser {

    // Posts the form parameters and parses a 200 answer's JSON into an object of mObject's class;
    // returns null on failure.
    public Object PostRequest(String url, String parameters, Object mObject, int timeOutTime) {

        HttpPost httppost = new HttpPost(url);
        HttpClient httpclient = new DefaultHttpClient();

        try {
            HttpParams mHttpParams = httpclient.getParams();
            // Connecting and reading share one value in milliseconds, so 500 caps each at half a
            // second, and 0 means no timeout at all.
            HttpConnectionParams.setConnectionTimeout(mHttpParams, timeOutTime);
            HttpConnectionParams.setSoTimeout(mHttpParams, timeOutTime);
            httppost.setHeader("Content-Type", "application/x-www-form-urlencoded");
            httppost.setEntity(new StringEntity(parameters));

            HttpResponse httpResponse = httpclient.execute(httppost);
            Log.v("Status Code", "" + httpResponse.getStatusLine().getStatusCode());

            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                String server_response = EntityUtils.toString(httpResponse.getEntity());
                // Only the sample's class matters, not its field values, and Gson returns null for
                // an empty body.
                return new Gson().fromJson(server_response, mObject.getClass());
            }
        } catch (final Exception ex) {
            Log.v("Status Code", String.valueOf(ex.getMessage()));
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
        return null;
    }
}
