/*
 * Shows the help layout with a medium-rectangle banner in R.id.lladViewHelp. The ad settings, the
 * menu button id and menuAdClickEnd(true) are all applied before super.onCreate runs.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

import android.os.Bundle;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;

public class HelpActivity extends NSDEV_adViewStdActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		setContentView(R.layout.help);
        
		setAdActivityID(PgCommonMenu.ACTIVITY_ID_INFO.HelpActivity);
		/////////////////////////////////////////////////////////////////////////
		{
			// Unlike the other screens, no banner unit id or layout style is set here; only the
			// container and size are.
			PgCommonAd.argAdInfo argAdInfo01 = new PgCommonAd.argAdInfo(this,this,this,PgCommonAd.getMainInfo());
			argAdInfo01.bMain 				= false;
			argAdInfo01.bDEBUG 				= BuildConfig.bDEBUG;
			argAdInfo01.bDEBUG_releaseId	= false; 
			argAdInfo01.iLinearLayoutID 	= R.id.lladViewHelp;
			argAdInfo01.bMEDIUM_RECTANGLE	= true; //広告サイズを変更
			PgCommonAd pgca = new PgCommonAd();
			pgca.setAdInfo(argAdInfo01); 
		}
		/////////////////////////////////////////////////////////////////////////
		this._nsdev_std_info._btn_menu_ID			= R.id.btn_menu;
		menuAdClickEnd(true);
		/////////////////////////////////////////////////////////////////////////
		
		super.onCreate(savedInstanceState);
		
	}
}
