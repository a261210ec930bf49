/*
 * Sends HTTP requests and wraps each outcome in a NetworkResult instead of throwing checked
 * errors. The public get, post and postJCall methods loop over executeGet or executePost, up to
 * three attempts, stopping at the first RESPONSE_OK. Form posts carry the payload in a field named
 * param, with an optional single cookie header. File uploads take one of two routes: postWFile
 * builds an OkHttp multipart request in a single attempt, while postWFileOld builds an Apache
 * multipart entity and hands it to postWithFile, which reads the body through readStream.
 * RESPONSE_OK is set whenever any response arrives, whatever its HTTP status.
 */
package com.android.arsnova.utils.network;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

@SuppressWarnings("deprecation")
public class NetworkUtil {

    public final static String UTF8 = "UTF-8";
    public final static int BASE_TIMEOUT = 15000; //15 seconds
    public final static int UPLOAD_TIMEOUT = BASE_TIMEOUT*2;
    /**
     * Pause in milliseconds between failed post attempts; get retries with no pause at all.
     */
    public final static long DELAY_RETRY = 1000; //1 second

    /**
     * Sends one GET to param with date appended directly, with no separator or encoding, using a
     * new client each call. A received response gives RESPONSE_OK with the body text; I/O failures
     * give NETWORK_ERROR and any other exception UNKNOWN_ERROR, each with the stack trace and null
     * data.
     */
    private static NetworkResult executeGet(String param, String date) {

        NetworkResult result = new NetworkResult();

        try {
            String url= param + date;
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .addHeader("pragma", "no-cache")
                    .url(url)
                    .build();

            Response response = client.newCall(request).execute();
            result.setResultCode(NetworkResult.RESULT_CODE_RESPONSE_OK);
            // OkHttp's string() reads the whole body into memory and closes it.
            result.setResultData(response.body().string());

        } catch (ClientProtocolException e) {
            e.printStackTrace();
            result.addErrorStack(e);
            result.setResultCode(NetworkResult.RESULT_CODE_NETWORK_ERROR);
            result.setResultData( null );
        } catch (IOException e) {
            e.printStackTrace();
            result.addErrorStack(e);
            result.setResultCode(NetworkResult.RESULT_CODE_NETWORK_ERROR);
            result.setResultData( null );
        } catch (Exception e) { //exception caught for state of others.
            e.printStackTrace();
            result.addErrorStack(e);
            result.setResultCode(NetworkResult.RESULT_CODE_UNKNOWN_ERROR);
            result.setResultData( null );
        }
        return result;
    }

    /**
     * The context argument is not used here. A timeout in milliseconds above 0 applies to connect
     * and read; 0 keeps the client's default timeouts.
     */
    private static NetworkResult executePost (String url, ArrayList<NameValuePair> nameValuePairs,
                                              String cookieValue, String cookieName, Context context,
                                              int timeout) {

        OkHttpClient client = new OkHttpClient();
        // Example: timeout 20000 derives a client with 20-second connect and read limits; 0 or
        // below keeps the defaults.
        if (timeout > 0) {
            client = client.newBuilder().connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS).build();
        }
        NetworkResult result = new NetworkResult();

