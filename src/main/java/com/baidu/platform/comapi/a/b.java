/*
 * Forwards HTTP results to a callback: errors pass through unchanged, while a successful response
 * string goes through owner.a first.
 */
package com.baidu.platform.comapi.a;

import com.baidu.mapapi.http.HttpClient;

class b extends HttpClient.ProtoResultCallback
{
	b(a owner, a.a_2 callback)
	{
		this.b = owner;
		this.a_4 = callback;
	}

	final a b;
	final a.a_2 a_4;

	@Override
	public void onFailed(HttpClient.HttpStateError error)
	{
		this.a_4.a(error);
	}

	@Override
	public void onSuccess(String response)
	{
		this.a_4.a(this.b.a(response));
	}
}
