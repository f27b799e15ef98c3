package jp.co.ralsafen.nsdev.bentomanagerfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

/** Jobs 1 to 5: the event list and the event editor. */
public class EventsTest extends AppTestBase {

    @Test
    public void firstStartShowsTheSampleEventAndItSurvivesARestart() {
        MainActivity main = startMain();
        String shown = screen(main);
        assertTrue(shown, shown.contains(main.getString(R.string.layout_event_list_title) + "(1)"));
        assertTrue(shown, shown.contains(main.getString(R.string.sample_event_name) + " | "
                + main.getString(R.string.sample_event_location)));

        freshProcess();
        MainActivity restarted = startMain();
        assertEquals(shown, screen(restarted));
    }

    @Test
    public void addEventThroughTheEditor() {
        MainActivity main = startMain();
        menu(main, R.id.menu_event_add);
        EventEditActivity edit = startNext(main, EventEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_Event_Name)).setText("Picnic");
        ((EditText) edit.findViewById(R.id.et_Event_Location)).setText("Park");
        edit.findViewById(R.id.btn_OK).performClick();
        returnTo(main, edit);

        ListView list = main.findViewById(R.id.listview_event);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Picnic", ((InflaterEventData) list.getAdapter().getItem(0)).get_Event_Name());
    }
}
