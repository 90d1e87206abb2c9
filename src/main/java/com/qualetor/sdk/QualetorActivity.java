/*
 * Hosts the cocos2d-x game view, loading the cocos2djs native library when the class loads. The
 * onStart and onStop overrides bracket Google Analytics activity tracking.
 */
package com.qualetor.sdk;

import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class QualetorActivity extends Cocos2dxActivity{

	
	protected static final String LOG_TAG = "QualetorActivity";
	
 
	
	protected void onResume() {
		super.onResume();
		Log.d(LOG_TAG, "onResume called in QualetorActivity");
	}

	protected void onPause() {
		super.onPause();
		Log.d(LOG_TAG, "onPause called in QualetorActivity");
	}
   
    static {
        
        // Runs once when the class is first loaded, so the native library is present before any
        // Cocos2dx code calls into it.
        System.loadLibrary("cocos2djs");
    }
    
    @Override
    public void onStart() {
      super.onStart();
      // activityStart here is paired with activityStop in onStop, so each visible period is
      // reported as one session.
      EasyTracker.getInstance(QualetorActivity.getContext()).activityStart(this);
    }
    
    @Override
    public void onStop() {
      super.onStop();
      EasyTracker.getInstance(QualetorActivity.getContext()).activityStop(this);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);	
        // Asks for 8-bit red, green, blue and alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        

        
        return glSurfaceView;
    }

}
