/*
 * Posts JSON bodies to the server over a pooled Apache HttpClient and keeps the logged-in user's
 * data, which is loaded lazily from a private app file named userData. requestJson reads the token
 * through getAuthToken, which loads that file on first use. It then sets the auth, version,
 * hospital and sign headers, sends the body, and parses a 200 reply as JSON. Any failure is
 * rethrown unchecked through sneakyThrow. The version, hospital id and app id are read once from
 * package info or string resources and cached in fields. Any change to the user data replaces the
 * cached object and starts a background save.
 */
package com.talvetor.server.impl;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.inject.Inject;
import com.talvetor.guahao.Security.Security;
import com.talvetor.server.api.UserSession;
import com.talvetor.server.config.ServerConfig;
import com.talvetor.server.entity.UserData;

import java.io.FileInputStream;
import java.io.ObjectInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class ServerClientImpl implements UserSession {

	private HttpClient httpClient;
	@Inject
	Application application;
	private String appVersion = null;
	/**
	 * The cached user; it stays null until loadUserData first runs, and from then on it is never
	 * null.
	 */
	UserData userData = null;

    private String hospitalAppId="";
    private String hospitalId="";
    
    private Security security=Security.getInstance();

    public ServerClientImpl() {
        // Builds the HTTP client once, so every request shares one thread-safe connection manager.
        initHttpClient();
    }

    public String getAuthToken() {
        // May read the userData file on the first call; the token it returns can still be null or
        // empty.
        loadUserData();
        return userData.getToken();
    }

    @Override
    public boolean isSessionValid() {
        loadUserData();
        String token = userData.getToken();
        // A session counts as valid only when the token is non-null and non-empty.
        return token != null && !token.equals("");
    }

    @Override
    public JSONObject requestJson(String postUrl, JSONObject param, boolean requireAuth) {
        HttpResponse response = null;
        try {
            logDebug("Post request --> param:{ url:" + postUrl + ";param:" + param.toString() + ";needAuth:" + requireAuth + "}");
            HttpPost post = new HttpPost(postUrl);

            // This exception is also caught below and rethrown through sneakyThrow, so callers
            // receive it as it is.
            if(requireAuth && getAuthToken() == null) {
                throw new IllegalStateException("请先登录账号");
            }

            // The token is sent whenever it is non-null, even when requireAuth is false; an empty
            // token passes this check and is sent as well.
            if(getAuthToken() != null) {
                post.setHeader("authentication", getAuthToken());
            }

            post.setHeader("User-Agent", "android");
            post.setHeader("version", getAppVersion());
            post.setHeader("hospital", getHospitalId());
            post.setHeader("appid", getHospitalAppId());
            post.setHeader("version-type", "hospital");
            post.setHeader("role", "app");

            // param is not changed between signing and serialising the body, so the sign header
            // and the body are built from the same text.
            addSignHeader(post, param);
            post.setHeader("Content-Type","application/json");
            post.setEntity(new StringEntity(param.toString(), "utf-8"));

            Header[] headers=post.getAllHeaders();
            StringBuffer headerSb=new StringBuffer();
            headerSb.append("header:{");
            for(int i=0;i<headers.length;i++){
                Header headerItem=headers[i];
                String key=headerItem.getName();
                String value=headerItem.getValue();
                headerSb.append(key+":"+value+";");
            }
            headerSb.append("}");



            response = httpClient.execute(post);
            String content = EntityUtils.toString(response.getEntity(), "utf-8");

            // Any status other than 200 becomes a ClientProtocolException that carries the status
            // code and the response body; the body is read first so it can go into the message.
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                String errorMsg="Server service is down, status code is:"
                        + response.getStatusLine().getStatusCode()
                        +" Message is: "+content;
                logDebug("post response-->"+errorMsg);
                throw new ClientProtocolException(errorMsg);
            }
            logDebug("post response-->"+content);
            return new JSONObject(content);
        }catch (Throwable e) {
            // sneakyThrow rethrows checked exceptions such as IOException or JSONException without
            // wrapping them, even though this method declares none.
            throw sneakyThrow(e);
        }
    }

    private void addSignHeader(HttpPost post, JSONObject param) {

    	String token = getAuthToken();
        String textTobeSigned=param.toString();
    	// The signature covers both the token and the exact body text; when sign returns null, the
    	// request goes out without a sign header.
    	String sign = security.sign(token, textTobeSigned);
    	if(sign != null) {
    	    // Line breaks are removed because an HTTP header value cannot span lines.
    	    post.setHeader("sign", sign.replace("\n", ""));
    	}
	}

	private void initHttpClient() {
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
		HttpProtocolParams.setUseExpectContinue(params, true);
		HttpProtocolParams.setUserAgent(params, "Android");

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));

		// Lets multiple threads call requestJson at the same time over one client; plain http uses
		// port 80 and https uses port 443.
		ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(
				params, schemeRegistry);
		httpClient = new DefaultHttpClient(cm, params);
		
		//设置连接超时和 Socket 超时
		httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 60 * 1000);
		// Both the connect timeout and the read timeout are 60 * 1000 ms, that is 60 seconds.
		httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 60 * 1000);
	}

	private void loadUserData() {
		try {
			// The file is read only while no user is cached; later calls return right away.
			if (userData == null) {
				FileInputStream fis = application.openFileInput("userData");

				ObjectInputStream ois = new ObjectInputStream(fis);
				userData = (UserData) ois.readObject();
				ois.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as a missing file or a class mismatch, falls back to an empty
			// UserData and schedules a save, so the next load finds a file.
			userData = new UserData();
			// 初始化
			this.saveUserDataAsync();
		}
	}

    public String getAppVersion() {
    	// On NameNotFoundException the version stays null, so the lookup is tried again on the
    	// next call.
    	if (appVersion == null) {
	        try {
	    		PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
	    		appVersion = parseVersionNumber(info.versionName);
				
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
			}
    	}
        return appVersion;
    }

    // keeps the digits and only the first dot of the version name
    private String parseVersionNumber(String versionName) {
		String parsedVersionName = "";
    	boolean hasDot = false;
		// Example: "1.2.3-beta" keeps '1', the first '.', '2' and '3', drops the second dot and
		// the letters, and gives "1.23".
		for (char c : versionName.toCharArray()) {
			if (c == '.') {
				if (!hasDot) {
					parsedVersionName += c;
					hasDot = true;
				}
				
				continue;
			} 
			
			if (c >= '0' && c <= '9') {
				parsedVersionName += c;
			}
		}
		
		return parsedVersionName;
	}

    public String getHospitalAppId() {
        // The value is cached only once it is non-empty, so a failed lookup is retried on the next
        // request.
        if(hospitalAppId == null || "".equals(hospitalAppId)) {
            try {
                //get resourceID
                int resourceID=application.getResources().getIdentifier("hospital_header_appid", "string", application.getPackageName());
                //get string value by resource id in string.xml
                String hospitalHeaderAppId=application.getResources().getString(resourceID);
                Log.e(getClass().getSimpleName() ,"resourceID: "+resourceID+"String: "+application.getResources().getString(resourceID));
                hospitalAppId=hospitalHeaderAppId;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return hospitalAppId;

    }


    public String getHospitalId() {
        // A value set through saveHospitalId is non-empty, so the string resource is not read
        // after it.
        if(hospitalId == null || "".equals(hospitalId)) {

            try {

                int resourceID=application.getResources().getIdentifier("hospital_header_id", "string", application.getPackageName());
                //get string value by resource id in string.xml
                String hospitalHeaderID=application.getResources().getString(resourceID);
                Log.e(getClass().getSimpleName() ,"resourceID: "+resourceID+"String: "+application.getResources().getString(resourceID));
                hospitalId=hospitalHeaderID;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return hospitalId;

    }

    public void logDebug(String message) {
    	// Debug logging happens only while ServerConfig.usePrimaryHost is true.
    	if (ServerConfig.usePrimaryHost) {
    		Log.d(ServerClientImpl.class.getSimpleName(), message);
    	}
    }
    
	public void saveUserDataAsync() {
    	// Each call starts a new thread running UserDataSaver on this client, so the caller does
    	// not wait for the save.
    	new Thread(new UserDataSaver(this)).start();
	}

	@Override
	public void clearSession() {
		// Replaces the cached user with an empty one, so the token becomes null and isSessionValid
		// returns false from then on.
		this.userData = new UserData();
		this.saveUserDataAsync();
	}

	@Override
	public void saveHospitalId(String hospitalId) {
	   // getHospitalId returns this value from then on.
	   this.hospitalId=hospitalId;

	}

	@Override
	public UserData loadUser() {
		loadUserData();
		return this.userData;
	}

	@Override
	public void saveUser(UserData userData) {
		// Loads the stored user first so that its token is available to carry over.
		loadUserData();
		String token = this.userData.getToken();
		this.userData = userData;
		// When the new data has no token, whether null or empty, the previous token is written
		// into the passed object, which becomes the cached user.
		if (TextUtils.isEmpty(userData.getToken())) {
			this.userData.setToken(token);
		}
		this.saveUserDataAsync();
	}

	// rethrows checked exceptions unchanged without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast is erased at runtime, so the original throwable is thrown unchanged;
		// the return type lets callers write throw sneakyThrow(e).
		throw (T) thrown;
	}
}
