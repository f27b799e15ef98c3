package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

//------------------------------------------------------------------------------
//!	@brief		NSDEV_adViewFragmentStdActivity
//!				フラグメントを使う画面の基底　このアプリではsetStartupMsgPositiveRightのみ使う
//------------------------------------------------------------------------------
public class NSDEV_adViewFragmentStdActivity extends NSDEV_adViewStdActivity {
}
