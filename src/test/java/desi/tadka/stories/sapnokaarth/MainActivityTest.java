/*
 * Runs the home, list and reader screens under Robolectric against the promoted-apps service,
 * which runs as a separate Java process. Before all tests that process starts on a free port, and
 * the tests wait for its first output line. Before each test, the HTTP proxy properties point at
 * it and AsyncTasks run inline, so home() finds fetch results ready once it idles the looper. The
 * process lives until the class ends, and serviceOutput reads the click counts it prints.
 */
package desi.tadka.stories.sapnokaarth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The home screen, the app's share and rate buttons, and the promoted apps from the service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String PACKAGE = "desi.tadka.stories.sapnokaarth";
    static Process service;
    /**
     * This stream carries both the service's normal and error output.
     */
    static BufferedReader serviceOutput;
    /**
     * The port is picked once per class and used as the proxy port by every test.
     */
    static int port;

    @BeforeClass
    public static void startService() throws Exception {
        port = freePort();
        // The single-file source runs on the same JVM that runs the tests. The path is relative,
        // so the run must start in the project root.
        service = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/adservice/AdService.java",
                String.valueOf(port)).redirectErrorStream(true).start();
        serviceOutput = new BufferedReader(new InputStreamReader(service.getInputStream(), StandardCharsets.UTF_8));
        // This blocks until the service prints its listening line, so no test connects before the
        // port is bound.
        serviceOutput.readLine();
    }

    @AfterClass
    public static void stopService() {
        service.destroy();
    }

    /**
     * Binding port 0 makes the system pick an unused port. The socket is closed again, so the port
     * is free when it is returned.
     */
    static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Before
    public void pointAtService() {
        // Every plain-HTTP request the app makes, whatever host it names, goes through this
        // address to the service.
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The port is reset before each test, because one test points it elsewhere.
        System.setProperty("http.proxyPort", String.valueOf(port));
        // Background tasks run where they are started, so their results are in when the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static MainActivity home() {
        // setup takes the activity through create, start and resume and makes it visible.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This runs the queued main-thread work, including the results the inline fetches posted.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void homeShowsTitleAndOpensListAndFavourites() {
        MainActivity home = home();
        TextView title = home.findViewById(R.id.toolBarTitle);
        assertEquals(home.getString(R.string.app_name), title.getText().toString());
        // Masking keeps only the horizontal part of the gravity, so a vertical setting does not
        // affect the comparison.
        assertEquals(Gravity.LEFT, title.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(View.GONE, home.findViewById(R.id.backBtn).getVisibility());
        home.findViewById(R.id.startbtn).performClick();
        // getNextStartedActivity takes started intents off in order, so each click is checked
        // against its own intent.
        assertEquals(Mylist.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.myFavouriteBtn).performClick();
        assertEquals(MyfavouriteList.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareAndRateNameTheAppsStorePage() {
        String store = "play.google.com/store/apps/details?id=" + PACKAGE;
        Activity home = home();
        Activity list = Robolectric.buildActivity(Mylist.class).setup().get();
        Activity reader = Robolectric.buildActivity(MyWebView.class).setup().get();
        // The reader is left out here because its share button sends the story text, as
        // StoriesTest checks.
        for (Activity screen : new Activity[] {home, list}) {
            screen.findViewById(R.id.shareBtn).performClick();
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser carries the actual send intent in EXTRA_INTENT.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            assertEquals(screen.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
            // The check is contains, so the message may hold other words around the link.
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://" + store));
        }
        for (Activity screen : new Activity[] {home, list, reader}) {
            screen.findViewById(R.id.rateBtn).performClick();
            Intent rate = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertEquals("market://details?id=" + PACKAGE, rate.getDataString());
        }
    }

    @Test
    public void promotedAppsComeFromServiceAndClicksAreCounted() throws Exception {
        MainActivity home = home();
        GridView grid = home.findViewById(R.id.gridView1);
        CustomAdaptergrid cells = (CustomAdaptergrid) grid.getAdapter();
        // The service lists apps.txt in line order without the caller's own package, so these
        // three arrive in that order.
        assertArrayEquals(new String[] {"Recipes", "Quotes", "Yoga Tips"}, cells.appNames);
        // The service answers any .png path with the same icon, so each of these URLs loads.
        String icons = home.getString(R.string.addUrl1) + "example.promoted.";
        assertArrayEquals(new String[] {icons + "recipes.png", icons + "quotes.png", icons + "yoga.png"}, cells.imageUrls);
        assertEquals("Quotes", ((TextView) cells.getView(1, null, grid).findViewById(R.id.mytextview)).getText());

        // A freshly made cell at position 1 runs the listener for example.promoted.quotes.
        cells.getView(1, null, grid).performClick();
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=example.promoted.quotes", market.getDataString());
        // This blocks until the service prints. The count is 1 because the service process is new
        // for this class and only this test clicks that target.
        assertEquals("click " + PACKAGE + " -> example.promoted.quotes (icon): 1", serviceOutput.readLine());
    }

    @Test
    public void offlineNothingIsFetched() {
        // With no active network, isOnline gives false, so the fetch never starts.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity home = home();
        // Nothing was fetched, so the activity's grid field stays null.
        assertNull(home.grid);
        assertNull(((GridView) home.findViewById(R.id.gridView1)).getAdapter());
    }

    @Test
    public void unreachableOrFaultingServiceLeavesGridEmpty() throws Exception {
        // A one-element array lets the handler lambda see the value the loop changes.
        boolean[] listPackages = {false};
        HttpServer faulting = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        faulting.createContext("/", exchange -> {
            // Only the package-list call gets a real answer, and only in run 2. Every other
            // request gets a SOAP Fault with status 500.
            boolean packages = listPackages[0] && new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8).contains("get_app_package_list");
            byte[] answer = ("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + (packages
                    ? "<r><r><string>example.promoted.recipes</string></r></r>"
                    : "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>down</faultstring></soap:Fault>")
                    + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(packages ? 200 : 500, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        faulting.start();
        try {
            // Unreachable, faulting, and listing packages but faulting on their names.
            for (int run = 0; run < 3; run++) {
                listPackages[0] = run == 2;
                // Run 0 uses a port that nothing listens on, so the connection is refused. Runs 1
                // and 2 reach the faulting server.
                System.setProperty("http.proxyPort", String.valueOf(run == 0 ? freePort() : faulting.getAddress().getPort()));
                // Only a fetch that ends without an error clears it.
                Utils.packageisLoad = true;
                MainActivity home = home();
                assertNull(((GridView) home.findViewById(R.id.gridView1)).getAdapter());
                assertFalse(Utils.packageisLoad);
                // The failed fetch leaves the grid empty, and the home screen stays open.
                assertFalse(home.isFinishing());
            }
        } finally {
            // stop(0) closes the server at once, without waiting for open exchanges.
            faulting.stop(0);
        }
    }
}
