/*
 * Stand-in for the UC game SDK: the screen orientation that the game asks for.
 */
package cn.uc.gamesdk.open;

public enum UCOrientation {
	LANDSCAPE
}
