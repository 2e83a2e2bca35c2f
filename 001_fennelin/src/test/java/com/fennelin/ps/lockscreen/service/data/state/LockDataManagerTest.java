package com.fennelin.ps.lockscreen.service.data.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.CallLog;

import com.fennelin.AppConfig;
import com.fennelin.ls.common.module.bean.common.weather.WeatherInfo;
import com.fennelin.ls.common.module.location.FennelinLocation;
import com.fennelin.ls.common.module.location.LocationManager;
import com.fennelin.ls.common.module.weather.WeatherManager;
import com.fennelin.plugin.theme.container.service.SPFactory;
import com.fennelin.plugin.theme.container.service.impl.LockMissedMsg.MsgBean;
import com.fennelin.ps.storage.ProviderPrefsImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockDataManagerTest {

    /** A telephony provider over one table, answering the selection it is given. */
    public static class TableProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("create table t (_id integer primary key, address text, body text, date integer,"
                    + " read integer, type integer, new integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query("t", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            db.insert("t", null, values);
            getContext().getContentResolver().notifyChange(uri, null);
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Records what the manager tells its listener. */
    static class Recorder implements LockDataListener {
        final List<String> events = new ArrayList<String>();

        public void onBatteryChange(String level, boolean charging) {
            events.add("battery " + level + " " + charging);
        }

        public void missedCall(int count) {
            events.add("calls " + count);
        }

        public void missedMsg(List<MsgBean> list) {
            events.add("sms " + list.size());
        }

        public void onTimeChange() {
            events.add("time");
        }

        public void onWeatherChange(WeatherInfo weatherInfo) {
            events.add("weather " + weatherInfo.city + " " + weatherInfo.temp);
        }
    }

    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");

    private Context context;
    private LockDataManager manager;
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppConfig.setContext(context);
        SPFactory.setImpl(new ProviderPrefsImpl());
        manager = LockDataManager.getInstance();
    }

    @After
    public void tearDown() {
        manager.reset();
    }

    private static Intent battery(int level, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status);
    }

    private void broadcast(Intent intent) {
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String weatherJson(String temp, String time) {
        String half = "{\"icon\":\"0\",\"info\":\"晴\",\"wind\":\"北风\",\"windPower\":\"3级\",\"temp\":\"高温" + temp
                + "\",\"type\":\"白天\"}";
        return "{\"weathers\":[{\"aqi\":\"40\",\"temp\":\"" + temp + "\",\"icon\":\"0\",\"humidity\":\"30\","
                + "\"processTime\":\"" + time + "\",\"weather\":[{\"12-13 星期日\":[" + half + "," + half + "]}]}]}";
    }

    @Test
    public void batteryTimeAndWeatherOfTheSavedCityReachTheListener() {
        context.sendStickyBroadcast(battery(57, BatteryManager.BATTERY_STATUS_CHARGING));
        FennelinLocation location = new FennelinLocation();
        location.city = "北京";
        LocationManager.getInstance().saveLocation(location);
        WeatherManager.getInstance().saveWeather("北京", weatherJson("20", "2026-12-13 08:00:00"));

        manager.init();
        manager.setListener(recorder);
        assertEquals("57%", manager.getBatteryState().level);
        assertTrue(manager.getBatteryState().charging);
        assertEquals("20", manager.getWeatherState().weatherInfo.temp);

        broadcast(battery(20, BatteryManager.BATTERY_STATUS_DISCHARGING));
        broadcast(new Intent(Intent.ACTION_TIME_TICK));
        WeatherManager.getInstance().saveWeather("北京", weatherJson("23", "2026-12-13 09:00:00"));
        broadcast(new Intent(Intent.ACTION_TIME_TICK));
        assertEquals("[battery 20% false, time, time, weather 北京 23]", recorder.events.toString());

        manager.reset();
        assertNull(manager.getBatteryState().level);
        assertNull(manager.getWeatherState().weatherInfo);
        broadcast(new Intent(Intent.ACTION_TIME_TICK));
        assertEquals(4, recorder.events.size());
    }

    @Test
    public void unreadSmsAndNewMissedCallsAreCountedAndFollowed() {
        Robolectric.setupContentProvider(TableProvider.class, "sms");
        Robolectric.setupContentProvider(TableProvider.class, "call_log");
        ContentValues sms = new ContentValues();
        sms.put("address", "10086");
        sms.put("body", "hi");
        sms.put("read", 0);
        context.getContentResolver().insert(SMS_INBOX, sms);
        sms.put("read", 1);
        context.getContentResolver().insert(SMS_INBOX, sms);
        ContentValues call = new ContentValues();
        call.put("type", CallLog.Calls.MISSED_TYPE);
        call.put("new", 1);
        context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
        call.put("type", CallLog.Calls.INCOMING_TYPE);
        context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);

        manager.init();
        manager.setListener(recorder);
        List<MsgBean> msgs = manager.getMissedMsgState().getMsgs();
        assertEquals(1, msgs.size());
        assertEquals("10086", msgs.get(0).address);
        assertEquals(1, manager.getMissedCallState().getCount());

        sms.put("read", 0);
        context.getContentResolver().insert(SMS_INBOX, sms);
        call.put("type", CallLog.Calls.MISSED_TYPE);
        context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.events.contains("sms 2"));
        assertTrue(recorder.events.contains("calls 2"));

        manager.reset();
        assertTrue(manager.getMissedMsgState().getMsgs().isEmpty());
        assertEquals(0, manager.getMissedCallState().getCount());
    }

    @Test
    public void withoutProvidersOrSavedCityNothingIsMissed() {
        manager.init();
        assertTrue(manager.getMissedMsgState().getMsgs().isEmpty());
        assertEquals(0, manager.getMissedCallState().getCount());
        assertNull(manager.getWeatherState().weatherInfo);
        assertFalse(manager.getBatteryState().charging);
    }
}
