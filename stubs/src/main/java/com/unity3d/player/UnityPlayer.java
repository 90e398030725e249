/*
 * Stand-in for Unity's Android player (a host program): UnitySendMessage hands a message to a
 * game object; here it is logged, so a run shows which object got which message.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", "UnitySendMessage(" + gameObject + ", " + method + ", \"" + message + "\")");
	}
}
