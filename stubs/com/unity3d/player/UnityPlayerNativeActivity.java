package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's game activity, which no registry serves: a plain Activity, with
 * no engine and no scene.
 */
public class UnityPlayerNativeActivity extends Activity {
}
