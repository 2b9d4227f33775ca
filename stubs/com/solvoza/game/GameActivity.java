// Stand-in for the game's original activity (the game is a host program). The plug-in's launch
// starts it by the name HostConfig.provider gives; once it is in front the plug-in opens its main
// menu over it.
package com.solvoza.game;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("Game");
        setContentView(view);
    }
}
