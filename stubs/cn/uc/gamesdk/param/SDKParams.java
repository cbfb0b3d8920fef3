/*
 * Stand-in for the UC game SDK: named parameters of an SDK call. put(String, Object) is declared
 * here because callers look it up by that signature.
 */
package cn.uc.gamesdk.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {

	@Override
	public Object put(String key, Object value) {
		return super.put(key, value);
	}
}
