/*
 * Declares seven methods: five overloads named a, taking a callback, nothing, an Intent plus
 * handler, a request, or a flag.
 */
package com.sina.weibo.sdk.api.a;

import android.content.Intent;

/**
 * 新浪微博 SDK API 接口。
 */
public interface i {
    
    public void a(f callback);
    
    public boolean a();
    
    public boolean a(final Intent intent, final h response);
    
    public boolean a(final d request);
    
    public boolean a(final boolean debugMode);
    
    public int b();
    
    public boolean c();
}
