package com.ZalvaLio;

import android.app.Application;

/**
 * 应用程序类, 在清单中注册; MenuActivity 退出时调用其 onTerminate
 */
public class SportsApplication extends Application {
}
