/*
 * Drives the story list with its two tabs, the reader and the favourites screens through
 * Robolectric, and checks them against the REGISTRATION_TABLE rows. Helpers start activities with
 * an intent and open the reader the way a title tap does, setting Utils.pos and Utils.name first.
 * Other helpers read the table back in _id order, render a list's titles through fresh adapter
 * views, and read which drawable an image button was made from. Starting Mylist is what fills the
 * table, so tests that read rows or favourites start it first.
 */
package desi.tadka.stories.sapnokaarth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The list of texts with its tabs, the reader and the favourites. */
@RunWith(RobolectricTestRunner.class)
public class StoriesTest {

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the reader on text k as a tap on its title does. */
    static MyWebView reader(int k, String selection) {
        // The reader takes its story from these shared fields, not from the intent, so they must
        // be set before it starts.
        Utils.pos = k;
        Utils.name = "Arth " + k;
        return start(MyWebView.class, new Intent().putExtra("selection", selection));
    }

    /** Each stored row as "QUOT:Favorit", in _id order. */
    static List<String> rows() {
        List<String> rows = new ArrayList<>();
        // This opens the same database name the app writes, so it sees the app's rows. The cursor
        // closes with the try block.
        try (Cursor cursor = new RegistrationOpenHelper(RuntimeEnvironment.getApplication(), "REGISTRATION_DB", null, 1)
                .getReadableDatabase().rawQuery("SELECT QUOT, Favorit FROM REGISTRATION_TABLE ORDER BY _id", null)) {
            while (cursor.moveToNext()) {
                // For example, the second text, once marked, reads "Arth 2:1".
                rows.add(cursor.getString(0) + ":" + cursor.getString(1));
            }
        }
        return rows;
    }

    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each title comes from a freshly made row view, so rows off screen count too.
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textView1)).getText().toString());
        }
        return titles;
    }

    static int image(Activity screen, int button) {
        // This gives the resource id of the drawable the button shows now.
        return shadowOf(((ImageButton) screen.findViewById(button)).getDrawable()).getCreatedFromResId();
    }

    static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void listShowsOneTitlePerTextStoredOnceAndOpensTheReader() throws Exception {
        Mylist list = start(Mylist.class, new Intent());
        // There is one title per text file in assets/notepad. At least three are needed for the
        // positions used below.
        int texts = list.getAssets().list("notepad").length;
        assertTrue(texts >= 3);
        List<String> expected = new ArrayList<>();
        // Titles are numbered from 1, so text k is "Arth k".
        for (int k = 1; k <= texts; k++) {
            expected.add("Arth " + k);
        }
        ListView all = (ListView) list.findViewById(R.id.listView1);
        assertEquals(expected, titles(all));
        // Turning the screen makes the system make the tabs anew.
        Mylist turned = Robolectric.buildActivity(Mylist.class, new Intent()).setup().recreate().get();
        assertEquals(expected, titles((ListView) turned.findViewById(R.id.listView1)));
        // A second start must not add rows again. Each title appears once, unmarked.
        start(Mylist.class, new Intent());
        assertEquals(expected.stream().map(title -> title + ":0").collect(Collectors.toList()), rows());

        all.getAdapter().getView(1, null, all).performClick();
        Intent reader = next(list);
        assertEquals(MyWebView.class.getName(), reader.getComponent().getClassName());
        assertEquals("allList", reader.getStringExtra("selection"));
        // Row position 1 is the second row and story numbers start at 1, so Utils.pos becomes 2.
        assertEquals(2, Utils.pos);
        assertTrue(list.isFinishing());
    }

    @Test
    public void tabImagesFollowThePage() {
        Mylist list = start(Mylist.class, new Intent());
        ViewPager pager = (ViewPager) list.findViewById(R.id.viewPager);
        // Tapping the favourites tab moves the pager to page 1 and swaps both tab images.
        list.findViewById(R.id.listFavouriteTab).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.list_all_unpresed, image(list, R.id.listAllTab));
        assertEquals(R.drawable.list_fav_presed, image(list, R.id.listFavouriteTab));
        // Changing the page directly also updates the images, so they follow the pager and not
        // only the taps.
        pager.setCurrentItem(0);
        assertEquals(R.drawable.list_all_presed, image(list, R.id.listAllTab));
        assertEquals(R.drawable.list_fav_unpresed, image(list, R.id.listFavouriteTab));

        // selectPage in the intent chooses the page the screen opens on.
        Mylist favourites = start(Mylist.class, new Intent().putExtra("selectPage", 1));
        assertEquals(1, ((ViewPager) favourites.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(R.drawable.list_fav_presed, image(favourites, R.id.listFavouriteTab));
        favourites.findViewById(R.id.listAllTab).performClick();
        assertEquals(R.drawable.list_all_presed, image(favourites, R.id.listAllTab));
    }

    @Test
    public void backOnListReturnsHome() {
        Mylist list = start(Mylist.class, new Intent());
        list.findViewById(R.id.backBtn).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void readerShowsTextTogglesFavouriteAndSharesIt() throws Exception {
        start(Mylist.class, new Intent());
        MyWebView reader = reader(2, "allList");
        WebView web = reader.findViewById(R.id.webView1);
        // Text k loads from the asset "notepad/D (k).txt"; here k is 2.
        assertEquals("file:///android_asset/notepad/D (2).txt", shadowOf(web).getLastLoadedUrl());
        // A text zoom of 150 means 150 percent.
        assertEquals(150, web.getSettings().getTextZoom());
        assertEquals(R.drawable.mark_no_fav, image(reader, R.id.favoriteBtnId));
        reader.findViewById(R.id.favoriteBtnId).performClick();
        assertEquals(R.drawable.mark_fav, image(reader, R.id.favoriteBtnId));
        // Index 1 is the second row, text 2. The toggle is written to the table at once.
        assertEquals("Arth 2:1", rows().get(1));
        reader.findViewById(R.id.favoriteBtnId).performClick();
        assertEquals(R.drawable.mark_no_fav, image(reader, R.id.favoriteBtnId));
        assertTrue(rows().get(1).endsWith(":0"));

        reader.findViewById(R.id.shareBtn).performClick();
        // The chooser's wrapped intent is compared with the file's lines joined with no separator.
        Intent send = next(reader).getParcelableExtra(Intent.EXTRA_INTENT);
        try (BufferedReader text = new BufferedReader(new InputStreamReader(
                reader.getAssets().open("notepad/D (2).txt"), StandardCharsets.UTF_8))) {
            assertEquals(text.lines().collect(Collectors.joining()), send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void readerBackReturnsWhereItWasOpened() {
        // Each case gives the selection passed in, the screen that back should open and the
        // selectPage it carries. A value of -1 means the extra is absent.
        for (String[] from : new String[][] {{"allList", "Mylist", "0"}, {"favouriteList", "Mylist", "1"},
                {"myFavouriteList", "MyfavouriteList", "-1"}}) {
            MyWebView reader = reader(1, from[0]);
            reader.findViewById(R.id.backBtn).performClick();
            Intent back = next(reader);
            assertEquals(MyWebView.class.getPackage().getName() + "." + from[1], back.getComponent().getClassName());
            assertEquals(Integer.parseInt(from[2]), back.getIntExtra("selectPage", -1));
            assertTrue(reader.isFinishing());
        }
        // An unknown selection starts nothing, and back only finishes the reader.
        MyWebView reader = reader(1, "");
        reader.onBackPressed();
        assertNull(next(reader));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void favouritesListTheMarkedTextsAndOpenThem() {
        start(Mylist.class, new Intent());
        // With nothing marked, the adapter exists but has a count of 0.
        ListView none = (ListView) start(MyfavouriteList.class, new Intent()).findViewById(R.id.lv_name);
        assertEquals(0, none.getAdapter().getCount());
        // This marks text 3 from the reader.
        reader(3, "allList").findViewById(R.id.favoriteBtnId).performClick();

        MyfavouriteList screen = start(MyfavouriteList.class, new Intent());
        assertEquals(screen.getString(R.string.app_name), ((TextView) screen.findViewById(R.id.toolBarTitle)).getText());
        ListView favourites = (ListView) screen.findViewById(R.id.lv_name);
        assertEquals(Arrays.asList("Arth 3"), titles(favourites));
        MyfavouriteList turned = Robolectric.buildActivity(MyfavouriteList.class, new Intent()).setup().recreate().get();
        assertEquals(Arrays.asList("Arth 3"), titles((ListView) turned.findViewById(R.id.lv_name)));
        // Utils.pos is cleared first, so the click is seen to set it to 3 from the row's story
        // number.
        Utils.pos = 0;
        favourites.getAdapter().getView(0, null, favourites).performClick();
        Intent opened = next(screen);
        assertEquals(MyWebView.class.getName(), opened.getComponent().getClassName());
        assertEquals("myFavouriteList", opened.getStringExtra("selection"));
        assertEquals(3, Utils.pos);
        assertTrue(screen.isFinishing());

        // Mylist's favourites tab shows the same list, and opening from it tags the reader
        // "favouriteList".
        Mylist list = start(Mylist.class, new Intent().putExtra("selectPage", 1));
        ListView tab = (ListView) list.findViewById(R.id.lv_name);
        assertEquals(Arrays.asList("Arth 3"), titles(tab));
        tab.getAdapter().getView(0, null, tab).performClick();
        assertEquals("favouriteList", next(list).getStringExtra("selection"));

        // Toggling again from a reader opened through the favourites screen unmarks text 3.
        reader(3, "myFavouriteList").findViewById(R.id.favoriteBtnId).performClick();
        MyfavouriteList emptied = start(MyfavouriteList.class, new Intent());
        assertEquals(0, ((ListView) emptied.findViewById(R.id.lv_name)).getAdapter().getCount());
        emptied.findViewById(R.id.backBtn).performClick();
        assertTrue(emptied.isFinishing());
    }
}
