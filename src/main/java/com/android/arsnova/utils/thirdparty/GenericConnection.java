package com.android.arsnova.utils.thirdparty;

import android.content.Context;

import com.android.arsnova.utils.network.NetworkResult;
import com.android.arsnova.utils.network.NetworkUtil;

/**
 * A GenericConnection establishes a connection to a given url, using a given
 * method ('GET' or 'POST'), and returns the NetworkResult of the request.
 */
public class GenericConnection {
	
	public static final String TAG = "GenericConnection";
	public static final String METHOD_GET = "GET";
	public static final String METHOD_POST = "POST";

	public static NetworkResult connect(Context context, ConnectionInterface connector, IdentityInterface identity) {
		
		NetworkResult result = null;
		// Any method other than exactly "POST" or "GET" returns null without a request.
		if (connector.getMethod().equals(METHOD_POST)) {
			// POST sends the identity parameter as the request body along with the context.
			result = NetworkUtil.post(connector.getUrl(), identity.getParam(),
					null, null, context);
		}
		else if (connector.getMethod().equals(METHOD_GET)) {
			result = NetworkUtil.get(connector.getUrl(), identity.getParam());
		}
		return result;
	}
}
