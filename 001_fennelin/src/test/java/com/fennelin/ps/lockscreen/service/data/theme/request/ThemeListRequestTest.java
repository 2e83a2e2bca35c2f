package com.fennelin.ps.lockscreen.service.data.theme.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.fennelin.TestApp;
import com.fennelin.ps.lockscreen.service.data.ApiUrls;
import com.fennelin.ps.lockscreen.service.data.callback.DataCallback;
import com.fennelin.ps.lockscreen.service.data.theme.ThemeManager;
import com.fennelin.ps.lockscreen.service.data.theme.model.ThemeGroup;
import com.fennelin.ps.lockscreen.service.data.theme.model.ThemeStyle;
import com.fennelin.ps.lockscreen.service.data.theme.result.ThemeListResult;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThemeListRequestTest {

    private String listUrl;
    private final List<Object> outcomes = new ArrayList<Object>();
    private final DataCallback recorder = new DataCallback() {
        @Override public void onSuccess(Object data) { outcomes.add(data); }
        @Override public void onFailure() { outcomes.add("failure"); }
    };
    private RequestQueue queue;

    @Before
    public void setUp() throws Exception {
        queue = Volley.newRequestQueue(TestApp.start());
        listUrl = ApiUrls.themeListUrl;
    }

    @After
    public void tearDown() {
        ApiUrls.themeListUrl = listUrl;
        queue.stop();
    }

    private Object download() throws InterruptedException {
        outcomes.clear();
        ThemeManager.createDownloader(queue, ThemeStyle.FINE, recorder);
        TestApp.idleUntil(() -> !outcomes.isEmpty());
        return outcomes.get(0);
    }

    private String names(ThemeGroup group) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < group.themes.size(); i++) {
            names.append(group.themes.get(i).enName).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void theListIsFetchedStoredAndBundled() throws Exception {
        ThemeListResult result = (ThemeListResult) download();
        assertTrue(result.success);
        assertEquals(ThemeStyle.FINE, result.style);
        assertEquals(2, result.result.themes.size());
        ThemeGroup bundle = ThemeManager.createBundle(ThemeStyle.FINE);
        assertEquals("doraemon night", names(bundle));
        assertEquals("http://127.0.0.1:18080/cover/doraemon.png", bundle.themes.get(0).coverBigUrls.get(0));
    }

    @Test
    public void aThemeWithoutBigCoversIsStillListed() throws Exception {
        JSONObject body = new JSONObject("{\"status\":0,\"results\":[{\"enName\":\"plain\"}]}");
        ThemeListResult result = (ThemeListResult) new ThemeListRequest(ThemeStyle.FINE).parseResponse(body);
        assertTrue(result.success);
        assertEquals("plain", names(ThemeManager.createBundle(ThemeStyle.FINE)));
    }

    @Test
    public void aBrokenBodyFailsAndKeepsTheCache() throws Exception {
        download();
        ApiUrls.themeListUrl = listUrl.substring(0, listUrl.indexOf("theme/")) + "apk/update.apk";
        assertEquals("failure", download());
        assertEquals("doraemon night", names(ThemeManager.createBundle(ThemeStyle.FINE)));
    }

    @Test
    public void aStatusOtherThanZeroIsUnsuccessfulAndKeepsTheCache() throws Exception {
        download();
        JSONObject body = new JSONObject("{\"status\":1,\"results\":[{\"enName\":\"other\",\"coverBigUrls\":[]}]}");
        ThemeListResult result = (ThemeListResult) new ThemeListRequest(ThemeStyle.FINE).parseResponse(body);
        assertFalse(result.success);
        assertEquals("doraemon night", names(ThemeManager.createBundle(ThemeStyle.FINE)));
    }
}
