/*
 * Tests the CalendarUtils helpers: the relative-time text written into a TextView, the between
 * counts, the countdown strings, and formatting and parsing with a pattern. shifted builds a
 * timestamp offset from the current time, and timeText passes it to setTimeText. The expected text
 * therefore depends on the test and CalendarUtils reading the clock within the same second.
 */
package com.core.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.widget.TextView;

import com.core.base.application.BaseLibApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseLibApplication.class)
public class CalendarUtilsTest {

    /**
     * This is the pattern of the date strings the helpers parse. It is shared by all the tests
     * here.
     */
    private static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /** Now moved by field/amount, formatted; called early in a second so the code's "now" is the same second. */
    private static String shifted(int field, int amount) {
        // The loop spins until the clock is within the first 300 ms of a second. That leaves the
        // rest of the second for CalendarUtils to read its own time, so a 59-second offset is not
        // seen as 60.
        while (System.currentTimeMillis() % 1000 > 300) {
            Thread.yield();
        }
        Calendar c = Calendar.getInstance();
        c.add(field, amount);
        return SDF.format(c.getTime());
    }

    private static String timeText(int field, int amount) {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        CalendarUtils.setTimeText(shifted(field, amount), view);
        return view.getText().toString();
    }

    @Test
    public void timeTextSwitchesUnitAtEachThreshold() {
        // Each pair of expected values sits on either side of a unit boundary: 59 and 60 seconds,
        // 59 and 60 minutes, then 23 and 24 hours.
        assertEquals("59秒前", timeText(Calendar.SECOND, -59));
        assertEquals("1分钟前", timeText(Calendar.SECOND, -60));
        assertEquals("59分钟前", timeText(Calendar.MINUTE, -59));
        assertEquals("1小时前", timeText(Calendar.MINUTE, -60));
        assertEquals("23小时前", timeText(Calendar.HOUR_OF_DAY, -23));
        assertEquals("1天前", timeText(Calendar.HOUR_OF_DAY, -24));
        // 31 days is still shown in days, and 11 months in months. 12 months is shown as one year.
        assertEquals("31天前", timeText(Calendar.HOUR_OF_DAY, -31 * 24));
        assertEquals("11月前", timeText(Calendar.MONTH, -11));
        assertEquals("1年前", timeText(Calendar.MONTH, -12));
        assertEquals("2年前", timeText(Calendar.YEAR, -2));
    }

    @Test
    public void betweenHelpersFollowTheirDocumentedRules() {
        // Two hours apart across the new year count as one year.
        assertEquals(1, CalendarUtils.yearsBetween("2019-12-31 23:00:00", "2020-01-01 01:00:00"));
        // March 2019 to May 2020 gives 14, that is 12 + (5 − 3). Two dates in the same month give
        // 1, and reversing the order still gives a positive 2.
        assertEquals(14, CalendarUtils.monthsBetween("2019-03-01 00:00:00", "2020-05-01 00:00:00"));
        assertEquals(1, CalendarUtils.monthsBetween("2020-05-01 00:00:00", "2020-05-30 00:00:00"));
        assertEquals(2, CalendarUtils.monthsBetween("2020-05-01 00:00:00", "2020-03-01 00:00:00"));
        // Forty-seven hours count as one day. An unparseable date gives 0 instead of throwing.
        assertEquals(1, CalendarUtils.daysBetween("2020-05-01 00:00:00", "2020-05-02 23:00:00"));
        assertEquals(0, CalendarUtils.secondsBetween("not a date", "2020-05-02 23:00:00"));
    }

    @Test
    public void distanceTimesCountFromADayOrThreeHoursAfterTheDate() {
        // getDistanceTime measures the gap to 24 hours after the date. A date 25 hours back gives
        // 1 hour, and the current time gives 24. getThreeDistanceTime uses 3 hours instead, and
        // its gap is unsigned: 5 hours back and 1 hour back both give 2.
        assertEquals("1时0分0秒", CalendarUtils.getDistanceTime(shifted(Calendar.HOUR_OF_DAY, -25)));
        assertEquals("24时0分0秒", CalendarUtils.getDistanceTime(shifted(Calendar.SECOND, 0)));
        assertEquals("2时0分0秒", CalendarUtils.getThreeDistanceTime(shifted(Calendar.HOUR_OF_DAY, -5)));
        assertEquals("2时0分0秒", CalendarUtils.getThreeDistanceTime(shifted(Calendar.HOUR_OF_DAY, -1)));
    }

    @Test
    public void formatsAndParsesWithTheGivenPattern() throws ParseException {
        // The date is parsed with one pattern and formatted with another. Text that does not fit
        // the pattern throws ParseException.
        String text = CalendarUtils.getFormatDateStr(
                CalendarUtils.getFormatDate("2021-07-08 09:10:11", "yyyy-MM-dd HH:mm:ss"), "yyyy年MM月dd日 HH:mm");
        assertEquals("2021年07月08日 09:10", text);
        assertThrows(ParseException.class, () -> CalendarUtils.getFormatDate("8 July", "yyyy-MM-dd"));
    }
}
