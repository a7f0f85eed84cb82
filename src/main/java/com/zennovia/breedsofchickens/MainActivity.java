/*
 * Shows the launcher screen by inflating the activity_main layout when the activity is created.
 */
package com.zennovia.breedsofchickens;

import android.app.Activity;
import android.os.Bundle;

/** The launcher's screen: the nine categories of breeds. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
