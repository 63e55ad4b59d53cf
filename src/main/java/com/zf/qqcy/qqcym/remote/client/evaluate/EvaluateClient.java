/*
 * Declares a client class that holds no state and offers no operations.
 */
package com.zf.qqcy.qqcym.remote.client.evaluate;

public class EvaluateClient {
	
}
