package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

//------------------------------------------------------------------------------
//!	@brief		AdmobHiddenActivity
//!				Stand-in for the ad-hiding screen. Ads are hidden for a while after a rewarded
//!				video, which only the ad service can play; that service is not served here, so
//!				this screen says no video is available and hides nothing.
//------------------------------------------------------------------------------
public class AdmobHiddenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TextView tvMessage = new TextView(this);
		int iPadding = Nsdev_stdCommon.NSDResource.convertDpToPx(this, 16);
		tvMessage.setPadding(iPadding, iPadding, iPadding, iPadding);
		tvMessage.setText("No video is available now, so the ads stay shown.");
		setContentView(tvMessage);
	}
}
