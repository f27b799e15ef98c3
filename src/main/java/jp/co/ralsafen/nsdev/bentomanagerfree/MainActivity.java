/*
 * Shows the event list kept in the shared PgCommon.PgInfo.eventInfo list and handles every change
 * to it: add, copy, delete, reorder, and the return from child screens. Each change saves through
 * PgCommon.save_preferences and then calls list_event, which builds a new adapter from the current
 * list and puts back the scroll position. A tap opens the event editor when it lands in the left
 * third of the row, and the member list otherwise. The x position comes from a touch listener that
 * runs first. A long press stores the row position and opens the context menu, whose handler reads
 * that position.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;

/**
 * アプリのメインActivity
 * 
 */
public class MainActivity extends NSDEV_adViewStdActivity {

	//ListView用
	ListView listView;
	/**
	 * X coordinate of the most recent touch on the list, written by the onTouch listener before
	 * the click is delivered and read by onItemClick to choose a screen.
	 */
	private float float_touch_x;
	/**
	 * Row index of the last long press. It starts at -1, and once it holds a position it takes
	 * priority over the menu info position in onContextItemSelected.
	 */
	private int listview_event_position = -1;
	AdapterView.AdapterContextMenuInfo adapterContextMenuInfo;
	/**
	 * Title view that shows the event count, refreshed by each list_event call.
	 */
	TextView tv_event;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initView calls findViewById.
		setContentView(R.layout.main);

		//AdMob ID等の設定
		setAdActivityID(PgCommonMenu.ACTIVITY_ID_INFO.MainActivity);
		// bMain is true only here. The child activity builds its ad info from
		// PgCommonAd.getMainInfo() instead.
		PgCommonAd.argAdInfo ai = new PgCommonAd.argAdInfo(this, this, this);
		ai.bMain = true;
		ai.bDEBUG = BuildConfig.bDEBUG;
		ai.bDEBUG_releaseId = false;
		ai.iLinearLayoutID = R.id.lladView1;
		ai.iBannerAdId = R.string.admob_id_1;
		new PgCommonAd().setAdInfo(ai);

		//共通部分の表示処理
		_nsdev_std_info._bSkipContextMenu = true;
		// The options menu resource set here is also the one inflated in onCreateContextMenu when
		// the view is not the event list.
		_nsdev_std_info._iOptionsMenuID = R.menu.event_menu;
		PgCommon.setMenuId(_nsdev_std_info, PgCommon.NSDevMenuIDInfo.Style_Main_End);
		PgCommon.setHelpMenu(_nsdev_std_info, PgCommon.NSDevMenuIDInfo.Style_Main_End);
		_nsdev_std_info.tv_appname_ID = R.id.tv_appname;
		_nsdev_std_info._app_name_string_ID = R.string.app_name;
		_nsdev_std_info._copyright_string_ID = R.string.copyright;
		_nsdev_std_info._btn_menu_ID = R.id.btn_menu;
		_nsdev_std_info._helpActivity = HelpActivity.class;
		PgCommon.setAdMessage(this, this, _nsdev_std_info, this);
		PgCommon.setHelpMenu_VideoExplanatory(_nsdev_std_info, this);
		// Every _nsdev_std_info and ad setting above is assigned before super.onCreate runs, so
		// keep new settings above this call.
		super.onCreate(savedInstanceState);

		//共通部分の情報を設定
		PgCommon.prefShared = getSharedPreferences(getString(R.string.Preferences), MODE_PRIVATE);

		//Preferenceを読み込み（前回保存時が保持されている状態になる）
		PgCommon.load_preferences(this);

		//View 初期化
		initView();

