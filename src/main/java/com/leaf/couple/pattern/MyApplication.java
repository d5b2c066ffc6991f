package com.leaf.couple.pattern;

import android.app.Application;

import com.a.a.b.a.e;
import com.a.a.b.c.b;
import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.a.a.b.h;
import com.a.a.b.j;

public class MyApplication extends Application {
	@Override
	public void onCreate() {
		// Runs once per process before any activity, so g_2 is configured before AdAppAdapter
		// reads g_2.a() in its field initializer.
		super.onCreate();
        d_2 options = new f_2()
            .b(true)
            .a(true)
            .a(e.EXACTLY)
            .a(new b(300))
            .a();
		
		h config = new j(getApplicationContext())
			.a(options)
	        .a(new com.a.a.a.b.a.c())
			.a(100 * 1024 * 1024).a();
		g_2.a().a(config);
	}
}
