/*
 * Drives MainActivity end to end under Robolectric: each test puts a JSON configuration on the
 * application, starts the activity, acts through the options menu, taps, spinner selections and
 * direct rebinds, then reads back texts, icon visibility, colours and rotations from the views.
 * The helpers wrap the steps that must follow each action, chiefly draining the main looper so
 * queued fragment transactions and selection callbacks run before the assertions. The tall screen
 * qualifier lets the list lay out every item as a child, which cards relies on.
 */
package com.obnenix.betnba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnenix.betnba.Fragments.fragmentapuesta;
import com.obnenix.betnba.Fragments.fragmentestadisticas;
import com.obnenix.betnba.Fragments.fragmenthistorial;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's jobs, each started as a user starts it: MainActivity over a configuration set here, on a
 * screen tall enough for every card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MainActivityTest {

    /**
     * The application has already loaded its asset in onCreate; this overwrites its configuration
     * before the activity exists, so the fragments it creates read the test's JSON. Setting it
     * after setupActivity would come too late for the first screen.
     */
    private static MainActivity start(String configuration) throws Exception {
        ((GYASingleton) RuntimeEnvironment.getApplication()).configuration = new JSONObject(configuration);
        return Robolectric.setupActivity(MainActivity.class);
    }

    /** The options menu as MainActivity fills it. */
    private static Menu menu(MainActivity activity) {
        // PopupMenu only supplies a real Menu object for onCreateOptionsMenu to fill; the popup is
        // never shown.
        Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    private static void choose(MainActivity activity, int item) {
        activity.onOptionsItemSelected(menu(activity).getItem(item));
        // The fragment replacement is committed asynchronously, so the looper is drained before
        // any caller inspects the new screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<View> cards(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerview);
        List<View> cards = new ArrayList<>();
        // Only laid-out children are counted, not adapter items, so an item below the screen's
        // edge would be missing; hence the tall screen in Config.
        for (int i = 0; i < list.getChildCount(); i++) {
            cards.add(list.getChildAt(i));
        }
        return cards;
    }

    /** Binds a shown card to the item at position, as the list does when it reuses a card. */
    @SuppressWarnings("unchecked")
    private static void rebind(View card, int position) {
        // Calling onBindViewHolder on a holder that already shows another item checks that binding
        // resets every view it touched, not only the ones the new item sets.
        RecyclerView list = (RecyclerView) card.getParent();
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).onBindViewHolder(list.getChildViewHolder(card), position);
    }

    private static List<String> matches(View root) {
        List<String> matches = new ArrayList<>();
        for (View card : cards(root)) {
            matches.add(text(card, R.id.txtmatch));
        }
        return matches;
    }

    @Test
    public void startShowsTheCurrentBetsUnderTheirTitle() throws Exception {
        MainActivity activity = start("{currentbets: [{date: '16/12/2026', time: '01:00', stake: '3',"
                + " competition: 'NBA', match: 'Lakers - Celtics', cuote: 1.85, pronostico: 'Lakers win',"
                + " result: 'none'}]}");

        assertEquals(activity.getString(R.string.tittlecurrent), activity.getActionBar().getTitle());
        View card = cards(activity.getWindow().getDecorView()).get(0);
        // The cuote 1.85 is shown as "Line: 1.85"; the other fields are shown as given.
        assertEquals(Arrays.asList("NBA", "16/12/2026", "01:00", "3", "Lakers - Celtics", "Line: 1.85", "Lakers win"),
                Arrays.asList(text(card, R.id.txtcompetition), text(card, R.id.txtdate), text(card, R.id.txttime),
                        text(card, R.id.txtstake), text(card, R.id.txtmatch), text(card, R.id.txtcuote),
                        text(card, R.id.txtpronostico)));

        // Coming back to the same screen builds its view again, with the bets listed once.
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment bets = fragments.findFragmentById(R.id.container);
        // Detach then attach destroys and recreates the fragment's view on the same instance; an
        // item count of 1, not 2, shows the list is not filled twice from the configuration.
        fragments.beginTransaction().detach(bets).commitNow();
        fragments.beginTransaction().attach(bets).commitNow();
        assertEquals(1, ((RecyclerView) bets.getView().findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void menuShowsEachScreenUnderItsTitle() throws Exception {
        MainActivity activity = start("{currentbets: [], historico: [], estadisticas: []}");
        Menu menu = menu(activity);
        int[] titles = {R.string.tittlecurrent, R.string.Tittlehistory, R.string.Tittlestatistics};
        Class<?>[] screens = {fragmentapuesta.class, fragmenthistorial.class, fragmentestadisticas.class};

        // Going 2, 1, 0 makes each choice replace a different screen and ends back on the start
        // screen; each step checks the menu title, the fragment class and the action bar title for
        // the same index.
        for (int item : new int[]{2, 1, 0}) {
            choose(activity, item);

            assertEquals(activity.getString(titles[item]), menu.getItem(item).getTitle());
            assertEquals(screens[item], activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
            assertEquals(activity.getString(titles[item]), activity.getActionBar().getTitle());
        }
    }

    @Test
    public void tapOnACombinedBetListsItsLegs() throws Exception {
        MainActivity activity = start("{currentbets: [{combinada: true, competition: 'NBA', match: 'Combined bet',"
                + " result: 'none', betscombi: [{match: 'Suns - Nuggets', result: 'win'},"
                + " {match: 'Heat - Bucks', result: 'lose'}]}, {match: 'Single bet'}]}");
        View combined = cards(activity.getWindow().getDecorView()).get(0);

        // The first card is the combinada item, so its click is expected to start
        // activityapuestacombinada with the legs.
        combined.performClick();

        // Robolectric records the started intent instead of launching it, so the legs screen is
        // built here from that intent and its extras.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        activityapuestacombinada legs = Robolectric.buildActivity(activityapuestacombinada.class, intent).setup().get();
        assertEquals("NBA", legs.getTitle());
        assertEquals(Arrays.asList("Suns - Nuggets", "Heat - Bucks"), matches(legs.getWindow().getDecorView()));
        View lost = cards(legs.getWindow().getDecorView()).get(1);
        // The lost leg shows red turned 180; rebinding it to the won leg must clear the turn as
        // well as change the colour.
        assertResult(lost, Color.rgb(248, 0, 0), 180);
        rebind(lost, 0);
        assertResult(lost, Color.rgb(30, 231, 15), 0);

        // The combined bet's card, reused for a single bet, opens nothing.
        rebind(combined, 1);
        combined.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Win green, lose red turned 180, void yellow turned 90, none the question icon, other text none; also on a reused card. */
    @Test
    public void eachResultShowsItsIcons() throws Exception {
        MainActivity activity = start("{currentbets: [{result: 'win'}, {result: 'lose'}, {result: 'void'},"
                + " {result: 'none'}, {result: 'fail'}]}");
        List<View> cards = cards(activity.getWindow().getDecorView());

        assertResult(cards.get(0), Color.rgb(30, 231, 15), 0);
        assertResult(cards.get(1), Color.rgb(248, 0, 0), 180);
        assertResult(cards.get(2), Color.YELLOW, 90);
        assertEquals(View.INVISIBLE, cards.get(3).findViewById(R.id.imgresult).getVisibility());
        assertEquals(View.INVISIBLE, cards.get(3).findViewById(R.id.imgok).getVisibility());
        assertEquals(View.VISIBLE, cards.get(3).findViewById(R.id.imgquestion).getVisibility());
        // A result matching none of the four texts leaves imgresult without a background.
        assertNull(cards.get(4).findViewById(R.id.imgresult).getBackground());

        // Rebinding the lose card and the none card to the win item checks that the turn and the
        // question icon are undone.
        rebind(cards.get(1), 0);
        assertResult(cards.get(1), Color.rgb(30, 231, 15), 0);
        rebind(cards.get(3), 0);
        assertResult(cards.get(3), Color.rgb(30, 231, 15), 0);
        rebind(cards.get(2), 4);
        // Other text shows no icon, on a new card (4) as on one that showed a void bet (2).
        for (View card : Arrays.asList(cards.get(4), cards.get(2))) {
            for (int id : new int[]{R.id.imgresult, R.id.imgok, R.id.imgquestion}) {
                assertEquals(View.INVISIBLE, card.findViewById(id).getVisibility());
            }
        }
    }

    /**
     * Shared check for the three settled results: result and ok icons shown, question icon hidden,
     * then the colour and the final rotation.
     */
    private static void assertResult(View card, int colour, int turn) {
        View result = card.findViewById(R.id.imgresult);
        View ok = card.findViewById(R.id.imgok);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals(View.VISIBLE, ok.getVisibility());
        assertEquals(View.INVISIBLE, card.findViewById(R.id.imgquestion).getVisibility());
        assertEquals(colour, ((ColorDrawable) result.getBackground()).getColor());
        assertEquals(turn, degrees(ok.getAnimation()));
    }

    /** How far the icon's animation leaves it turned, 0 when it has none. */
    private static int degrees(Animation animation) {
        // No animation means no turn, which is how a win icon is expected to look.
        if (animation == null) {
            return 0;
        }
        Transformation transformation = new Transformation();
        // The animation needs sizes before it can produce a matrix; the pivot they set moves only
        // the translation, not the angle read below.
        animation.initialize(10, 10, 10, 10);
        animation.getTransformation(Long.MAX_VALUE, transformation);
        float[] values = new float[9];
        transformation.getMatrix().getValues(values);
        // For a rotation the matrix holds the cosine in MSCALE_X and the sine in MSKEW_Y, so atan2
        // returns the angle: a 90 degree turn gives 0 and 1, hence 90, and rounding absorbs float
        // error such as a cosine near 1e-8.
        return (int) Math.round(Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X])));
    }

    @Test
    public void historyShowsThePicksOfTheChosenMonth() throws Exception {
        MainActivity activity = start("{currentbets: [], historico: [{mes: 'NOV', match: 'Bulls - Knicks'}, {mes: 'DEC', match: 'Jazz - Spurs'},"
                + " {match: 'No month'}, {mes: 'NOV', match: 'Heat - Bucks'}]}");
        choose(activity, 1);
        View root = activity.getWindow().getDecorView();
        Spinner months = root.findViewById(R.id.spinner);

        // Spinner position 0 lists every pick, including the one with no mes; position 11 keeps
        // only NOV and 12 only DEC, each in configuration order.
        assertEquals(Arrays.asList("Bulls - Knicks", "Jazz - Spurs", "No month", "Heat - Bucks"), matches(root));
        select(months, 11);
        assertEquals(Arrays.asList("Bulls - Knicks", "Heat - Bucks"), matches(root));
        select(months, 12);
        assertEquals(Arrays.asList("Jazz - Spurs"), matches(root));
        select(months, 0);
        assertEquals(Arrays.asList("Bulls - Knicks", "Jazz - Spurs", "No month", "Heat - Bucks"), matches(root));
    }

    private static void select(Spinner spinner, int position) {
        // The selection listener runs from the looper, so it is drained before the list is read.
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void statisticsShowEachMonthAndTheTotals() throws Exception {
        MainActivity activity = start("{currentbets: [], estadisticas: [{mes: 'NOV', picks: 3, Beneficio: 1.2, Yield: 40, winrate: 66.666},"
                + " {mes: 'DEC', picks: 2, Beneficio: -1.5, Yield: -75, winrate: 0}]}");
        choose(activity, 2);
        View root = activity.getWindow().getDecorView();
        TableLayout table = root.findViewById(R.id.tabla);

        assertEquals(2, table.getChildCount());
        // Columns 2 and 3, Beneficio and Yield, are green #009900 for the gaining month and red
        // for the losing one.
        int[] colours = {Color.parseColor("#009900"), Color.RED};
        // Numbers get two decimals, and yield and winrate get a percent sign: a winrate of 66.666
        // becomes 66.67%.
        String[][] rows = {{"NOV", "3", "1.20", "40.00%", "66.67%"}, {"DEC", "2", "-1.50", "-75.00%", "0.00%"}};
        for (int r = 0; r < 2; r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            for (int c = 0; c < 5; c++) {
                assertEquals(rows[r][c], ((TextView) row.getChildAt(c)).getText().toString());
            }
            assertEquals(colours[r], ((TextView) row.getChildAt(2)).getCurrentTextColor());
            assertEquals(colours[r], ((TextView) row.getChildAt(3)).getCurrentTextColor());
        }
        // Totals: picks 3 + 2 = 5, Beneficio 1.2 - 1.5 = -0.30, Yield (40 - 75) / 2 = -17.50% and
        // winrate (66.666 + 0) / 2 = 33.33%, so the last two are averages of the monthly rows.
        assertEquals(Arrays.asList("5", "-0.30", "-17.50%", "33.33%"),
                Arrays.asList(text(root, R.id.txtpicksnumber), text(root, R.id.txtbeneficitnumber),
                        text(root, R.id.txtyieldnumber), text(root, R.id.txtwinnumber)));
    }
}
