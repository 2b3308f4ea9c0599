/*
 * Shows two Bead ads from buttons. onCreate creates each instance and calls requestAd on it before
 * its button's click can call showAd. One cancel listener is shared by both instances and resets
 * k. Orientation changes show a toast, and onDestroy calls endAd on each instance and releases it.
 */
package jp.telteza.beadsdkwrapper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import java.util.Timer;

import jp.telteza.sdk.Bead;

@SuppressLint("ShowToast")
public class MainActivity extends Activity {

	private Bead mBead480       = null;
	private Bead mBeadIcon      = null;
	private Bead mBead300       = null;
	boolean adShown             = true;
	int k                       = 0;
	Timer myTimer               = null;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		
//		 Exit I/F サンプル

		mBead480 = Bead.createExitInstance("YOUR_BEAD_EXIT_SID");
		// requestAd runs right after creation, so a later showAd from the button works on an
		// instance that has already been asked for an ad.
		mBead480.requestAd(this);

		// ボタン
		Button button         = (Button) findViewById(R.id.button480x480);
		OnClickListener listener = new OnClickListener() {

			public void onClick(View v) {
				mBead480.showAd(MainActivity.this);
			}
		};
		button.setOnClickListener(listener);
		
		// One listener object is the cancel handler for both ad instances, so cancelling either
		// one resets the shared counter k to 0.
		OnClickListener cancelListener = new OnClickListener() {

			public void onClick(View v) {
				k = 0;
			}
		};

		
		mBead480.setOnCancelClickListener(cancelListener);

		mBead300 = Bead.createOptionalInstance("YOUR_BEAD_OPTIONAL_SID", 1);
		mBead300.requestAd(this);
	
		
		
		mBead300.setOnCancelClickListener(cancelListener);
		
	

		// ボタン
		Button button300 = (Button) findViewById(R.id.button300x250);
		OnClickListener listener300 = new OnClickListener() {

			public void onClick(View v) {
				mBead300.showAd(MainActivity.this);
				
			}
		};
		button300.setOnClickListener(listener300);

	
		
	}
	
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
 
        // Orientations other than landscape and portrait show no toast.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Toast.makeText(this, "landscape", Toast.LENGTH_SHORT).show();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Toast.makeText(this, "portrait", Toast.LENGTH_SHORT).show();
        }
	}
	 	


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null checks skip any instance that was never created, and setting each field to null
		// after endAd drops the activity's reference to it.
		if (mBead480 != null) {
			mBead480.endAd();
			mBead480 = null;
		}
	
		if (mBead300 != null) {
			mBead300.endAd();
			mBead300 = null;
		}
		if (mBeadIcon != null) {
			mBeadIcon.endAd();
			mBeadIcon = null;
		}
	}

}
