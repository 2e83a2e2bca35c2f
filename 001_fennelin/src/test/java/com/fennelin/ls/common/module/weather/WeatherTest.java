package com.fennelin.ls.common.module.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fennelin.TestApp;
import com.fennelin.ls.common.module.ResultCallback;
import com.fennelin.ls.common.module.bean.common.weather.WeatherInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    /** The first stage of each callback: "success", "fail", and the result. */
    private final List<Object> results = new ArrayList<Object>();

    /**
     * The assertions read results.get(0) and get(1), so only the first callback counts, and any
     * later callback would only append behind it.
     */
    private final ResultCallback callback = new ResultCallback() {
        @Override
        public void onSuccess(Object result) {
            results.add("success");
            results.add(result);
        }

        @Override
        public void onFail() {
            results.add("fail");
        }
    };

    @Before
    public void setUp() throws Exception {
        TestApp.start();
    }

    private void awaitResult() throws InterruptedException {
        TestApp.idleUntil(() -> !results.isEmpty());
    }

    /**
     * Builds a minimal answer holding one weathers entry with the given aqi and a single day of
     * two forecast entries. Only aqi varies between calls.
     */
    private static String payload(String aqi) {
        return "{\"weathers\":[{\"aqi\":\"" + aqi + "\",\"temp\":\"20\",\"icon\":\"0\",\"humidity\":\"50%\","
                + "\"processTime\":\"2026-12-13 08:00:00\",\"weather\":[{\"12-13 星期日\":["
                + "{\"type\":\"白天\",\"icon\":\"0\",\"info\":\"晴\",\"wind\":\"南风\",\"windPower\":\"1级\",\"temp\":\"高温20℃\"},"
                + "{\"type\":\"夜间\",\"icon\":\"0\",\"info\":\"晴\",\"wind\":\"南\",\"windPower\":\"1级\",\"temp\":\"低温10℃\"}]}]}]}";
    }

    @Test
    public void weatherOfTheCityIsFetchedCachedAndParsed() throws Exception {
        // The city is asked as 深圳市 but the result's city is 深圳, so the trailing 市 is dropped. The
        // detailed values checked below come from the stub server's answer, not from payload.
        WeatherManager.requestWeather("深圳市", callback);
        awaitResult();
        assertEquals("success", results.get(0));
        assertEquals("深圳", ((WeatherInfo) results.get(1)).city);

        WeatherInfo info = WeatherManager.getInstance().getWeather("深圳");
        assertEquals("25", info.temp);
        assertEquals("60%", info.humidity);
        assertEquals("多云", info.weather);
        assertEquals("120", info.aqi);
        assertEquals("轻污染", info.aqiLevel);
        assertEquals(2, info.forcastInfos.size());
        WeatherInfo.WeatherForcastInfo today = info.forcastInfos.get(0);
        // As with payload's key "12-13 星期日", week is expected to hold only the weekday part of the
        // date key.
        assertEquals("星期日", today.week);
        assertEquals("26℃", today.dayTemp);
        assertEquals("18℃", today.nightTemp);
        assertEquals("东北风", today.dayWindDirection);
        assertEquals("东北风", today.nightWindDirection);
        assertEquals("阴", today.nightWeather);
        assertEquals("星期一", info.forcastInfos.get(1).week);
        assertEquals("小雨", info.forcastInfos.get(1).dayWeather);
    }

    @Test
    public void anAnswerWithoutWeathersFailsAndIsNotCached() throws Exception {
        WeatherManager.requestWeather("北京市", callback);
        awaitResult();
        assertEquals("fail", results.get(0));
        assertNull(WeatherManager.getInstance().getWeather("北京"));
        // parseWeather returns null for an answer without weathers, which matches the failed
        // request above.
        assertNull(WeatherManager.parseWeather("北京", "{\"status\":1}"));
    }

    @Test
    public void aqiFallsIntoItsBand() {
        // Band edges: 0–50 is 优, 51–100 is 良, 101–150 is 轻污染, 151–200 is 中度污染, 201–300 is 重度污染,
        // and above 300 is 有毒. An aqi of -1 gives an empty string, and an empty aqi gives null.
        String[][] bands = { { "0", "优" }, { "50", "优" }, { "51", "良" }, { "100", "良" }, { "101", "轻污染" },
                { "150", "轻污染" }, { "151", "中度污染" }, { "200", "中度污染" }, { "201", "重度污染" },
                { "300", "重度污染" }, { "301", "有毒" }, { "-1", "" }, { "", null } };
        for (String[] band : bands) {
            // The aqi value doubles as the assertion message, so a failure names the band that
            // broke.
            assertEquals(band[0], band[1], WeatherManager.parseWeather("深圳", payload(band[0])).aqiLevel);
        }
    }

    @Test
    public void cityNamesWithProvinceAndCityMarksShareOneCacheRow() {
        WeatherManager manager = WeatherManager.getInstance();
        // 广东省深圳市 and 深圳 map to one row, so the second save, with aqi 40, replaces the first. The
        // lookups under 深圳市 and 广东省深圳市 both reach that row, while 广州 has none.
        manager.saveWeather("广东省深圳市", payload("30"));
        manager.saveWeather("深圳", payload("40"));
        assertEquals("40", manager.getWeather("深圳市").aqi);
        assertEquals("40", manager.getWeather("广东省深圳市").aqi);
        assertNull(manager.getWeather("广州"));
    }

    @Test
    public void aCacheThatCannotBeOpenedSavesNothingAndDoesNotThrow() {
        // A directory placed where the database file belongs makes the cache impossible to open.
        // saveWeather must swallow that failure, and getWeather must return null.
        File db = RuntimeEnvironment.getApplication().getDatabasePath("weather.db");
        db.delete();
        db.mkdirs();
        WeatherManager.getInstance().saveWeather("深圳", payload("30"));
        assertNull(WeatherManager.getInstance().getWeather("深圳"));
    }
}
