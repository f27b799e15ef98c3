package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

//------------------------------------------------------------------------------
//!	@brief		NSDEV_adViewStdActivity
//!				全画面の基底　タイトルバー、メニューボタン、標準メニュー、バナー、起動メッセージ
//!				派生クラスはsetContentViewと_nsdev_std_infoの設定をsuper.onCreateの前に行う
//------------------------------------------------------------------------------
public class NSDEV_adViewStdActivity extends Activity {

	//	起動メッセージを再表示しないことの保存先
	private static final String KEY_STARTUP_MSG_HIDDEN = "bStartupMsgHidden";

	public nsdev_AdCommon.NSDEV_STD_INFO _nsdev_std_info = new nsdev_AdCommon.NSDEV_STD_INFO();
	public nsdev_AdCommon.NSDEV_ACTIVITY_INFO _activity_info = new nsdev_AdCommon.NSDEV_ACTIVITY_INFO();

	//	メニューボタンで画面を閉じる
	private boolean bMenuAdClickEnd = false;

	public void setAdActivityID(int iActivityID) {
		_activity_info.iActivityStyle = iActivityID;
	}

	public void setAdMenuID(int iMenuID) {
		_nsdev_std_info._iOptionsMenuID = iMenuID;
	}

	public void menuAdClickEnd(boolean bEnd) {
		bMenuAdClickEnd = bEnd;
	}

