/*
 * Renders the clock as four digit images plus a date line. The constructor maps each digit
 * character to a drawable, takes the four digit slots from the time_hmm group, sets a custom font
 * on the date view and builds a TimeHelper with month-day and weekday formats. It then calls
 * onTimeChange once so the views are filled at once. Each later onTimeChange refreshes the helper
 * and redraws the digits and the date from it.
 */
package com.fennelin.ls.theme.doraemon.component;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennelin.ls.theme.doraemon.R;
import com.fennelin.theme.graphic.util.Date2Chinese;
import com.fennelin.theme.graphic.util.LocaleUtil;
import com.fennelin.theme.graphic.util.TimeHelper;
import com.fennelin.theme.graphic.util.TimeHelperImpl;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class TimeComponent extends BaseComponent {
    private ImageView[] mImageViews;
    private Map<Character, Integer> mNumberMap;
    private TextView mDateView;
    private TimeHelper mTimeHelper;

    public TimeComponent(Context ctx, View rootView) {
        super(ctx, rootView);
        mImageViews = new ImageView[4];
        mNumberMap = new HashMap<Character, Integer>();
        mNumberMap.put('0', R.drawable.zero_doraemon);
        mNumberMap.put('1', R.drawable.one_doraemon);
        mNumberMap.put('2', R.drawable.two_doraemon);
        mNumberMap.put('3', R.drawable.three_doraemon);
        mNumberMap.put('4', R.drawable.four_doraemon);
        mNumberMap.put('5', R.drawable.five_doraemon);
        mNumberMap.put('6', R.drawable.six_doraemon);
        mNumberMap.put('7', R.drawable.seven_doraemon);
        mNumberMap.put('8', R.drawable.eight_doraemon);
        mNumberMap.put('9', R.drawable.nine_doraemon);
        // child 2 is the separator between hours and minutes
        ViewGroup viewGroup = findViewById(R.id.time_hmm);
        mImageViews[0] = (ImageView) viewGroup.getChildAt(0);
        mImageViews[1] = (ImageView) viewGroup.getChildAt(1);
        mImageViews[2] = (ImageView) viewGroup.getChildAt(3);
        mImageViews[3] = (ImageView) viewGroup.getChildAt(4);
        mDateView = findViewById(R.id.date_hmm);
        Typeface tf = Typeface.createFromAsset(ctx.getAssets(), "font/hanyimanbu.ttf");
        mDateView.setTypeface(tf);
        mTimeHelper = new TimeHelperImpl.Builder()
                .dateFormat(new SimpleDateFormat("MMdd", LocaleUtil.getLocale(Locale.CHINESE)))
                .weekFormat(new SimpleDateFormat("EEEE", LocaleUtil.getLocale(Locale.CHINA))).build();
        // Called last because it writes to the image views and the date view assigned above.
        onTimeChange();
    }

    public void onTimeChange() {
        mTimeHelper.updateDate();
        String time = new StringBuilder().append(mTimeHelper.getHour()).append(mTimeHelper.getMinute()).toString();
        // Each character fills the slot at its own index, so the joined hour and minute must be at
        // most four characters. If they come back as "09" and "05", "0905" sets slots 0 to 3 to
        // zero, nine, zero and five.
        for (int i = 0; i < time.length(); i++) {
            Character c = time.charAt(i);
            // A character missing from the map yields null, and unboxing it for setImageResource
            // throws.
            mImageViews[i].setImageResource(mNumberMap.get(c));
        }
        String chineseDate = new Date2Chinese().date2chinese(mTimeHelper.getDate());
        mDateView.setText(new StringBuilder().append(chineseDate).append(" ").append(mTimeHelper.getWeek()).toString());
    }
}
