// Stand-in for the Unity engine: the two members UnityHelper reaches by reflection.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
	public static Activity currentActivity;
	public static String lastMessage;

	public static void UnitySendMessage(String gameObject, String method, String value) {
		lastMessage = gameObject + " " + method + " " + value;
		System.out.println("Unity received: " + lastMessage);
	}
}