	public void setStartupMsgPositiveRight(boolean bRight) {
		_nsdev_std_info.startupMessageInfo.bPositiveRight = bRight;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		_activity_info.activity = this;
		_activity_info.context = this;
		_nsdev_std_info.nsdevActivityInfo = _activity_info;

		//	タイトル
		TextView tvAppName = (TextView) findViewById(_nsdev_std_info.tv_appname_ID);
		if (tvAppName != null && _nsdev_std_info._app_name_string_ID != 0) {
			tvAppName.setText(_nsdev_std_info._app_name_string_ID);
		}

		//	メニューボタン
		View btnMenu = findViewById(_nsdev_std_info._btn_menu_ID);
		if (btnMenu != null) {
			if (bMenuAdClickEnd) {
				btnMenu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finishActivity();
					}
				});
			} else {
				registerForContextMenu(btnMenu);
				btnMenu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						openContextMenu(view);
					}
				});
			}
		}

		//	バナー
		_nsdev_std_info._lladView1 = (LinearLayout) findViewById(_nsdev_std_info._iLinearLayoutID);
		_nsdev_std_info._banneradInfo._bBannerAdShow = nsdev_AdView.loadBannerDispOnOff(_activity_info, _nsdev_std_info);
		_nsdev_std_info._banneradInfo._iBannerAdShowHeight = nsdev_AdView.loadBannerHeight(_activity_info, _nsdev_std_info);
		nsdev_AdCommon.onCreate_AdManager_loadAd(_activity_info, _nsdev_std_info);
		nsdev_AdCommon.setAd_LinearLayoutViewSize(_nsdev_std_info);

		//	起動メッセージ
		if (_nsdev_std_info._bMain && savedInstanceState == null) {
			showStartupMessage();
		}
	}

	//	画面を閉じる　インタースティシャル広告はこの画面では読み込まない
	public void finishActivity() {
		finish();
	}

	//	インタースティシャル広告を出す回か　広告非表示中は出さない
	public boolean _isAdOpen(int iStyle) {
		if (nsdev_AdView.isHiddenAdv(this).bAdHidden) {
			return false;
		}
		return nsdev_AdView.countAdOpen(iStyle);
	}

	//	オプションメニュー(_iOptionsMenuID)に同等メニューをサブメニューとして加える
	private void inflateStdMenu(MenuInflater inflater, Menu menu) {
		inflater.inflate(_nsdev_std_info._iOptionsMenuID, menu);
		for (nsdev_AdCommon.NSDEV_EQUAL_MENU_IFNO equalMenu : _nsdev_std_info.equalMenuIfnoArrayList) {
			MenuItem item = menu.findItem(equalMenu._menuItem_ID);
			if (item != null && item.hasSubMenu() && equalMenu._menuXmlFile_ID != 0) {
				inflater.inflate(equalMenu._menuXmlFile_ID, item.getSubMenu());
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (_nsdev_std_info._iOptionsMenuID != 0) {
			inflateStdMenu(getMenuInflater(), menu);
		}
		return super.onCreateOptionsMenu(menu) || _nsdev_std_info._iOptionsMenuID != 0;
	}

	//	_bSkipContextMenuの画面は自分でメニューを作る
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		if (!_nsdev_std_info._bSkipContextMenu && _nsdev_std_info._iOptionsMenuID != 0) {
			inflateStdMenu(getMenuInflater(), menu);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		return onOptionsItemSelected(item);
	}

	//	標準メニュー
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		nsdev_AdCommon.NSDEV_STD_INFO info = _nsdev_std_info;

		if (id == 0) {
			return super.onOptionsItemSelected(item);
		} else if (id == info._menu_help_ID && info._helpActivity != null) {
			startActivity(new Intent(this, info._helpActivity));
		} else if (id == info._menu_end_ID || id == info._menu_ret_ID) {
			finishActivity();
		} else if (id == info._menu_verinfo_ID) {
			showVersionInfo();
		} else if (id == info._menu_apps_googleplay_ID || id == info._menu_review_ID) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
		} else {
			for (nsdev_AdCommon.NSDEV_GOOGLE_SITE site : info.googleSiteArrayList) {
				if (id == site._menu_ID) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(site._google_site_AddUrl)));
					return true;
				}
			}
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	//	バージョン情報
	private void showVersionInfo() {
		String sVersion = "";
		try {
			sVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}

		String sMessage = "Version " + sVersion;
		if (_nsdev_std_info._copyright_string_ID != 0) {
			sMessage += "\n" + getString(_nsdev_std_info._copyright_string_ID);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if (_nsdev_std_info._app_name_string_ID != 0) {
			builder.setTitle(_nsdev_std_info._app_name_string_ID);
		}
		builder.setMessage(sMessage);
		builder.setPositiveButton(android.R.string.ok, null);
		builder.show();
	}

	//	起動メッセージ　「今後表示しない」をチェックすると次回から出さない
	private void showStartupMessage() {
		final SharedPreferences pref = getSharedPreferences(nsdev_AdView.PREFERENCES, MODE_PRIVATE);
		if (pref.getBoolean(KEY_STARTUP_MSG_HIDDEN, false)) {
			return;
		}
		final nsdev_AdCommon.NSDEV_STARTUP_MESSAGE_INFO msg = _nsdev_std_info.startupMessageInfo;

		TextView tvTitle = new TextView(this);
		tvTitle.setText(_nsdev_std_info._app_name_string_ID != 0 ? getString(_nsdev_std_info._app_name_string_ID) : "");
		setDispInfo(tvTitle, msg.startupMessageDispInfo_Title);

		LinearLayout llContent = new LinearLayout(this);
		llContent.setOrientation(LinearLayout.VERTICAL);
		TextView tvMessage = new TextView(this);
		tvMessage.setText("Watch a short video to hide the ads for a while.");
		setDispInfo(tvMessage, msg.startupMessageDispInfo_Message);
		llContent.addView(tvMessage);

		LinearLayout llCheckbox = new LinearLayout(this);
		setDispInfo(llCheckbox, msg.startupMessageDispInfo_CheckboxFrame);
		final CheckBox checkBox = new CheckBox(this);
		checkBox.setText("Do not show this again");
		setDispInfo(checkBox, msg.startupMessageDispInfo_Checkbox);
		llCheckbox.addView(checkBox);
		llContent.addView(llCheckbox);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCustomTitle(tvTitle);
		builder.setView(llContent);

		//	肯定ボタンを右(PositiveButton)か左(NegativeButton)に置く
		String[] sText = {"Hide ads", "Close", "Later"};
		int[] iSlot = msg.bPositiveRight
				? new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}
				: new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL};
		AlertDialog dialog = builder.create();
		for (int i = 0; i < msg.button.length; i++) {
			final nsdev_AdCommon.NSDEV_STARTUP_MESSAGE_BUTTON_INFO button = msg.button[i];
			if (!button.bVisibled) {
				continue;
			}
			dialog.setButton(iSlot[i], sText[i], new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					if (checkBox.isChecked()) {
						pref.edit().putBoolean(KEY_STARTUP_MSG_HIDDEN, true).apply();
					}
					if (button.Interface_State != null) {
						button.Interface_State.click(button);
					}
				}
			});
		}
		dialog.show();
	}

	private static void setDispInfo(View view, nsdev_AdCommon.NSDEV_STARTUP_MESSAGE_DISP_INFO dispInfo) {
		if (dispInfo.bSetBackColor) {
			view.setBackgroundColor(dispInfo.iBackColor);
		}
		if (dispInfo.bSetTextColor && view instanceof TextView) {
			((TextView) view).setTextColor(dispInfo.iTextColor);
		}
		view.setPadding(dispInfo.iFrameSize, dispInfo.iFrameSize, dispInfo.iFrameSize, dispInfo.iFrameSize);
	}
}
