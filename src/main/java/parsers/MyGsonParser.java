package parsers;

import android.content.Context;
import android.util.Log;

import com.selvorix.puri.MyApplication;
import com.google.gson.Gson;

import java.net.HttpRetryException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Each getData call builds and closes its own client, so separate calls share no connection state.
 */
public class MyGsonParser {

    // Fetches the URL and parses the JSON body into an object of mObject's class; returns null on failure.
    public Object getData(String urlPath, Object mObject, int timeOutTime, Context mContext) {

        HttpGet httpget = new HttpGet(urlPath);
        HttpClient httpclient = new DefaultHttpClient();

        try {
            HttpParams mHttpParams = httpclient.getParams();
            // HttpClient reads both timeouts in milliseconds; with 5000 the connect step and each
            // wait for socket data may each take up to five seconds, so a whole request can last
            // longer.
            HttpConnectionParams.setConnectionTimeout(mHttpParams, timeOutTime);
            HttpConnectionParams.setSoTimeout(mHttpParams, timeOutTime);
            httpget.setHeader("Content-Type", "application/x-www-form-urlencoded");

            HttpResponse httpResponse = httpclient.execute(httpget);
            Log.v("Status Code", "" + httpResponse.getStatusLine().getStatusCode());

            // Any status other than 200 raises the "NonTimeout" alert and returns null.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {

                String server_response = EntityUtils.toString(httpResponse.getEntity());
                Gson gson = new Gson();
                // Only mObject's runtime class is used, as Gson's target type, so a null mObject
                // throws and ends in the "NonTimeout" catch below, as malformed JSON does.
                mObject = gson.fromJson(server_response, mObject.getClass());
            } else {
                MyApplication.EnableTimeoutAlert("NonTimeout", mContext);
                mObject = null;
            }


        } catch (final ConnectTimeoutException | SocketTimeoutException e1) {
            MyApplication.EnableTimeoutAlert("Timeout", mContext);
            mObject = null;
        } catch (final HttpRetryException ex) {
            Log.v("Status Code", String.valueOf(ex.getMessage()));
            System.out.println(String.valueOf(ex.getMessage()));
            MyApplication.EnableTimeoutAlert("NonTimeout", mContext);
            mObject = null;
        } catch (final Exception ex) {
            Log.v("Status Code", String.valueOf(ex.getMessage()));
            System.out.println(String.valueOf(ex.getMessage()));
            MyApplication.EnableTimeoutAlert("NonTimeout", mContext);
            mObject = null;
        } finally {
            // Runs after success and every failure alike; the body has already been read into a
            // string, so closing here loses nothing.
            httpclient.getConnectionManager().shutdown();
        }
        // Gives the parsed object, or null whenever an alert was raised.
        return mObject;
    }
}