		//Activity作成時はイベント一覧を表示する。
		list_event();
	}

	/**
	 * View 初期化
	 */
	private void initView() {
		listView = (ListView) findViewById(R.id.listview_event);
		tv_event = (TextView) findViewById(R.id.tv_event);
	}

	/**
	 * Activity 活性化時に実行
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Activity 休止状態になる直前に実行
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Activity 破棄時に実行
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 子Activityからの戻りを受け取り、イベント一覧に反映する
	 * 
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Reload first so the shared event list holds whatever was stored while the child screen
		// ran, then rebuild the list.
		PgCommon.load_preferences(this);

		// Stays -1 if data is null (the child set no result intent): the getIntExtra call then
		// throws NullPointerException, which is swallowed.
		int event_id = -1;
		//共通項目を最初に処理
		try {
			//戻り値のイベントIDを取得
			event_id = data.getIntExtra("event_id", -1);
		} catch (Exception e) {
			//エラー時処理は無し
		}
		//呼び出し元に応じた処理
		switch (requestCode) {
		// The event editor refreshes only on OK. The member list always refreshes. Other codes,
		// such as BENTO_SHOP_LIST_CODE from the bento shop list, reach default with no refresh.
		case PgCommonMenu.REQUEST_CODE_INFO.EVENT_EDIT_CODE:
			//イベント編集からの戻り
			if (resultCode == Activity.RESULT_OK) {
				//「OK」ボタン終了時のみ一覧を更新
				list_event(event_id);
			}
			break;
		case PgCommonMenu.REQUEST_CODE_INFO.MEMBER_LIST_CODE:
			//参加者一覧（チェック表）編集からの戻り
			list_event(event_id);
			break;
		default:
			//無し
			break;
		}
	}

	/**
	 * イベント編集画面の開始  startActivityForResultにより子画面を開始
	 */
	public void open_eventedit(int position) {
		//イベント編集呼び出し（Resultにより値が戻る）
		Intent int_get = new Intent(this, EventEditActivity.class);
		// position is the list index, or -1 when called from the add menu item for a new event.
		int_get.putExtra("event_id", position);
		startActivityForResult(int_get, PgCommonMenu.REQUEST_CODE_INFO.EVENT_EDIT_CODE);
	}

	/**
	 * イベント追加 イベントの追加処理。引数で指定されたイベントをコピーして先頭に追加する。
	 * positionが-1の場合は新規の作成になる。
	 */
	public void event_add(int position) {
		//イベント数チェック
		if (!bln_check_event_max()) {
			// The copy is refused once the list has reached the maximum count, so nothing is added
			// or saved.
			Toast.makeText(this, getResources().getString(R.string.msg_event_count_over), Toast.LENGTH_SHORT).show();
			return;
		}

		//新しいイベント情報を作成
		PgCommon.Event_Info event_Info = new PgCommon.Event_Info(this);

		// -1 means a brand-new event. Any other value is an index into eventInfo, and that event
		// is copied with a "copy of" name prefix. Both paths give the new event a fresh random
		// member head string.
		if (position == -1) {
			//ランダムな値をセット（新規作成時)
			event_Info.str_Event_Member_Head = PgCommon.get_str_random2();
		} else {
			//元イベント情報の取得
			PgCommon.Event_Info Original_Event_Info = PgCommon.PgInfo.eventInfo.get(position);

			//コピー処理
			event_Info.Copy(this, Original_Event_Info);

			//イベント名は変更する。
			event_Info.str_Event_Name = getResources().getString(R.string.str_CopyOf) + " " + Original_Event_Info.str_Event_Name;

			//ランダムな値をセット
			event_Info.str_Event_Member_Head = PgCommon.get_str_random2();
		}

		//イベントの追加
		PgCommon.PgInfo.eventInfo.add(0, event_Info);

		//イベント単位で保存
		PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_Event_and_Member_Info);

		//一覧を再表示
		list_event();
	}

	/**
	 * イベント削除
	 */
	public void event_delete(int event_id) {
		// Accepts only 0 to size-1. With & both comparisons are always evaluated, which is
		// harmless because neither has side effects.
		if (!((event_id >= 0) & (event_id < PgCommon.PgInfo.eventInfo.size()))) {
			return;
		}

		//削除するイベントが最終のイベントか判定
		if (event_id != (PgCommon.PgInfo.eventInfo.size() - 1)) {
			//削除イベントの位置のイベント情報を削除
			PgCommon.save_preferences_event_remove(event_id);

			//最終位置のイベント情報を削除
			PgCommon.save_preferences_event_remove((PgCommon.PgInfo.eventInfo.size() - 1));
		} else {
			//削除イベントが最終イベントの場合、最終位置のイベント情報のみ削除
			PgCommon.save_preferences_event_remove((PgCommon.PgInfo.eventInfo.size() - 1));
		}

		//ArrayList にも反映
		PgCommon.PgInfo.eventInfo.remove(event_id);

		//保存処理（主にイベント数に変更あり）
		PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_Event_and_Member_Info);

		//Preferences からの再読込
		PgCommon.load_preferences(this);

		//一覧再表示
		list_event();

		//削除完了メッセージ
		Toast.makeText(this, getResources().getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show();
	}

	/**
	 * イベント順序変更<br>
	 * 指定された2つのイベントの位置を入れ替えて保存し、一覧を再表示する。<br>
	 * 
	 * @param from_id
	 *            直接指定のイベントID。これが移動したいイベント
	 * @param to_id
	 *            直接指定のイベントID。移動先の指定
	 */
	public void event_change(int from_id, int to_id) {
		//範囲外チェック、同一指定の場合処理をしない
		boolean err = false;

		// Equal ids and ids outside 0 to size-1 both set err. Nothing is swapped or saved in that
		// case.
		if (from_id == to_id) {
			//IDが同一の場合
			err = true;
		}
		err |= (from_id < 0) | (PgCommon.PgInfo.eventInfo.size() - 1 < from_id);
		err |= (to_id < 0) | (PgCommon.PgInfo.eventInfo.size() - 1 < to_id);
		if (err) {
			return;
		}

		//入替え前の順番を保持
		PgCommon.Event_Info event_Info_From;
		PgCommon.Event_Info event_Info_To;

		// Both references are read before any set call, so each swapped item is still held while
		// its slot is overwritten.
		event_Info_From = PgCommon.PgInfo.eventInfo.get(from_id);
		event_Info_To = PgCommon.PgInfo.eventInfo.get(to_id);

		//リスト上の入替え
		PgCommon.PgInfo.eventInfo.set(from_id, null);
		PgCommon.PgInfo.eventInfo.set(to_id, null);
		// Swaps the two slots. For example, from_id 3 and to_id 2 put the old item 2 at index 3
		// and the old item 3 at index 2. The null writes just before are overwritten at once.
		PgCommon.PgInfo.eventInfo.set(from_id, event_Info_To);
		PgCommon.PgInfo.eventInfo.set(to_id, event_Info_From);

		//Preferences を更新（イベント単位で保存）
		PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_Event_and_Member_Info);

		//Preferences からの再読込は行わない

		//一覧再表示
		list_event();
	}

	/**
	 * イベント一覧表示
	 */
	public void list_event() {
		// Refreshes the list without a caller-supplied position. The argument does not affect the
		// scroll position.
		list_event(0);
	}

	/**
	 * イベント一覧表示を更新<br>
	 * 現在のスクロール位置を退避し、再描画後に位置を復元する<br>
	 * 
	 * @param iKeepPosition
	 *            呼び出し元から渡される位置（表示位置の復元には使用しない）
	 */
	public void list_event(int iKeepPosition) {
		// The first visible row and its pixel offset are saved because setAdapter resets the
		// scroll position. setSelectionFromTop puts it back after the new adapter is set.
		int index = listView.getFirstVisiblePosition(); // 表示されている一番先頭のポジションを取得

		View view = listView.getChildAt(0);
		// An empty list has no child view, so the offset falls back to 0.
		int top = (view == null ? 0 : view.getTop());

		tv_event.setText(getResources().getString(R.string.layout_event_list_title) + "(" + IntToString(PgCommon.PgInfo.eventInfo.size()) + ")");

		ArrayList<InflaterEventData> inflaterEventData = new ArrayList<InflaterEventData>();

		//イベント情報をセット
		for (int i = 0; i < PgCommon.PgInfo.eventInfo.size(); i++) {
			PgCommon.Event_Info event_Info = PgCommon.PgInfo.eventInfo.get(i);

			InflaterEventData info = new InflaterEventData();
			info.set_Event_Name(event_Info.str_Event_Name);
			info.set_Event_Location(event_Info.str_Event_Location);
			info.set_Event_Member_Count(event_Info.int_Event_Member_Count);
			info.set_Event_Bento_Count(event_Info.int_Event_Bento_Count);
			inflaterEventData.add(info);
		}

		// A new adapter is built from a new snapshot on every call, so rows always match the
		// current eventInfo order.
		InflaterEventListAdapter inflaterEventListAdapter = new InflaterEventListAdapter(this, inflaterEventData);
		listView.setAdapter(inflaterEventListAdapter);

		// If the list shrank below the saved index, the ListView decides how to place it.
		listView.setSelectionFromTop(index, top);

		//長押し段取り１：イベントをつかまえる
		registerForContextMenu(listView);

		//長押し段取り２：Contextメニュー前の押されたイベントのx値を取得
		//位置によりその先の処理を変えることからxを取得
		//ここではタッチした位置の情報を保持するのみ
		listView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returns false so the touch still reaches the click and long-click handling that
				// reads this value.
				float_touch_x = event.getX();

				return false;
			}
		});

		//単クリックのイベント処理
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//xの位置により動作を変える
				//左1/3はイベント編集へ、それ以外は参加者一覧へ
				if (float_touch_x < (float) parent.getWidth() * 1 / 3) {
					open_eventedit(position);
				} else {
					open_memberlist(position);
				}
			}
		});

		//長押し段取り３：Contextメニュー
		//ここでContextメニューを呼び出す
		final Activity activity;
		// The activity reference is kept in a final local so the anonymous long-click listener can
		// call openContextMenu on it.
		activity = this;
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			// Returns true to consume the long press after the context menu is opened explicitly,
			// with the position already stored for onContextItemSelected.
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				//Contextメニューに渡す情報を退避
				listview_event_position = position;

				//Contextメニューを表示
				ListView listView = (ListView) findViewById(R.id.listview_event);
				activity.openContextMenu(listView);
				return true;
			}
		});
	}

	/**
	 * 弁当集計画面の開始 startActivityにより子画面を開始
	 */
	public void open_bento_total(int event_id) {
		//弁当集計呼び出し
		Intent int_get = new Intent(this, BentoGroupListActivity.class);
		// Uses startActivity, so no result comes back and the list is not refreshed when the user
		// returns.
		int_get.putExtra("event_id", event_id);
		startActivity(int_get);
	}

	/**
	 * グループ集計画面の開始 startActivityにより子画面を開始
	 */
	public void open_group_total(int event_id) {
		Intent int_get = new Intent(this, GroupListActivity.class);
		int_get.putExtra("event_id", event_id);
		startActivity(int_get);
	}

	/**
	 * 参加者一覧画面の開始 startActivityForResultにより子画面を開始 子画面からの戻りで一覧を再描画
	 */
	public void open_memberlist(int event_id) {

		//参加者一覧（チェック表）呼び出し（Resultにより値が戻る）
		Intent int_get = new Intent(this, MemberListActivity.class);
		int_get.putExtra("event_id", event_id);
		// The MEMBER_LIST_CODE result always refreshes the list, whatever the result code.
		startActivityForResult(int_get, PgCommonMenu.REQUEST_CODE_INFO.MEMBER_LIST_CODE);
	}

	/**
	 * イベントが登録可能な限界数まで達しているかを判定
	 * 
	 * 許可されるイベント数は100をMAXとする
	 * 
	 * @return 可:true / 不可:false
	 */
	private boolean bln_check_event_max() {
		//最大
		if (PgCommon.PgInfo.eventInfo.size() < PgCommonConstants.int_Event_Count_Max) {
			// true while the count is below PgCommonConstants.int_Event_Count_Max. At the maximum
			// both add and copy are refused.
			return true;
		}
		return false;
	}

	/**
	 * Contextメニューの作成
	 * 
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		//標準のコンテクストメニュー作成
		super.onCreateContextMenu(menu, v, menuInfo);

		adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;

		// ここで対象のViewに応じて内容を分けます。
		if (v.getId() == R.id.listview_event) {
			// Context menu for ListView
			getMenuInflater().inflate(R.menu.event_context_menu, menu);
		} else {
			getMenuInflater().inflate(R.menu.event_menu, menu);
			setMenu(menu, true);
		}

		_nsdev_std_info._bSkipContextMenu = true;
		PgCommon.setHelpMenu_onCreateContextMenu_After(getMenuInflater(), menu, _nsdev_std_info);

		return;
	}

	/**
	 * Contextメニューの選択
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// menuInfo can be null, so event_id falls back to 0. A stored long-press position
		// overrides both.
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		//event_idの取得
		int event_id = 0;
		if (menuInfo != null) {
			event_id = menuInfo.position;
		}
		if (listview_event_position != -1) {
			event_id = listview_event_position;
		}

		AlertDialog.Builder alert_event_delete;
		int ipos;

		//条件分岐
		if (item.getItemId() == R.id.menu_event_menber_edit) {
			open_memberlist(event_id);
		} else if (item.getItemId() == R.id.menu_event_edit) {
			open_eventedit(event_id);
		} else if (item.getItemId() == R.id.menu_event_bento_total) {
			open_bento_total(event_id);
		} else if (item.getItemId() == R.id.menu_event_group_total) {
			open_group_total(event_id);
		} else if (item.getItemId() == R.id.menu_event_delete) {
			alert_event_delete = new AlertDialog.Builder(this);
			alert_event_delete.setTitle(R.string.msg_title_event_delete);
			alert_event_delete.setMessage(getString(R.string.msg_comfirm_delete));
			//ok押下
			ipos = event_id;
			alert_event_delete.setPositiveButton(getString(R.string.msg_ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					//削除処理(ok時)を呼び出し
					event_delete(ipos);
				}

			});

			alert_event_delete.setNegativeButton(getString(R.string.msg_cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					//cancel時の処理は無し
				}
			});

			//戻るボタンを押された場合にキャンセルされるようにする
			alert_event_delete.setCancelable(true);

			//表示
			alert_event_delete.create().show();
		} else if (item.getItemId() == R.id.menu_event_copy) {
			event_add(event_id);
		} else if (item.getItemId() == R.id.menu_event_move_top) {
			if (!(event_id == 0)) {//先頭位置の場合は何もしない
				//一つずつ前へ入れ替えて先頭まで移動
				for (int i = event_id - 1; i > -1; i--) {
					event_change((i + 1), i);
				}
			}
		} else if (item.getItemId() == R.id.menu_event_move_up) {
			if (!(event_id == 0)) {//先頭位置の場合は何もしない
				// The guard skips index 0. Otherwise event_change would get -1 as its target and
				// return without doing anything.
				event_change(event_id, event_id - 1);
			}
		} else if (item.getItemId() == R.id.menu_event_move_down) {
			// The guard skips the last index, which has no row below it.
			if (!(event_id == (PgCommon.PgInfo.eventInfo.size() - 1))) {//最終位置の場合は何もしない
				event_change(event_id, event_id + 1);
			}
		} else if (item.getItemId() == R.id.menu_event_move_bottom) {
			//現在位置から最終行へ移動
			if (!(event_id == (PgCommon.PgInfo.eventInfo.size() - 1))) {//最終位置の場合は何もしない
				//一つずつ後ろへ入れ替えて最後まで移動
				for (int i = event_id + 1; i < PgCommon.PgInfo.eventInfo.size(); i++) {
					// Example: with 5 events and event_id 1, it swaps (1,2), (2,3), (3,4). The
					// event ends last and the others move up one.
					event_change((i - 1), i);
				}
			}
		} else {
			// Items not handled here, such as the options menu entries added for other views, go
			// to the options handler.
			onOptionsItemSelected(item);
		}

		return false;
	}

	/**
	 * 
	 * @see android.app.Activity#onPrepareOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		setMenu(menu, false);
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * 呼び出し元でMenu内容を切り替える場合に使用（現在は処理なし）
	 * 
	 * @param menu
	 *            対象のMenu
	 */
	private void setMenu(Menu menu, boolean bForce) {
	}

	/**
	 * オプションメニューの選択イベント
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		//条件分岐
		if (item.getItemId() == R.id.menu_event_add) {
			//イベント追加
			//イベント数チェック
			if (bln_check_event_max()) {
				// -1 tells EventEditActivity to create a new event rather than edit an existing
				// index.
				open_eventedit(-1);
			} else {
				Toast.makeText(this, getResources().getString(R.string.msg_event_count_over), Toast.LENGTH_SHORT).show();
			}
			// Returns without calling super, so the add action stops here.
			return true;
		} else if (item.getItemId() == R.id.menu_event_bento_shop_list) {
			//弁当屋一覧
			Intent intBentoShopList = new Intent(this, BentoShopListActivity.class);
			intBentoShopList.putExtra("iTitleStyle", PgCommonConstants.BentoShopListActivity_TitleStyle.style_edit);
			// This request code reaches the default branch in onActivityResult, so returning from
			// the shop list does not refresh the event list.
			startActivityForResult(intBentoShopList, PgCommonMenu.REQUEST_CODE_INFO.BENTO_SHOP_LIST_CODE);
		} else {
			PgCommonMenu.onOptionsItemSelected(this, this, item);
		}
		return super.onOptionsItemSelected(item);
	}

	//---------------------------------------------------------------------
	//以下 Class独自処理------------------------------------------------------

	/**
	 * int→Stringに変換する関数
	 * 何か問題があった場合には""を返す
	 * 
	 */
	private String IntToString(int value) {
		String str = "";

		try {
			// Gives the decimal text used in the title, for example 12 becomes "12".
			str = Integer.toString(value);
		} catch (Exception e) {
			//""を返す
		}
		return str;
	}
}
