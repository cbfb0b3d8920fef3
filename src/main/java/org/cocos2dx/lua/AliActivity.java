/*
 * Launch activity that either discards a duplicate instance or creates the platform layer. If the
 * launching intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, onCreate marks the instance as a repeat
 * and finishes it without creating a platform. Otherwise it builds the PlatformInterface through
 * PlatformBase.CreatePlatform. The lifecycle overrides first delegate to AppActivity and then only
 * log when the instance is a repeat.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.rennoro.platform.PlatformBase;
import com.rennoro.platform.PlatformInterface;

public class AliActivity extends AppActivity
{
	private static final String    TAG              = AliActivity.class.getSimpleName();
    /**
     * Written only in onCreate and read by every lifecycle override; it stays false for the normal
     * instance, so those overrides log nothing for it.
     */
    public boolean mRepeatCreate = false;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 被带到前台的重复实例直接结束
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){  
            Log.i(TAG, "onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");  
             mRepeatCreate = true;  
            this.finish();  
        }
        else {
        	// Runs only for a non-repeat instance, so a duplicate launch never builds a second
        	// platform or registers a second SDK event receiver.
        	PlatformBase.CreatePlatform(PlatformInterface.class);
        }
        
        
    }
    

    @Override
    protected void onStart() {
        super.onStart();
        if(mRepeatCreate) {
        	Log.i(TAG, "onStart is repeat activity!");
        }
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
        if(mRepeatCreate)
        Log.i(TAG, "onRestart is repeat activity!");
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        if(mRepeatCreate)
        Log.i(TAG, "onStop is repeat activity!");
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(mRepeatCreate)
        Log.i(TAG, "onNewIntent is repeat activity!");
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(mRepeatCreate)
        Log.i(TAG, "onActivityResult is repeat activity!");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mRepeatCreate)
        Log.i("onResume", "is repeat activity!");
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        if(mRepeatCreate)
        Log.i(TAG, "AppActivity:onPause is repeat activity!");
    }
    
   
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if(mRepeatCreate)
            Log.i(TAG, "onDestroy is repeat activity!");
    }
}
