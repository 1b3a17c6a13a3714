/*
 * Reaches the Unity player from Java through reflection. getUnityActivity reads UnityPlayer's
 * static currentActivity field once and caches it, callUnity invokes UnitySendMessage with a game
 * object, method name and string value, and showToast shows text over the cached activity.
 */
package com.selbevex.BowArrow.mi;

import android.app.Activity;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class UnityHelper {
	private static Activity _unityActivity;
	
	public static Activity getUnityActivity(){
		
		// If the lookup fails, the exception is printed, the cache stays null, and the next call
		// tries again.
		if(_unityActivity == null) {
			try {
				Class<?> classType = Class.forName ("com.unity3d.player.UnityPlayer");
		        Field activityField = classType.getDeclaredField ("currentActivity");
		        _unityActivity = (Activity) activityField.get (classType);
		    } catch (Exception e) {
		        e.printStackTrace ();
		    }
		}
		return _unityActivity;
	}
	
	public static void callUnity(String unityGameObject, String paramMethod, String paramValue) {
		try {
			Class<?> classType = Class.forName ("com.unity3d.player.UnityPlayer");
			Method sendMsg = classType.getMethod("UnitySendMessage", String.class, String.class, String.class);
			sendMsg.invoke(classType, unityGameObject, paramMethod, paramValue);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void showToast(String information) {
		Toast.makeText(UnityHelper.getUnityActivity(), information, Toast.LENGTH_SHORT).show();
	}
	
	
}
