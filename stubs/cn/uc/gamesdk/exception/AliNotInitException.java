/*
 * Stand-in for the UC game SDK: thrown when a call comes before the SDK is started.
 */
package cn.uc.gamesdk.exception;

public class AliNotInitException extends Exception {

	public AliNotInitException(String message) {
		super(message);
	}
}
