// Stand-in for the RevMob SDK (not rebuilt here): the session starts and every banner request is filled.
package com.revmob.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class RevMobBanner extends View {
    public RevMobBanner(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(220, 30, 40));
        // preloaded: out of sight until shown
        setVisibility(INVISIBLE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
