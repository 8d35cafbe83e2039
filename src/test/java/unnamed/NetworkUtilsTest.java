/*
 * Tests three helpers in isolation: NetworkUtils.parseQuery, NetworkUtils.extractBetween, and
 * DividerItemDecoration inside a real RecyclerView under Robolectric. Each test builds its own
 * input, so no state or call order is shared between them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    @Test
    public void queryStringsDecodeAndKeepTheirDocumentedQuirks() {
        // Plus signs and percent escapes are decoded. A key with no equals sign is kept with a
        // null value. Only the text between the first and second equals sign is kept, so a=b=c
        // yields b.
        Map<String, String> q = NetworkUtils.parseQuery("title=Mountain+ride&url=https%3A%2F%2Fa%2Fb&flag&a=b=c");
        assertEquals("Mountain ride", q.get("title"));
        assertEquals("https://a/b", q.get("url"));
        assertNull(q.get("flag"));
        assertEquals(true, q.containsKey("flag"));
        assertEquals("b", q.get("a"));
    }

    @Test
    public void playerJsonIsCutOutWithItsBraces() {
        // The cut keeps the brace from each marker, so nested braces survive: from x
        // buildPlayer({"a":{"b":1}}); y the result is {"a":{"b":1}}.
        assertEquals("{\"a\":{\"b\":1}}", NetworkUtils.extractBetween("x buildPlayer({\"a\":{\"b\":1}}); y", "buildPlayer({", "});").get());
        assertFalse(NetworkUtils.extractBetween("no player here", "buildPlayer({", "});").isPresent());
        // An end marker that appears only before the start marker gives an empty result.
        assertFalse(NetworkUtils.extractBetween("}); buildPlayer({", "buildPlayer({", "});").isPresent());
    }

    @Test
    public void dividerGapComesBeforeEveryRowButTheFirst() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View row = new View(parent.getContext());
                // Two fixed rows of 100 by 20 are enough to show exactly one gap.
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 20));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        ShapeDrawable divider = new ShapeDrawable();
        // With a 3-pixel divider, the second row's top moves from 20 to 23 while the first row
        // stays at 0. The offset is added above every row except position 0.
        divider.setIntrinsicHeight(3);
        DividerItemDecoration decoration = new DividerItemDecoration(divider);
        list.addItemDecoration(decoration);
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 200);
        assertEquals(0, list.getChildAt(0).getTop());
        assertEquals(20 + 3, list.getChildAt(1).getTop());
        // Drawing over sets the divider's bounds to the gap above row 1. Left is 0, top is 20 (the
        // first row's bottom), right is 100 (the list width) and bottom is 23.
        decoration.onDrawOver(new Canvas(), list, null);
        assertEquals(new Rect(0, 20, 100, 23), divider.getBounds());
    }
}
