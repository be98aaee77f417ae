// Stand-in for the cocos2d-x engine's activity (the engine is not rebuilt here): it loads the
// game's native library when it is created, as the engine does, and starts the game.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.loadLibrary("game");
        nativeInit();
    }

    // Starts the game in play; the library keeps this activity to end it on quit.
    private native void nativeInit();
}
