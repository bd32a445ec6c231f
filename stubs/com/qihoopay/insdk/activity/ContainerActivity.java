package com.qihoopay.insdk.activity;

import android.app.Activity;

/** Stand-in for the 360 game-centre SDK's screen host: the screens themselves are not rebuilt. */
public class ContainerActivity extends Activity {
}