        // Only the checked exceptions listed below are caught, so runtime failures such as an
        // unparseable url reach the caller.
        try {
            FormBody.Builder formBuilder = new FormBody.Builder();

            // Each pair becomes a form field in list order; FormBody encodes names and values
            // itself, so callers pass them raw.
            for(NameValuePair pair:nameValuePairs) {
                formBuilder.add(pair.getName(), pair.getValue());
            }

            RequestBody formBody = formBuilder.build();

            Request.Builder builder = new Request.Builder()
                    .addHeader("pragma", "no-cache")
                    .url(url)
                    .post(formBody);

            // Only a non-null value adds the header, written as name=value; a null name is written
            // as the text null.
            if (cookieValue != null) {
                builder.addHeader("Cookie", cookieName + "=" + cookieValue);
            }

            Request request = builder.build();
            Response response = client.newCall(request).execute();

            result.setResultCode(NetworkResult.RESULT_CODE_RESPONSE_OK);
            result.setResultData(response.body().string());

        } catch (SocketTimeoutException e) {
            // Read and connect timeouts become TIMEOUT_ERROR; these two clauses must come before
            // IOException, which both extend.
            e.printStackTrace();
            result.addErrorStack(e);
            result.setResultCode(NetworkResult.RESULT_CODE_TIMEOUT_ERROR);
            result.setResultData( null );
        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
            result.addErrorStack(e);
            result.setResultCode(NetworkResult.RESULT_CODE_TIMEOUT_ERROR);
            result.setResultData( null );
        }
        catch (SSLPeerUnverifiedException e)
        {
            // Certificate failures are logged by a fixed message instead of a printed trace, but
            // still count as NETWORK_ERROR.
            Log.e("NetworkUtil", "Catch SSLPeerUnverifiedException");
            result.addErrorStack(e);
            result.setResultCode(NetworkResult.RESULT_CODE_NETWORK_ERROR);
            result.setResultData( null );
        } catch (IOException e) {
            e.printStackTrace();
            result.addErrorStack(e);
            result.setResultCode(NetworkResult.RESULT_CODE_NETWORK_ERROR);
            result.setResultData( null );
        }
        return result;
    }

    /**
     * Joins all lines of the stream into one string, dropping the line breaks, decoded with the
     * platform default charset. A read error keeps what was read so far, an
     * ArrayIndexOutOfBoundsException empties the buffer, and the stream is closed afterwards in
     * either case, so callers do not close it.
     */
    private static String readStream(InputStream in) {

        InputStreamReader isr = new InputStreamReader(in);
        BufferedReader buffReader = new BufferedReader(isr);
        StringBuilder buffer = new StringBuilder("");
        String tmpStr = null;

        try {
            while ((tmpStr = buffReader.readLine()) != null) {
                buffer.append(tmpStr);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException ae) {
            ae.printStackTrace();
            buffer.setLength(0);
        }

        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return buffer.toString();
    }

    /**
     * Turns Wi-Fi on or off through WifiManager; the boolean that reports whether the change was
     * accepted is dropped.
     */
    public static void changeWifiState(Context context, boolean enable) {
        WifiManager mgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        mgr.setWifiEnabled(enable);
    }

    /**
     * Form-style URL encoding, so for example "a b&c" becomes a+b%26c.
     */
    public static String encodeParamUrl(String param) {
        String encodedParam = null;
        try {
            encodedParam = URLEncoder.encode(param, UTF8);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return encodedParam;
    }

    /**
     * Calls executeGet up to three times back to back and returns the first RESPONSE_OK or the
     * third failure; two IOExceptions followed by a response give RESPONSE_OK after three calls.
     */
    public static NetworkResult get(String param, String date) {
        NetworkResult result;
        int retryCount = 0;
        do {
            retryCount++;
            result = executeGet(param, date);
        } while (result.getResultCode() != NetworkResult.RESULT_CODE_RESPONSE_OK && retryCount < 3);

        return result;
    }

    /**
     * Sends param as the single form field named param with timeout 0, so client defaults apply.
     * Sleeps DELAY_RETRY after each failure except the last; an interrupted sleep is only printed
     * and the loop continues.
     */
    public static NetworkResult post(String url, String param, String cookieValue, String cookieName, Context context) {

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
        nameValuePairs.add(new BasicNameValuePair("param", param));

        NetworkResult result;
        int retryCount = 0;

        do {
            retryCount++;
            result = executePost(url, nameValuePairs, cookieValue, cookieName, context, 0);
            if(result.getResultCode() != NetworkResult.RESULT_CODE_RESPONSE_OK && retryCount < 3) {
                try {
                    Thread.sleep(DELAY_RETRY);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } while (result.getResultCode() != NetworkResult.RESULT_CODE_RESPONSE_OK && retryCount < 3);

        return result;
    }

    /**
     * Same three-attempt loop as the other post, but the caller's timeout is passed to every
     * attempt.
     */
    public static NetworkResult post(String url, String param, String cookieValue, String cookieName, Context context, int timeout) {

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
        nameValuePairs.add(new BasicNameValuePair("param", param));

        NetworkResult result;
        int retryCount = 0;

        do {
            retryCount++;
            result = executePost(url, nameValuePairs, cookieValue, cookieName, context, timeout);
            if(result.getResultCode() != NetworkResult.RESULT_CODE_RESPONSE_OK && retryCount < 3) {
                try {
                    Thread.sleep(DELAY_RETRY);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } while (result.getResultCode() != NetworkResult.RESULT_CODE_RESPONSE_OK && retryCount < 3);

        return result;
    }

    /**
     * Like post, but adds a second form field jcall with the value ok after param.
     */
    public static NetworkResult postJCall(String url, String param, String cookieValue, String cookieName, Context context) {
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
        nameValuePairs.add(new BasicNameValuePair("param", param));
        nameValuePairs.add(new BasicNameValuePair("jcall", "ok"));

        NetworkResult result;
        int retryCount = 0;

        do {
            retryCount++;
            result = executePost(url, nameValuePairs, cookieValue, cookieName, context, 0);
            if(result.getResultCode() != NetworkResult.RESULT_CODE_RESPONSE_OK && retryCount < 3) {
                try {
                    Thread.sleep(DELAY_RETRY);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } while (result.getResultCode() != NetworkResult.RESULT_CODE_RESPONSE_OK && retryCount < 3);

        return result;
    }

    /**
     * Single-attempt multipart upload through OkHttp with default timeouts and an unused context:
     * two text parts, then the file as part avatar_image under the fixed name tmp_name.png with
     * type image/png, whatever its real name. A missing file surfaces as an IOException while the
     * body is written and becomes NETWORK_ERROR; a null userExeId is sent as the text null.
     */
    public static NetworkResult postWFile(String url,int remoteUserId, String userExeId, String file, Context context){


        File sourceFile = new File(file);
        OkHttpClient client = new OkHttpClient();
        NetworkResult result = new NetworkResult();


        try{
            MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("remote_user_id", String.valueOf(remoteUserId))
                    .addFormDataPart("user_exe_id", String.valueOf(userExeId))
                    .addFormDataPart("avatar_image", "tmp_name.png",
                            RequestBody.create(MediaType.parse("image/png"), sourceFile))
                    .build();

            Request request = new Request.Builder()
                    .addHeader("pragma", "no-cache")
                    .url(url)
                    .post(requestBody)
                    .build();

            Response response = client.newCall(request).execute();
            result.setResultCode(NetworkResult.RESULT_CODE_RESPONSE_OK);
            result.setResultData(response.body().string());

        } catch (ClientProtocolException e) {
        e.printStackTrace();
        result.addErrorStack(e);
        result.setResultCode(NetworkResult.RESULT_CODE_NETWORK_ERROR);
        result.setResultData( null );
        } catch (IOException e) {
            e.printStackTrace();
            result.addErrorStack(e);
            result.setResultCode(NetworkResult.RESULT_CODE_NETWORK_ERROR);
            result.setResultData( null );
        }

        return result;
    }

    /**
     * Builds the same three parts with Apache multipart classes, where avatar_image keeps the
     * file's own name through FileBody. Returns null rather than a NetworkResult if building the
     * UTF-8 text parts throws; otherwise postWithFile decides the result.
     */
    public static NetworkResult postWFileOld(String url, int userId, String exerciseId, String file, Context context) {
        File f = new File(file);
        NetworkResult result;
        try {
            StringBody remoteUserId = new StringBody("" + userId, "text/plain", Charset.forName(UTF8));
            StringBody exeId = new StringBody("" + exerciseId, "text/plain", Charset.forName(UTF8));
            MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            reqEntity.addPart("avatar_image", new FileBody(f));
            reqEntity.addPart("remote_user_id", remoteUserId);
            reqEntity.addPart("user_exe_id", exeId);
            result = postWithFile(url, reqEntity, context);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Connection and read timeouts are both UPLOAD_TIMEOUT, 30 seconds. The response stream is
     * closed by readStream and the client is shut down on return.
     */
    public static NetworkResult postWithFile(String url, MultipartEntity reqEntity, Context context) {

        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpParams httpParameters = httpClient.getParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, UPLOAD_TIMEOUT);
        HttpConnectionParams.setSoTimeout(httpParameters, UPLOAD_TIMEOUT);
        HttpPost httpPost;
        InputStream inputStream = null;

        NetworkResult result = new NetworkResult ();

        try {

            // A malformed url fails here with URISyntaxException and is reported as NETWORK_ERROR,
            // not thrown.
            URI uri = new URI(url);
            httpPost = new HttpPost(uri);
            httpPost.addHeader("pragma", "no-cache");
            httpPost.setEntity(reqEntity);

            HttpResponse response = httpClient.execute(httpPost);

            HttpEntity entity = response.getEntity();
            inputStream = entity.getContent();

            result.setResultCode(NetworkResult.RESULT_CODE_RESPONSE_OK);
            result.setResultData( readStream(inputStream) );

        } catch (URISyntaxException e) {
            e.printStackTrace();
            result.addErrorStack(e);
            result.setResultCode(NetworkResult.RESULT_CODE_NETWORK_ERROR);
            result.setResultData( null );
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            result.addErrorStack(e);
            result.setResultCode(NetworkResult.RESULT_CODE_NETWORK_ERROR);
            result.setResultData( null );
        } catch (IOException e) {
            e.printStackTrace();
            result.addErrorStack(e);
            result.setResultCode(NetworkResult.RESULT_CODE_NETWORK_ERROR);
            result.setResultData( null );
        } finally {
            // A new DefaultHttpClient is created per call, so no connections are shared between
            // uploads.
            httpClient.getConnectionManager().shutdown();
        }
        return result;
    }
}
